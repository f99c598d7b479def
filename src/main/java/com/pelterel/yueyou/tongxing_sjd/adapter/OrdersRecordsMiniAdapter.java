package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.OrdersRecordsDetailsActivity;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

/**
 * List adapter with a fixed row count. No row content depends on position, so every row shows the
 * same text.
 */
public class OrdersRecordsMiniAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    public OrdersRecordsMiniAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Always two rows; there is no backing list behind this adapter.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // There is no item object, so getItem and getItemId both return the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and bind a ViewHolder only for a new row. A recycled row reuses the holder kept
        // in its tag.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_orders_record_mini_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.riv_record_mini_img.setType(0);
        GlideUtils.LoadImage("", holder.riv_record_mini_img);
        holder.tv_record_mini_name.setText(Tools.getTextData("用户昵称01"));
        holder.tv_record_mini_source.setText("来源: " + Tools.getTextData("系统订单"));
        holder.tv_record_mini_status.setText(Tools.getTextData("进行中"));
        holder.tv_record_mini_time.setText("下单时间: " + Tools.getTextData("09月26日 12:00"));
        holder.tv_record_mini_number.setText("订单编号: " + Tools.getTextData("154865301"));
        // Set on every bind, replacing the listener a recycled row already carried.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must be built with an Activity context. Any other Context fails with
                // ClassCastException on click.
                OrdersRecordsDetailsActivity.launch((Activity) context);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.riv_record_mini_img)
        RoundImageView riv_record_mini_img;//头像

        @InjectView(R.id.tv_record_mini_name)
        TextView tv_record_mini_name;//用户

        @InjectView(R.id.tv_record_mini_source)
        TextView tv_record_mini_source;//来源

        @InjectView(R.id.tv_record_mini_status)
        TextView tv_record_mini_status;//状态

        @InjectView(R.id.tv_record_mini_time)
        TextView tv_record_mini_time;//时间

        @InjectView(R.id.tv_record_mini_number)
        TextView tv_record_mini_number;//编号

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
