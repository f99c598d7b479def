/*
 * Feeds a wheel picker with a list of time strings, one item per entry; a null list gives zero
 * items.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class StartTimeArrayWheelAdapter extends AbstractWheelTextAdapter {
    // time
    private ArrayList<String> startTimeList;

    public StartTimeArrayWheelAdapter(Context context, ArrayList<String> startTimeList) {
        super(context);
        this.startTimeList = startTimeList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The size is logged on every call with a non-null list. A null list, or an index outside
        // 0..size-1, yields the empty string rather than an exception.
        if (startTimeList != null) {
            DebugUtility.showLog("startTimeList" + startTimeList.size());
            if (index >= 0 && index < startTimeList.size()) {
                return startTimeList.get(index);
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return startTimeList != null ? startTimeList.size() : 0;
    }
}
