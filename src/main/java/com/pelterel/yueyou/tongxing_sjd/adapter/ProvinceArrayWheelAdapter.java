/*
 * Feeds a wheel picker with province names from a list of route entries. It takes each entry's
 * begin province when isStart is true and its end province otherwise; a null list gives zero
 * items.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class ProvinceArrayWheelAdapter extends AbstractWheelTextAdapter {
    // province
    private ArrayList<LineResult.Data> provinceList;
    private boolean isStart;

    public ProvinceArrayWheelAdapter(Context context, ArrayList<LineResult.Data> provinceList, boolean isStart) {
        super(context);
        this.provinceList = provinceList;
        this.isStart = isStart;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (provinceList != null) {
            // Both log lines run on every call that has a non-null list, before the index is
            // checked.
            DebugUtility.showLog("provinceList" + provinceList.size());
            DebugUtility.showLog("isStart==" + isStart);
            // An index outside 0..size-1, like a null list, falls through to the empty string.
            if (index >= 0 && index < provinceList.size()) {
                if (isStart) {
                    return provinceList.get(index).getBeginProvince();
                } else {
                    return provinceList.get(index).getEndProvince();
                }

            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return provinceList != null ? provinceList.size() : 0;
    }
}
