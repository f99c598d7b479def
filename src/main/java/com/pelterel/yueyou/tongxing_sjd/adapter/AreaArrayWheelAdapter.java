/*
 * Supplies a wheel picker with region labels taken from a list of line records. A flag fixed at
 * construction picks which region each record shows: its beginning region when true, its ending
 * region when false.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * 区域滚轮适配器
 */
public class AreaArrayWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * Kept by reference, so changes the caller makes to the list are seen by later lookups.
     */
    private ArrayList<LineResult.Data> areaList;
    private boolean isStart; //判断是出发地或者是目的地,出发地true

    /**
     * Constructor
     *
     * @param context 上下文
     * @param areaList 区域列表
     */
    public AreaArrayWheelAdapter(Context context, ArrayList<LineResult.Data> areaList, boolean isStart) {
        super(context);
        this.areaList = areaList;
        this.isStart = isStart;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (areaList != null) {
            DebugUtility.showLog("areaList" + areaList.size());
            // A null list or an index outside 0..size-1 gives an empty label instead of an
            // exception.
            if (index >= 0 && index < areaList.size()) {
                return isStart ? areaList.get(index).getBeginRegion() : areaList.get(index).getEndRegion() ;
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items, matching the empty label above.
        return areaList != null ? areaList.size() : 0;
    }
}
