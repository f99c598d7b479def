/*
 * Feeds a wheel picker with the month text of DateEntity items. A null list counts as zero items,
 * and any index outside 0 to size - 1 yields "" instead of throwing.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.DateEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * 月份
 */
public class MonthArrayWheelAdapter extends AbstractWheelTextAdapter {

	private ArrayList<DateEntity> dateList;

	public MonthArrayWheelAdapter(Context context, ArrayList<DateEntity> dateList) {
		super(context);

		this.dateList = dateList;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (dateList != null) {
			// Logs the list size each time a label is requested.
			DebugUtility.showLog("dateList" + dateList.size());
			if (index >= 0 && index < dateList.size()) {
				return dateList.get(index).getMonth();
			}
		}
		return "";
	}

	@Override
	public int getItemsCount() {
		return dateList != null ? dateList.size() : 0;
	}
}
