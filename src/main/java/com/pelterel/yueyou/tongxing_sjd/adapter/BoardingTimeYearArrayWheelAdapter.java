/*
 * Feeds a wheel picker the year choices for a boarding date. Each position is labelled with the
 * number text of the NumberEntity at that index in the supplied list.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.NumberEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 年份滚轮适配器
 */
public class BoardingTimeYearArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<NumberEntity> year;

    /**
     * Constructor
     *
     * @param context 上下文
     *
     */
    public BoardingTimeYearArrayWheelAdapter(Context context, ArrayList<NumberEntity> year ) {
        super(context);
        // Kept by reference, so the caller's later edits to the list are seen by later lookups.
        this.year = year;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (year != null) {
            // Logs the list size on every label request.
            DebugUtility.showLog("time" + year.size());
            // Only indexes 0..size-1 are read; anything else falls through to the empty label.
            if (index >= 0 && index < year.size()) {
                return year.get(index).getNumber();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return year != null ? year.size() : 0;
    }
}
