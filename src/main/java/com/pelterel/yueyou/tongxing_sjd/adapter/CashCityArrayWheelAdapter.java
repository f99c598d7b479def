/*
 * Supplies a wheel picker with city names. Each position shows the region name of the RegionResult
 * entry at that index in the list given at construction.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.RegionResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 城市滚轮适配器
 */
public class CashCityArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<RegionResult.Data> cityList;

    /**
     * Constructor
     *
     * @param context 上下文
     * @param cityList 城市列表
     */
    public CashCityArrayWheelAdapter(Context context, ArrayList<RegionResult.Data> cityList) {
        super(context);
        // Held by reference, so a caller can change the list and later lookups reflect it.
        this.cityList = cityList;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (cityList != null) {
            DebugUtility.showLog("cityList" + cityList.size());
            // Outside 0..size-1, or when the list is null, the label is the empty string.
            if (index >= 0 && index < cityList.size()) {
                return cityList.get(index).getRegionName();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return cityList != null ? cityList.size() : 0;
    }
}
