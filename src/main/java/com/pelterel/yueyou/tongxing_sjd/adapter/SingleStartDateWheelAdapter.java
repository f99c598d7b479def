/*
 * Feeds a wheel picker with one date label per WeekEntity; a null list gives zero items.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.WeekEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SingleStartDateWheelAdapter extends AbstractWheelTextAdapter {
    // date
    private ArrayList<WeekEntity> dateList;

    public SingleStartDateWheelAdapter(Context context, ArrayList<WeekEntity> dateList) {
        super(context);
        this.dateList = dateList;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (dateList != null) {
            DebugUtility.showLog("dateList" + dateList.size());
            if (index >= 0 && index < dateList.size()) {
                // Joins year, month and day with no separator, then adds a space and the week
                // text. This is the same layout as a row in RepeatStartDateAdapter, but without
                // Tools.getTextData. A null list or an index outside 0..size-1 returns the empty
                // string.
                return dateList.get(index).getYear()+dateList.get(index).getMonth()+dateList.get(index).getDay()+" "+dateList.get(index).getWeek();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return dateList != null ? dateList.size() : 0;
    }
}
