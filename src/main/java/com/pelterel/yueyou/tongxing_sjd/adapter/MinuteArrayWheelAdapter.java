/*
 * Feeds a wheel picker with the start-time text of TimeEntity items. A null list counts as zero
 * items, and an index outside the list yields "", so the wheel never reads past the end.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * 时间
 */
public class MinuteArrayWheelAdapter extends AbstractWheelTextAdapter {

	private ArrayList<TimeEntity> timeList;

	public MinuteArrayWheelAdapter(Context context, ArrayList<TimeEntity> timeList) {
		super(context);

		this.timeList = timeList;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (timeList != null) {
			// Logs the list size on every text request.
			DebugUtility.showLog("timeList" + timeList.size());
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
