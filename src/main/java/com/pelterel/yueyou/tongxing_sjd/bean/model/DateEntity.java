/*
 * Holds a year and a month as read-only strings; nothing shown here sets them, so both start null.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.io.Serializable;

/**
 * 一个日期选项: 年和月.
 */
public class DateEntity implements Serializable {
    private String year;
    private String month;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
