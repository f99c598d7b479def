package com.pelterel.yueyou.tongxing_sjd.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of times: a countdown, and the parts of a date given in epoch seconds.
 */
public class StringUtil {

    /**
     * A countdown in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String formatCountDownTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The date of the epoch seconds, as "yyyy-MM-dd".
     */
    public static String formatDatetimeDate(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static int formatDatetimeYear(String seconds) {
        return field(seconds, Calendar.YEAR);
    }

    /**
     * The month, 1 to 12.
     */
    public static int formatDatetimeMonth(String seconds) {
        return field(seconds, Calendar.MONTH) + 1;
    }

    public static int formatDatetimeDay(String seconds) {
        return field(seconds, Calendar.DAY_OF_MONTH);
    }

    private static int field(String seconds, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(seconds) * 1000);
        return calendar.get(field);
    }
}
