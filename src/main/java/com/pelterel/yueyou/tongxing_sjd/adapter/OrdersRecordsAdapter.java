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
 * 订单记录: a group a row, each holding the records list of OrdersRecordsMiniAdapter. Built without
 * data (as the screen does) it shows one group.
 */
public class OrdersRecordsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrdersRecordsResult.Page> data;
    // true when built with null data: one group is shown
    private boolean isSample;

    /**
     * context must be an Activity: the records open OrdersRecordsDetailsActivity from it.
     */
    public OrdersRecordsAdapter(Context context, ArrayList<OrdersRecordsResult.Page> data) {
        this.context = context;
        this.isSample = data == null;
        this.data = data == null ? new ArrayList<OrdersRecordsResult.Page>() : data;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<OrdersRecordsResult.Page> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return isSample && data.isEmpty() ? 1 : data.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_orders_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_orders_record_item_title.setText(Tools.getTextData("09月26日"));
        holder.mlv_orders_record_item.setAdapter(new OrdersRecordsMiniAdapter(context));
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
