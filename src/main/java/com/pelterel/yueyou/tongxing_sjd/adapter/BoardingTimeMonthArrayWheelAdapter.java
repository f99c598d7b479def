/*
 * Feeds a wheel picker the month choices for a boarding date. Each position shows the number text
 * of the NumberEntity at the same index in the supplied list.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.NumberEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 月份滚轮适配器
 */
public class BoardingTimeMonthArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<NumberEntity> month;

    /**
     * Constructor
     *
     * @param context 上下文
     *
     */
    public BoardingTimeMonthArrayWheelAdapter(Context context, ArrayList<NumberEntity> month ) {
        super(context);
        // Stored by reference, not copied, so the caller's later changes to the list show up in
        // later lookups.
        this.month = month;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null list, a negative index or an index at or past size all give an empty label.
        if (month != null) {
            DebugUtility.showLog("time" + month.size());
            if (index >= 0 && index < month.size()) {
                return month.get(index).getNumber();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // Null is treated as an empty wheel.
        return month != null ? month.size() : 0;
    }
}
