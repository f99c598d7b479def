/*
 * Holds fixed arrays that the screens read by index, so the order of each array is part of what it
 * means. HOME_MENU_TITLE and HOME_MENU_IMAGES run in parallel, each with eight entries: index i of
 * one goes with index i of the other, so the two arrays must change together.
 */
package com.pelterel.yueyou.tongxing_sjd.config;

import com.pelterel.yueyou.tongxing_sjd.R;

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

    // 引导页
    public static final int[] GUIDE_IMAGES = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};

    // 侧边菜单, in the order HomeActivity.onItemClick handles them
    public static final String[] HOME_MENU_TITLE = {"发布行程", "行程管理", "最近订单", "收益明细", "申请提现", "联系客服",
            "分享", "设置"};

    /**
     * Index 2 pairs "最近订单" with menu_order_management. Inserting an entry into one array but not
     * the other would move every later title onto the wrong image.
     */
    public static final int[] HOME_MENU_IMAGES = {R.mipmap.menu_release_itinerary, R.mipmap.menu_itinerary_management,
            R.mipmap.menu_order_management, R.mipmap.menu_income_details, R.mipmap.menu_apply_for_cash,
            R.mipmap.menu_customer_service, R.mipmap.menu_share, R.mipmap.menu_setting};
}
