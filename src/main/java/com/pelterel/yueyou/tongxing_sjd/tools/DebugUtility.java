/*
 * Logs debug text at error level under the tag DEBUG when isDebugEnable is set, in pieces of at
 * most 4000 characters.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.util.Log;

public class DebugUtility {

    /**
     * Off by default; any code can set it to turn showLog output on or off.
     */
    public static boolean isDebugEnable = false;

    /**
     * 显示日志方法
     */
    public static void showLog(String str) {
        if (isDebugEnable) {
            String TAG = "DEBUG";
            String s = "======" + str;

            int length = 4000;
            // For example, 9000 characters, with the prefix counted, give xh 3 and pieces 0–4000,
            // 4000–8000 and 8000 to the end.
            int xh = (int) Math.ceil(s.length() / 4000.0);
            for (int i = 0; i < xh; i++) {
                int number = length * (i + 1);
                if (s.length() < length) {
                    Log.e(TAG, s);
                } else {
                    if (number >= s.length()) {
                        Log.e(TAG, s.substring(i * length));
                    } else {
                        Log.e(TAG, s.substring(i * length, number));
                    }
                }
            }
        }
    }


}
