/*
 * Lists order records grouped by day. Each outer row shows a date title and holds a MyListView,
 * filled by a new OrdersRecordsMiniAdapter over that day's orders. Rows are inflated once, with a
 * ViewHolder kept in the tag, but the inner adapter is rebuilt on every bind, so a recycled row
 * always shows its current day's orders. getData exposes the live list, so callers can append
 * pages to it and then notify this adapter.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersRecordsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

/**
 * 订单记录: a day a row, each holding that day's orders in OrdersRecordsMiniAdapter.
 */
public class OrdersRecordsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrdersRecordsResult.Page> data;

    /**
     * context must be an Activity: the records open OrdersRecordsDetailsActivity from it.
     */
    public OrdersRecordsAdapter(Context context, ArrayList<OrdersRecordsResult.Page> data) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never meet null and getData
        // always returns a list that can be added to.
        this.data = data == null ? new ArrayList<OrdersRecordsResult.Page>() : data;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<OrdersRecordsResult.Page> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Page; a caller wanting the record must read it from
        // getData().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_orders_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_orders_record_item_title.setText(Tools.getTextData(data.get(position).getDate()));
        // A fresh inner adapter is built on every bind, fed straight from the Page's orders.
        holder.mlv_orders_record_item.setAdapter(new OrdersRecordsMiniAdapter(context, data.get(position).getOrders()));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_orders_record_item_title; // 日期
        MyListView mlv_orders_record_item; // 订单记录

        ViewHolder(View view) {
            tv_orders_record_item_title = (TextView) view.findViewById(R.id.tv_orders_record_item_title);
            mlv_orders_record_item = (MyListView) view.findViewById(R.id.mlv_orders_record_item);
        }
    }
}
