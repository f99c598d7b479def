package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.DateEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * Supplies a wheel view with year labels taken from a list of DateEntity. The item count is the
 * list size, and each index shows that entry's year. A null list gives zero items.
 */
public class YearArrayWheelAdapter extends AbstractWheelTextAdapter {
    // 年数组
    private ArrayList<DateEntity> dateList;

    public YearArrayWheelAdapter(Context context,
                                 ArrayList<DateEntity> dateList) {
        super(context);
        this.dateList = dateList;
    }
    public CharSequence getItemText(int index) {
        if (dateList != null) {
            // Logs the list size each time a label is requested.
            DebugUtility.showLog("dateList"+dateList.size());
            // With 3 dates, indexes 0 to 2 return their year, and index 3 or -1 returns "".
            if (index >= 0 && index < dateList.size()) {
                return dateList.get(index).getYear();
            }
        }
        return "";
    }
    @Override
    public int getItemsCount() {
        return dateList != null ? dateList.size() : 0;
    }
}
