/*
 * Orders car-brand models so that lists sort by initial letter and then by name. It places "#"
 * entries last, and it needs non-null letters and names.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import com.pelterel.yueyou.tongxing_sjd.bean.model.ChooseCarBrandsSortModel;

import java.util.Comparator;

/**
 * 根据拼音来排列品牌: by sort letter, "#" after every letter, then by brand name.
 */
public class ChooseCarBrandsPinyinComparator implements Comparator<ChooseCarBrandsSortModel> {

    @Override
    public int compare(ChooseCarBrandsSortModel o1, ChooseCarBrandsSortModel o2) {
        boolean other1 = o1.getSortLetters().equals("#");
        boolean other2 = o2.getSortLetters().equals("#");
        if (other1 && !other2) {
            return 1;
        }
        if (other2 && !other1) {
            return -1;
        }
        // String.compareTo orders by UTF-16 code units, so upper case sorts before lower case.
        int letters = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (letters != 0) {
            return letters;
        }
        // Within a letter, names are ordered by code units, not by pinyin.
        return o1.getBrandName().compareTo(o2.getBrandName());
    }
}
