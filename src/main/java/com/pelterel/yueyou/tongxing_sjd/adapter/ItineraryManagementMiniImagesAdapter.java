/*
 * Repeats one fixed icon layout count times. The rows carry no data, so getItem simply returns the
 * position.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * 行程管理页面图片适配器: one passenger icon per booked seat.
 */
public class ItineraryManagementMiniImagesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Fixed at construction with no setter, so showing a different count needs a new adapter.
     */
    private int count;

    public ItineraryManagementMiniImagesAdapter(Context context, int count) {
        this.inflater = LayoutInflater.from(context);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views are returned untouched, since every row looks the same.
            convertView = inflater.inflate(R.layout.activity_itinerary_management_mini_images_item, parent, false);
        }
        return convertView;
    }
}
