/*
 * Supplies a wheel picker with end-time labels. Each position shows the string at that index in
 * the supplied list, exactly as given.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 结束时间滚轮适配器
 */
public class EndTimeArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<String> endTimeList;

    /**
     * Constructor
     *
     * @param context 上下文
     * @param endTimeList 时间列表
     *
     */
    public EndTimeArrayWheelAdapter(Context context, ArrayList<String> endTimeList) {
        super(context);
        // Kept by reference, so the caller's later edits to the list are seen on the next lookup.
        this.endTimeList = endTimeList;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (endTimeList != null) {
            DebugUtility.showLog("endTimeList" + endTimeList.size());
            // Only indexes 0..size-1 are read. Any other index, or a null list, gives the empty
            // label.
            if (index >= 0 && index < endTimeList.size()) {
                return endTimeList.get(index);
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // Null counts as zero items.
        return endTimeList != null ? endTimeList.size() : 0;
    }
}
