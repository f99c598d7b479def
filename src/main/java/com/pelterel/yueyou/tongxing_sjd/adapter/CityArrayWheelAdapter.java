/*
 * Supplies a wheel picker with city labels from a list of line records. A flag fixed at
 * construction chooses which city each record shows: the beginning city when true, the ending city
 * when false.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 城市滚轮适配器
 */
public class CityArrayWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * Kept by reference, so changes the caller makes to the list are seen by later lookups.
     */
    private ArrayList<LineResult.Data> cityList;
    private boolean isStart; //判断是出发地或者是目的地,出发地true

    /**
     * Constructor
     *
     * @param context 上下文
     * @param cityList 城市列表
     */
    public CityArrayWheelAdapter(Context context, ArrayList<LineResult.Data> cityList, boolean isStart) {
        super(context);
        this.cityList = cityList;
        this.isStart = isStart;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (cityList != null) {
            DebugUtility.showLog("cityList" + cityList.size());
            if (index >= 0 && index < cityList.size()) {
                // For example, with isStart false, index 2 shows the end city of the third record.
                return isStart ? cityList.get(index).getBeginCity() : cityList.get(index).getEndCity();
            }
        }
        // A null list or an out-of-range index gives an empty label.
        return "";
    }

    @Override
    public int getItemsCount() {
        return cityList != null ? cityList.size() : 0;
    }
}
