/*
 * Supplies a wheel picker with province names. Each position shows the province name of the
 * ProvinceResult entry at that index in the list passed to the constructor.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.ProvinceResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 省份滚轮适配器
 */
public class CashProvinceArrayWheelAdapter extends AbstractWheelTextAdapter {
    private ArrayList<ProvinceResult.Data> provinceList;

    /**
     * Constructor
     *
     * @param context 上下文
     * @param provinceList 省份列表
     */
    public CashProvinceArrayWheelAdapter(Context context, ArrayList<ProvinceResult.Data> provinceList) {
        super(context);
        // Stored as given, not copied, so changes the caller makes to the list are visible to
        // later lookups.
        this.provinceList = provinceList;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (provinceList != null) {
            // Logs the list size on every label request.
            DebugUtility.showLog("provinceList" + provinceList.size());
            // Indexes below 0 or at or past size, like a null list, fall through to an empty
            // label.
            if (index >= 0 && index < provinceList.size()) {
                return provinceList.get(index).getProvinceName();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // Null is treated as an empty wheel.
        return provinceList != null ? provinceList.size() : 0;
    }
}
