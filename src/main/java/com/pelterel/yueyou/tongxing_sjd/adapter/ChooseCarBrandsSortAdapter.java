/*
 * Feeds car brands, already ordered by sort letter, into an AdapterView: one row per brand, with a
 * letter header above some rows. getView inflates a row once and keeps its two TextViews in a
 * ViewHolder stored as the row's tag, so recycled rows skip the lookups. On each bind it asks
 * getPositionForSection for the first row sharing the brand's leading character and shows the
 * header only on that row, so the list must be grouped by letter for each letter to appear once.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ChooseCarBrandsSortModel;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.util.List;

/**
 * The brands sorted by letter; the first brand of each letter shows the letter above its name.
 */
public class ChooseCarBrandsSortAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list passed in is kept as is, with no copy, and getList hands back the same object, so
     * edits made through it show after notifyDataSetChanged.
     */
    private List<ChooseCarBrandsSortModel> list;

    public ChooseCarBrandsSortAdapter(Context context, List<ChooseCarBrandsSortModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<ChooseCarBrandsSortModel> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ChooseCarBrandsSortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_choose_car_brands_item, parent, false);
            holder = new ViewHolder();
            holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_choose_car_brands_letter);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_choose_car_brands_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with sort letters A, A, B the lookup returns 0 for 'A' and 2 for 'B', so rows 0
        // and 2 show a header and row 1 does not; setting GONE also clears a header left on a
        // recycled view.
        ChooseCarBrandsSortModel item = list.get(position);
        // 该字母的第一个品牌显示字母
        if (position == getPositionForSection(item.getSortLetters().charAt(0))) {
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(item.getSortLetters());
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        holder.tv_name.setText(Tools.getTextData(item.getBrandName()));
        return convertView;
    }

    /**
     * The index in this adapter of the first brand whose sort letter starts with section (e.g. 'B'),
     * or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // This is a linear scan from the top, so each bound row costs up to getCount comparisons.
        // Every item needs a non-empty sortLetters, or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            // The char is widened to int, so section is a character code, such as 66 for 'B'.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the cached views of one row and is stored as that row's tag.
     */
    class ViewHolder {
        TextView tv_letter;
        TextView tv_name;
    }
}
