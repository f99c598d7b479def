/*
 * Shows route areas as selectable toggle items. Each row displays an entity's name and is colored
 * by its isSelect flag. A tap flips that flag in place on the shared list and passes the whole
 * list to the registered OnThroughAreaClickListener. The adapter does not redraw after a tap, so
 * new colors show only once updateListView or another notify call runs. A listener must be set
 * before any tap, because onClick calls it without a null check.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ThroughAreaEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.util.ArrayList;

/**
 * 途经区域
 */
public class ThroughAreaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ThroughAreaEntity> data;
    private LayoutInflater inflater;

    public ThroughAreaAdapter(Context context, ArrayList<ThroughAreaEntity> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference, then asks the list view to redraw every row from the new data.
     */
    public void updateListView(ArrayList<ThroughAreaEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<ThroughAreaEntity> getData () {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ThroughAreaEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_through_area_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_through_area_item.setText(Tools.getTextData(data.get(position).getName()));

        // A new listener is attached on each bind and captures this position, replacing any
        // listener left on a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the entity itself, so any holder of the same list object
                // sees the change.
                if (data.get(position).getIsSelect()) {
                    data.get(position).setIsSelect(false);
                } else {
                    data.get(position).setIsSelect(true);
                }

                onThroughAreaClickListener.getThroughArea(data);
            }
        });

        // Both branches set both the text color and the background, so a recycled view never keeps
        // the other state's look.
        if (data.get(position).getIsSelect()) {
            holder.tv_through_area_item.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv_through_area_item.setBackgroundResource(R.drawable.add_next_green_bg);
        } else {
            holder.tv_through_area_item.setTextColor(context.getResources().getColor(R.color.main_black));
            holder.tv_through_area_item.setBackgroundResource(R.drawable.login_next_gray_bg);
        }


        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_through_area_item)
        TextView tv_through_area_item;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the full list after each toggle, with selected and unselected items alike.
     */
    public interface OnThroughAreaClickListener {
        void getThroughArea(ArrayList<ThroughAreaEntity> data);
    }

    private OnThroughAreaClickListener onThroughAreaClickListener;

    public void setOnThroughAreaClickListener(OnThroughAreaClickListener onThroughAreaClickListener) {
        this.onThroughAreaClickListener = onThroughAreaClickListener;
    }
}
