/*
 * Shows a list of dates that can each be toggled on or off, one row per WeekEntity, with its date
 * text and a selected or unselected image. Tapping a row flips that entry's isSelect flag in the
 * held list and calls notifyDataSetChanged, which redraws the rows so the image follows the new
 * flag. getData returns the held list itself, so its isSelect flags reflect the taps.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.WeekEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.util.ArrayList;

public class RepeatStartDateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<WeekEntity> data;
    private Context context;

    public RepeatStartDateAdapter(Context context, ArrayList<WeekEntity> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<WeekEntity> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public WeekEntity getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_repeat_start_date_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joins year, month and day with nothing between them, then adds a space and the week
        // text; any separators must already be part of those fields.
        holder.tv_repeat_item_name.setText(Tools.getTextData(data.get(position).getYear()) + Tools.getTextData(data.get(position).getMonth()) + Tools.getTextData(data.get(position).getDay()) + " " + Tools.getTextData(data.get(position).getWeek()));
        // The listener captures this bind's position and is replaced on each bind, so a recycled
        // row toggles the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getIsSelect()) {
                    data.get(position).setIsSelect(false);
                } else {
                    data.get(position).setIsSelect(true);
                }
                notifyDataSetChanged();
            }
        });
        // The image is set on both branches, so a recycled row does not keep the previous entry's
        // selection image.
        if (data.get(position).getIsSelect()) {
            holder.iv_repeat_item_img.setImageResource(R.mipmap.repeat_selected);
        } else {
            holder.iv_repeat_item_img.setImageResource(R.mipmap.repeat_normal);
        }
        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.tv_repeat_item_name)
        TextView tv_repeat_item_name;//日期和周

        @InjectView(R.id.iv_repeat_item_img)
        ImageView iv_repeat_item_img;//选择图片

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
