/*
 * Shows an order page as up to two sections, "我的订单" (my orders) and "转让订单" (resale orders). Each
 * section has a title, an optional prompt and a nested MyListView backed by
 * OrdersManagementMiniAdapter. The number of sections and what position 0 shows both depend on
 * which of the two lists is non-empty. The setters only replace the lists, so notifyDataSetChanged
 * must follow before the screen changes.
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
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

/**
 * 订单管理设配器
 */
public class OrdersManagementAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by every row. When both sections show, it is rebuilt on each bind; when one shows, it
     * is reused and given new data.
     */
    private OrdersManagementMiniAdapter ordersManagementMiniAdapter;

    private ArrayList<OrdersManagementResult.Data> myOrder;
    private ArrayList<OrdersManagementResult.Data> resaleOrder;
    /**
     * Passed unchanged into each nested adapter.
     */
    private ItineraryDetailsResult.Data data;


    private LayoutInflater inflater;


    public OrdersManagementAdapter(Context context, ArrayList<OrdersManagementResult.Data> myOrder, ArrayList<OrdersManagementResult.Data> resaleOrder, ItineraryDetailsResult.Data data) {
        this.context = context;
        this.myOrder = myOrder;
        this.resaleOrder = resaleOrder;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setMyOrder(ArrayList<OrdersManagementResult.Data> myOrder) {
        this.myOrder = myOrder;
    }

    public void setResaleOrder(ArrayList<OrdersManagementResult.Data> resaleOrder) {
        this.resaleOrder = resaleOrder;
    }

    @Override
    public int getCount() {
        // Two sections when both lists have items, none when both are empty, otherwise one. For
        // example, 3 and 2 orders give 2; 0 and 4 give 1; 0 and 0 give 0.
        return this.myOrder.size() > 0 && this.resaleOrder.size() > 0 ? 2 : myOrder.size() <= 0 && resaleOrder.size() <= 0 ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_orders_management_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 赋值
        if (myOrder.size() > 0 && resaleOrder.size() > 0) {
            if (i == 0) {
                holder.tv_orders_item_title.setText(Tools.getTextData("我的订单"));
                holder.tv_orders_item_title.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setVisibility(View.GONE);
                ordersManagementMiniAdapter = new OrdersManagementMiniAdapter(context, myOrder, data);
            } else {
                holder.tv_orders_item_title.setText(Tools.getTextData("转让订单"));
                holder.tv_orders_item_title.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setText(Tools.getTextData("单次转让时间为10分钟,若无人接单,您可再次转让"));
                ordersManagementMiniAdapter = new OrdersManagementMiniAdapter(context, resaleOrder, data);
            }
            holder.mlv_orders_item.setAdapter(ordersManagementMiniAdapter);
        } else if (myOrder.size() > 0 || resaleOrder.size() > 0) {
            if (myOrder.size() > 0) {
                holder.tv_orders_item_title.setText(Tools.getTextData("我的订单"));
                holder.tv_orders_item_title.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setVisibility(View.GONE);
                if(ordersManagementMiniAdapter == null){
                    ordersManagementMiniAdapter = new OrdersManagementMiniAdapter(context, myOrder, data);
                } else {
                    ordersManagementMiniAdapter.setOrderData(myOrder);
                    ordersManagementMiniAdapter.notifyDataSetChanged();
                }
                holder.mlv_orders_item.setAdapter(ordersManagementMiniAdapter);
            }
            if (resaleOrder.size() > 0) {
                holder.tv_orders_item_title.setText(Tools.getTextData("转让订单"));
                holder.tv_orders_item_title.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setVisibility(View.VISIBLE);
                holder.tv_orders_item_prompt.setText(Tools.getTextData("单次转让时间为10分钟,若无人接单,您可再次转让"));
                if(ordersManagementMiniAdapter == null) {
                    ordersManagementMiniAdapter = new OrdersManagementMiniAdapter(context, resaleOrder, data);
                } else {
                    ordersManagementMiniAdapter.setOrderData(resaleOrder);
                    ordersManagementMiniAdapter.notifyDataSetChanged();
                }
                holder.mlv_orders_item.setAdapter(ordersManagementMiniAdapter);
            }
        }

        // 判断订单没有时修改Item不显示
        if(myOrder.size() == 0 && resaleOrder.size() == 0){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        @InjectView(R.id.tv_orders_item_title)
        TextView tv_orders_item_title; // 标题
        @InjectView(R.id.tv_orders_item_prompt)
        TextView tv_orders_item_prompt; // 提示
        @InjectView(R.id.mlv_orders_item)
        MyListView mlv_orders_item;

        /**
         * 构造方法
         *
         * @param view
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


}
