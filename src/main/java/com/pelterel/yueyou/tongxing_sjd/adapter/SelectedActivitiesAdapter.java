/*
 * Always reports zero rows, so a list backed by it shows nothing; getItem returns null and getView
 * hands back whatever view it is given.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 精选活动列表: nothing hands it activities, so it lists none.
 */
public class SelectedActivitiesAdapter extends BaseAdapter {

    public SelectedActivitiesAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
