package com.pelterel.yueyou.tongxing_sjd.bean.model;

/**
 * One number of a wheel (a year, a month or a day).
 */
public class NumberEntity {
    private String number;

    public NumberEntity(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
