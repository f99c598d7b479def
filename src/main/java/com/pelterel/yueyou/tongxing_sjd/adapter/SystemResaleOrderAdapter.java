/*
 * Adapter that always shows exactly one row, a container whose nested MyListView holds the whole
 * resale list. The constructor builds one SystemResaleOrderMiniAdapter from the same resale list,
 * order data and price. Each getView call hides the row's title and hands that one inner adapter
 * to the nested list. Both adapters hold the same ArrayList instance passed to the constructor,
 * and getData returns that instance.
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
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.SystemResaleOrderResult;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

/**
 * 系统为行程设置 - 自动转让订单
 */
public class SystemResaleOrderAdapter extends BaseAdapter {

    private ItineraryDetailsResult.Data itineraryData;
    private ArrayList<SystemResaleOrderResult.Page> resaleData;
    private OrdersManagementResult.Data orderData;
    private String currPrice;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and reused on every getView call, so scrolling never recreates
     * the inner adapter or its state.
     */
    private SystemResaleOrderMiniAdapter systemResaleOrderMiniAdapter;

    public SystemResaleOrderAdapter(Context context, ArrayList<SystemResaleOrderResult.Page> resaleData, OrdersManagementResult.Data orderData, String currPrice) {
        this.context = context;
        this.resaleData = resaleData;
        this.orderData = orderData;
        this.currPrice = currPrice;
        inflater = LayoutInflater.from(context);
        systemResaleOrderMiniAdapter = new SystemResaleOrderMiniAdapter(context, resaleData, orderData, currPrice);
    }

    public ArrayList<SystemResaleOrderResult.Page> getData() {
        return resaleData;
    }

    @Override
    public int getCount() {
        // Fixed at one whatever the size of resaleData: the single row shows all pages through the
        // nested adapter.
        return 1;
    }

    @Override
    public SystemResaleOrderResult.Page getItem(int position) {
        // Only position 0 reaches this because getCount is 1, so it returns the first page of
        // resaleData.
        return resaleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled view is given; the holder is stored as the tag so
            // later calls reuse its bound views.
            convertView = inflater.inflate(R.layout.activity_system_resale_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so a recycled row can never show the title.
        holder.tv_resale_order_item_title.setVisibility(View.GONE);
        holder.mlv_resale_order_item.setAdapter(systemResaleOrderMiniAdapter);

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_resale_order_item_title)
        TextView tv_resale_order_item_title;
        @InjectView(R.id.mlv_resale_order_item)
        MyListView mlv_resale_order_item;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
