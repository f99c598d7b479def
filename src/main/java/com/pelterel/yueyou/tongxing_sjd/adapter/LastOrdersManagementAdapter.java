/*
 * Shows up to two section rows over order lists: one for the user's own orders and one for resale
 * orders. Each section has a title and a nested MyListView fed by a
 * LastOrdersManagementMiniAdapter that also receives the trip. getCount derives the number of
 * sections from which lists are non-empty, and getView chooses the list for a row by the same
 * test. The shared nested-adapter field is either rebuilt on each bind or refilled through
 * setOrderData, depending on whether both lists or only one have entries.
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
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

public class LastOrdersManagementAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // LayoutInflater
    private LayoutInflater inflater;

    // 我的订单
    private ArrayList<LastOrdersManagementResult.Data.List> myOrder;

    // 转让订单
    private ArrayList<LastOrdersManagementResult.Data.List> resaleOrder;

    // 行程数据
    private LastOrdersManagementResult.Data.Trip trip;

    /**
     * Nested adapter shared across binds; it holds whichever order list was bound last.
     */
    private LastOrdersManagementMiniAdapter lastOrdersManagementMiniAdapter;

    /**
     * myOrder and resaleOrder must be non-null, because getCount and getView call size on both.
     */
    public LastOrdersManagementAdapter(Context context, ArrayList<LastOrdersManagementResult.Data.List> myOrder,
                                       ArrayList<LastOrdersManagementResult.Data.List> resaleOrder, LastOrdersManagementResult.Data.Trip trip) {
        // 初始化数据
        this.context = context;
        this.myOrder = myOrder;
        this.resaleOrder = resaleOrder;
        this.trip = trip;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 修改数据
     */
    public void setMyOrder(ArrayList<LastOrdersManagementResult.Data.List> myOrder) {
        // Swaps the reference only; notifyDataSetChanged is needed before rows reflect the new
        // list. setResaleOrder below works the same way.
        this.myOrder = myOrder;
    }

    public void setResaleOrder(ArrayList<LastOrdersManagementResult.Data.List> resaleOrder) {
        this.resaleOrder = resaleOrder;
    }

    /**
     * Example: 3 own orders and 0 resale orders give 1; 2 and 2 give 2; both empty give 0.
     */
    @Override
    public int getCount() {
        // 订单页面数量
        return myOrder.size() > 0 && resaleOrder.size() > 0 ? 2 : myOrder.size() > 0 || resaleOrder.size() > 0 ? 1 : 0;
    }

    /**
     * Reads myOrder by row index for every position, including the row that shows resale orders.
     */
    @Override
    public Object getItem(int position) {
        // 订单页面位置
        return myOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 订单页面位置
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder
        ViewHolder viewHolder;

        // 判断当前convertView是否为空
        if (convertView == null) {
            // 实例化convertView
            convertView = inflater.inflate(R.layout.activity_orders_management_item, parent, false);

            // 实例化ViewHolder
            viewHolder = new ViewHolder(convertView);

            // 绑定ViewHolder
            convertView.setTag(viewHolder);
        } else {
            // 获取convertView绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DebugUtility.showLog("getCount==" + getCount());
        DebugUtility.showLog("position==" + position);

        // With both lists filled, row 0 is always my orders and row 1 is always resale orders. A
        // new nested adapter is built on each bind, so the two rows get separate instances.
        if (myOrder.size() > 0 && resaleOrder.size() > 0) {
            if (position == 0) {
                // 设置值
                viewHolder.tv_orders_item_title.setText(Tools.getTextData("我的订单"));
                viewHolder.tv_orders_item_title.setVisibility(View.VISIBLE);
                // Only the resale section shows the prompt line; hiding it here keeps a recycled
                // resale row from carrying it over.
                viewHolder.tv_orders_item_prompt.setVisibility(View.GONE);

                lastOrdersManagementMiniAdapter = new LastOrdersManagementMiniAdapter(context, myOrder, trip);
            } else {
                viewHolder.tv_orders_item_title.setText(Tools.getTextData("转让订单"));
                viewHolder.tv_orders_item_title.setVisibility(View.VISIBLE);

                viewHolder.tv_orders_item_prompt.setVisibility(View.VISIBLE);
                viewHolder.tv_orders_item_prompt.setText(Tools.getTextData("单次转让时间为10分钟,若无人接单,您可再次转让"));

                lastOrdersManagementMiniAdapter = new LastOrdersManagementMiniAdapter(context, resaleOrder, trip);
            }
            // 订单页面适配器
            viewHolder.mlv_orders_item.setAdapter(lastOrdersManagementMiniAdapter);
        } else if (myOrder.size() > 0 && resaleOrder.size() <= 0 || myOrder.size() <= 0 && resaleOrder.size() > 0) {
            // In the single-list case only one of this check and the resale check below can pass,
            // so the single row shows whichever list has entries.
            if (myOrder.size() > 0) {
                // 设置值
                viewHolder.tv_orders_item_title.setText(Tools.getTextData("我的订单"));
                viewHolder.tv_orders_item_title.setVisibility(View.VISIBLE);
                viewHolder.tv_orders_item_prompt.setVisibility(View.GONE);

                // An existing nested adapter, possibly created earlier for the other list, is
                // refilled with setOrderData and told to redraw instead of being replaced.
                if (lastOrdersManagementMiniAdapter == null) {
                    lastOrdersManagementMiniAdapter = new LastOrdersManagementMiniAdapter(context, myOrder, trip);
                } else {
                    lastOrdersManagementMiniAdapter.setOrderData(myOrder);
                    lastOrdersManagementMiniAdapter.notifyDataSetChanged();
                }
                // 订单页面适配器
                viewHolder.mlv_orders_item.setAdapter(lastOrdersManagementMiniAdapter);
            }

            if (resaleOrder.size() > 0) {
                viewHolder.tv_orders_item_title.setText(Tools.getTextData("转让订单"));
                viewHolder.tv_orders_item_title.setVisibility(View.VISIBLE);

                viewHolder.tv_orders_item_prompt.setVisibility(View.VISIBLE);
                viewHolder.tv_orders_item_prompt.setText(Tools.getTextData("单次转让时间为10分钟,若无人接单,您可再次转让"));

                if (lastOrdersManagementMiniAdapter == null) {
                    lastOrdersManagementMiniAdapter = new LastOrdersManagementMiniAdapter(context, resaleOrder, trip);
                } else {
                    lastOrdersManagementMiniAdapter.setOrderData(resaleOrder);
                    lastOrdersManagementMiniAdapter.notifyDataSetChanged();
                }
                // 订单页面适配器
                viewHolder.mlv_orders_item.setAdapter(lastOrdersManagementMiniAdapter);
            }
        }

        // Hides the row when both lists are empty and restores visibility otherwise, because a
        // recycled row may have been hidden before.
        if (myOrder.size() == 0 && resaleOrder.size() == 0) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the three injected views on the row's tag so recycled rows skip the lookup.
     */
    class ViewHolder {
        // 标题
        @InjectView(R.id.tv_orders_item_title)
        TextView tv_orders_item_title;

        // 提示
        @InjectView(R.id.tv_orders_item_prompt)
        TextView tv_orders_item_prompt;

        // 订单列表
        @InjectView(R.id.mlv_orders_item)
        MyListView mlv_orders_item;

        ViewHolder(View view) {
            // 依赖注入View
            ButterKnife.inject(this, view);
        }
    }
}
