/*
 * Assembles signed, encrypted request parameters. create hands out one shared Build and, on every
 * call after the first, empties its map and reloads the saved token. Callers therefore add
 * parameters after create and finish with one output method before the next create. Both output
 * methods add the optional token, a timestamp and k, sign the sorted map, then AES-encrypt its
 * JSON to hex. getParmsRequestBody wraps that text as a request body; getParms stores it under
 * "body".
 */
package com.pelterel.yueyou.tongxing_sjd.http;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.AESUtil;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.EncryptUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpPrarmsUtils {

    private static Build build;

    //获取Build实例, 已存在则清空参数后复用
    public static Build create() {
        // The instance is created lazily. Build is an inner class, so it needs an outer instance,
        // which newBuild supplies.
        if (build == null) {
            build = new HttpPrarmsUtils().newBuild();
        } else {
            build.clean();
        }
        return build;
    }

    private Build newBuild() {
        return new Build();
    }

    public class Build {

        /**
         * The TreeMap keeps keys in sorted order, so getEncodeSign and Gson both see the same
         * ordering regardless of insertion, e.g. k, token, ts.
         */
        private TreeMap<String, String> params = new TreeMap<>();
        private String token;


        public Build() {
            // An empty string is stored when no token has been saved.
            token = MyApplication.userInfoSp.getString("token", "");
        }

        //清空公用参数防止传入以后对象再次使用携带旧的参数
        private void clean() {
            params.clear();
            // The token is reloaded because the saved one may have changed since the previous
            // request.
            token = MyApplication.userInfoSp.getString("token", "");
        }

        /**
         * A repeated key overwrites the earlier value.
         */
        public void addParam(String key, String value) {
            params.put(key, value);
        }

        /**
         * 获取RequestBody
         */
        public RequestBody getParmsRequestBody(boolean isHaveToken) {
            if (isHaveToken) {
                //添加token
                params.put("token", token);
            }
            //添加其他几个参数
            params.put("ts", Tools.getRealServiceTimeStamp());
            params.put("k", Tools.getkPrarms());

            DebugUtility.showLog("sign加密前:" + params.keySet());

            //进行编码生成sign
            String sign = Tools.getEncodeSign(params);
            DebugUtility.showLog("sign加密后:" + sign);
            // sign is added after it is computed, so it is not part of its own input, but it is
            // included in the encrypted JSON.
            params.put("sign", sign);

            //生成请求正文(json), 加密失败时为空
            String json = "";
            // If encryption fails, json stays empty and an empty body is sent.
            try {
                json = AESUtil.EncryptHex(new Gson().toJson(params), "YOUR_AES_KEY_16B");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugUtility.showLog("json加密后" + json);

            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json);
            return requestBody;
        }

        /**
         * Returns the shared map itself, which the next create clears.
         */
        public TreeMap<String, String> getParms(boolean isHaveToken) {
            if (isHaveToken) {
                //添加token
                params.put("token", token);
            }
            //添加其他几个参数
            params.put("ts", Tools.getRealServiceTimeStamp());
            params.put("k", Tools.getkPrarms());

            DebugUtility.showLog("sign加密前:" + params.keySet());

            //进行编码生成sign
            String sign = Tools.getEncodeSign(params);
            DebugUtility.showLog("sign加密后:" + sign);
            params.put("sign", sign);

            //生成请求正文(json), 加密失败时为空
            String json = "";
            try {
                json = AESUtil.EncryptHex(new Gson().toJson(params), "YOUR_AES_KEY_16B");
            } catch (Exception e) {
                e.printStackTrace();
            }

            DebugUtility.showLog("json加密后" + json);
            // body is added after encryption, so the map holds both the plain fields and their
            // encrypted form.
            params.put("body", json);

            return params;
        }

        /**
         * Adds only a SHA sign of the current time string, without token, ts or k. Any earlier
         * addParam values remain in the map.
         */
        public TreeMap<String, String> getToken() {
            //对当前时间进行SHA加密作为sign
            String sha = EncryptUtils.encryptToSHA("" + Tools.getRealTime());
            DebugUtility.showLog("格式化时间(S):" + Tools.getRealTime());
            DebugUtility.showLog("sha1加密:" + sha);
            params.put("sign", sha);

            return params;
        }

    }
}
