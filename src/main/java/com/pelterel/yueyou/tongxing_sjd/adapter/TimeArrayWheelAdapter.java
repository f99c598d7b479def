/*
 * Feeds a wheel picker with the start-time strings of a TimeEntity list. The count is the list
 * size, or zero when the list is null. getItemText returns the entry's start time for an index
 * inside the list and an empty string otherwise.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class TimeArrayWheelAdapter extends AbstractWheelTextAdapter {

	// items
	private ArrayList<TimeEntity> timeList;

	/**
	 * Constructor
	 */
	public TimeArrayWheelAdapter(Context context, ArrayList<TimeEntity> timeList) {
		super(context);
		this.timeList = timeList;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (timeList != null) {
			// Writes the list size to the debug log on every text lookup.
			DebugUtility.showLog("timeList" + timeList.size());
			// Indexes below zero or past the end fall through to the empty string instead of
			// throwing.
			if (index >= 0 && index < timeList.size()) {
				return timeList.get(index).getStartTime();
			}
		}
		return "";
	}

	@Override
	public int getItemsCount() {
		return timeList != null ? timeList.size() : 0;
	}
}
