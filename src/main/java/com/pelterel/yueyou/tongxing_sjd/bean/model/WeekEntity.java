/*
 * One day of a repeat-trip picker, kept as separate year, month, day and week strings, a full date
 * string, and a selection flag that starts false. Every field has a getter and a setter, so the
 * picker fills each field itself.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.io.Serializable;

/**
 * 重复行程的一天: 年, 月, 日, 星期, 日期, 是否选中.
 */
public class WeekEntity implements Serializable {
    private String year;
    private String month;
    private String day;
    private String week;
    private String date;
    private boolean isSelect;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The text a picker shows, e.g. "2026年12月16日 星期三".
     */
    @Override
    public String toString() {
        // Joins year, month and day with no separator, so each must carry its own suffix, such as
        // 年 or 月, for the text to read well. A null field prints as "null", and the date field
        // takes no part in this text.
        return year + month + day + " " + week;
    }
}
