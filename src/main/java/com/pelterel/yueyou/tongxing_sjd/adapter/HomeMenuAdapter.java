/*
 * Binds two parallel arrays to menu rows: titles[i] and images[i], a drawable resource id,
 * together make row i.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * The rows of the home side menu: an icon and a title each.
 */
public class HomeMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] titles;
    /**
     * This array must be at least as long as titles, since the count comes from titles alone and
     * images[position] is read for every row.
     */
    private int[] images;

    public HomeMenuAdapter(Context context, String[] titles, int[] images) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.images = images;
    }

    @Override
    public int getCount() {
        // titles must not be null; nothing guards this count.
        return titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are looked up again on every bind, because no holder is kept.
            convertView = inflater.inflate(R.layout.activity_home_menu_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_home_menu_item_img)).setImageResource(images[position]);
        ((TextView) convertView.findViewById(R.id.tv_home_menu_item_title)).setText(titles[position]);
        return convertView;
    }
}
