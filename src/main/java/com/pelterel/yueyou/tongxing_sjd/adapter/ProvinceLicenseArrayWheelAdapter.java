/*
 * Feeds a wheel picker with the short name of each province entry, one item per entry; a null list
 * gives zero items.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.result.ProvinceResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class ProvinceLicenseArrayWheelAdapter extends AbstractWheelTextAdapter {
    // province
    private ArrayList<ProvinceResult.Data> provinceLicense;

    public ProvinceLicenseArrayWheelAdapter(Context context, ArrayList<ProvinceResult.Data> provinceLicense) {
        super(context);
        this.provinceLicense = provinceLicense;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Returns the empty string for a null list or for an index outside 0..size-1. The list
        // size is logged on every call with a non-null list, even when the index is out of range.
        if (provinceLicense != null) {
            DebugUtility.showLog("provinceLicense" + provinceLicense.size());
            if (index >= 0 && index < provinceLicense.size()) {
                return provinceLicense.get(index).getShortName();
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return provinceLicense != null ? provinceLicense.size() : 0;
    }
}
