package com.pelterel.yueyou.tongxing_sjd.config;

/**
 * The app's fixed lists.
 */
public class AppConfig {

    // 证件照片的标题, in the order of their types 100, 101, 102
    public static final String[] VEHICLE_BINDINGS_TITLE = {"身份证照片", "机动车驾驶证", "机动车行驶证"};

    // 车牌的省份简称
    public static final String[] PROVINCE_LISTS = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};

    // 车牌的字母
    public static final String[] ENGLISH_LETTER_LISTS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M",
            "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
