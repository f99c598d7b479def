/*
 * Feeds a wheel picker the day choices for a boarding date. Each position is labelled with the
 * number text of the NumberEntity at that index in the supplied list.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.NumberEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 日期(日)滚轮适配器
 */
public class BoardingTimeDayArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<NumberEntity> day;

    /**
     * Constructor
     *
     * @param context 上下文
     *
     */
    public BoardingTimeDayArrayWheelAdapter(Context context, ArrayList<NumberEntity> day ) {
        super(context);
        // Kept by reference, so the caller's later edits to the list are seen on the next lookup.
        this.day = day;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null list or an out-of-range index yields an empty label rather than an exception.
        if (day != null) {
            DebugUtility.showLog("time" + day.size());
            if (index >= 0 && index < day.size()) {
                return day.get(index).getNumber();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // Null counts as zero items.
        return day != null ? day.size() : 0;
    }
}
