/*
 * Supplies a wheel picker with time labels. Each position shows the start time of the TimeEntity
 * at that index in the list given at construction.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 时间滚轮适配器
 */
public class HourArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<TimeEntity> timeList;

    /**
     * Constructor
     *
     * @param context 上下文
     * @param timeList 时间列表
     *
     */
    public HourArrayWheelAdapter(Context context, ArrayList<TimeEntity> timeList) {
        super(context);
        // Stored by reference, so changes the caller makes to the list show up in later lookups.
        this.timeList = timeList;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (timeList != null) {
            // Logs the list size on every label request.
            DebugUtility.showLog("timeList" + timeList.size());
            // Indexes outside 0..size-1, like a null list, give an empty label instead of an
            // exception.
            if (index >= 0 && index < timeList.size()) {
                return timeList.get(index).getStartTime();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return timeList != null ? timeList.size() : 0;
    }
}
