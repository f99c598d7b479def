/*
 * Shows area names one per row, using the platform's simple_list_item_1 layout and its text1 view.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row of text per area name.
 */
public class CityAreaDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> list;

    public CityAreaDataAdapter(Context context, ArrayList<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the rows to
     * follow it.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row is inflated once and reused; only its text1 is rewritten on each bind.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position));
        return convertView;
    }
}
