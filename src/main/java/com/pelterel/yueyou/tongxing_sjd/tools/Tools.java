package com.pelterel.yueyou.tongxing_sjd.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Tools {
    private static long lastClickTime;

    /**
     * The text, or "" for null.
     */
    public static String getTextData(String text) {
        return text == null ? "" : text;
    }

    /**
     * True for a second tap within half a second of the last one that counted.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    /**
     * Now, in milliseconds, as the request's ts.
     */
    public static String getRealServiceTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getRealTimeSecond() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Now, in the given pattern.
     */
    public static String formatCurrTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getRealTime() {
        return formatCurrTime("yyyyMMddHHmmss");
    }

    /**
     * The request's k: a nonce, new for each request.
     */
    public static String getkPrarms() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The request's sign: SHA-1 of "key=value" pairs joined by "&amp;" in key order, null values
     * left out as the JSON body leaves them out.
     */
    public static String getEncodeSign(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return EncryptUtils.encryptToSHA(text.toString());
    }

    /**
     * True for null, "" or blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The number of days of the month, for year and month as digits (e.g. "2024", "02" gives 29).
     */
    public static int getMonthDay(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Marks the wheel row showing currentText as the current one, which the wheel shows larger.
     */
    public static void setTextViewSize(String currentText, AbstractWheelTextAdapter adapter) {
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            if (currentText.equals(String.valueOf(adapter.getItemText(i)))) {
                adapter.setCurrentIndex(i);
                return;
            }
        }
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
