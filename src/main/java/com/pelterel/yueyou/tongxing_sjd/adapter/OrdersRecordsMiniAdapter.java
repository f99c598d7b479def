/*
 * Fills a list with one day's orders, one row per order, and opens an order's details when its row
 * is tapped. getView either reuses a recycled row through the ViewHolder kept in its tag, or
 * inflates a new row and binds its views once with ButterKnife. It then loads the avatar and sets
 * user name, source, status, order time and order number; three of these get fixed label prefixes.
 * The list passed to the constructor is kept by reference, so later changes to it show once the
 * list view is refreshed.
 */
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
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersRecordsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.OrdersRecordsDetailsActivity;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

import java.util.ArrayList;

/**
 * The orders of one day in 订单记录, a row an order.
 */
public class OrdersRecordsMiniAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null, because getCount and getItem use it without a check.
     */
    private ArrayList<OrdersRecordsResult.Order> data;

    public OrdersRecordsMiniAdapter(Context context, ArrayList<OrdersRecordsResult.Order> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflating against parent with attachToRoot false gives the row the list's layout params
        // without adding it to the parent; the list view adds the returned row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_orders_record_mini_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Kept final so the click listener below can use it. Each bind installs a new listener, so
        // a recycled row opens the order it now shows.
        final OrdersRecordsResult.Order order = data.get(position);
        holder.riv_record_mini_img.setType(0);
        GlideUtils.LoadImage(order.getAvartarPath(), holder.riv_record_mini_img);
        holder.tv_record_mini_name.setText(Tools.getTextData(order.getUserName()));
        holder.tv_record_mini_source.setText("来源: " + Tools.getTextData(order.getSource()));
        holder.tv_record_mini_status.setText(Tools.getTextData(order.getStatus()));
        holder.tv_record_mini_time.setText("下单时间: " + Tools.getTextData(order.getOrderTime()));
        holder.tv_record_mini_number.setText("订单编号: " + Tools.getTextData(order.getOrderNumber()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an Activity, or this cast throws
                // ClassCastException on tap.
                OrdersRecordsDetailsActivity.launch((Activity) context, order);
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
