/*
 * Gives SHA-1 digests and the upper-case hex form that the digests and AESUtil's ciphertext are
 * written in.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * SHA-1 of the UTF-8 text, in upper-case hex.
     */
    public static String encryptToSHA(String info) {
        try {
            return toHex(MessageDigest.getInstance("SHA-1").digest(info.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this wrap only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02X gives two digits per byte, including negative bytes: 10 gives "0A" and -1 gives
            // "FF".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
