package com.pelterel.yueyou.tongxing_sjd.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding over the UTF-8 text, the key's UTF-8 bytes as key, the result in upper-case
 * hex: the request body the server reads.
 */
public class AESUtil {

    public static String EncryptHex(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return EncryptUtils.toHex(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}
