package com.pelterel.yueyou.tongxing_sjd.tools;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ProvinceBean;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50"; none gives "0.00".
     */
    public static String getFormatMoney(String money) {
        return money(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An amount as a whole number when it is one, else with its decimals, e.g. "30.00" gives "30".
     */
    public static String getFormatMoneyNumberOrFloat(String money) {
        BigDecimal amount = money(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return amount.scale() < 0 ? amount.setScale(0).toPlainString() : amount.toPlainString();
    }

    private static BigDecimal money(String money) {
        return isEmpty(money) ? BigDecimal.ZERO : new BigDecimal(money.trim());
    }

    /**
     * A price of at most two decimals, e.g. "30" or "30.5" but not "30.555" or "3a".
     */
    public static boolean isTwoNumber(String price) {
        return price != null && price.matches("\\d+(\\.\\d{1,2})?");
    }

    /**
     * A count, or "0" for none.
     */
    public static String getNumberData(String number) {
        return isEmpty(number) ? "0" : number.trim();
    }

    /**
     * A name with all but its first character hidden, e.g. "张三" gives "张*".
     */
    public static String formatRealName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        StringBuilder masked = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    /**
     * A trip number in groups of four, e.g. "20180305001" gives "2018 0305 001".
     */
    public static String formatScheduleNumber(String number) {
        return getTextData(number).replaceAll("(.{4})(?=.)", "$1 ");
    }

    /**
     * The device's id, sent with the position when a trip starts or ends.
     */
    public static String getPhoneImei(Context context) {
        return getTextData(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * The push registration id, or the one stored when the push service gave it.
     */
    public static String getRegistrationId(String registrationId) {
        return isEmpty(registrationId) ? MyApplication.config.getString("registrationId", "") : registrationId;
    }

    public static boolean isClientAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the location settings, where the user turns GPS on.
     */
    public static void openGPS(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The provinces of province.json, each with its cities and their districts.
     */
    public static ArrayList<ProvinceBean> getProvinceData(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
    }

    /**
     * The districts of the city, none if no province has it.
     */
    public static ArrayList<String> getCityByArea(ArrayList<ProvinceBean> provinces, String cityName) {
        for (ProvinceBean province : provinces) {
            for (ProvinceBean.City city : province.getCity()) {
                if (city.getName().equals(cityName)) {
                    return new ArrayList<>(city.getArea());
                }
            }
        }
        return new ArrayList<>();
    }
}
