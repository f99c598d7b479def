/*
 * Presents a single row that wraps a nested MyListView of resale entries. The nested
 * LastSystemResaleOrderMiniAdapter is built once in the constructor from the resale list, the
 * order and the current price. Every bind hides the row title and attaches that same adapter. The
 * row count therefore stays 1 whatever the size of the list.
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
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.SystemResaleOrderResult;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

public class LastSystemResaleOrderAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // LayoutInflater
    private LayoutInflater inflater;

    // 系统转让
    private ArrayList<SystemResaleOrderResult.Page> resaleData;

    // 我的订单
    private LastOrdersManagementResult.Data.List orderData;

    // 行程数据
    private ItineraryDetailsResult.Data itineraryData;

    // 当前金额
    private String currPrice;

    private LastSystemResaleOrderMiniAdapter lastSystemResaleOrderMiniAdapter;

    public LastSystemResaleOrderAdapter(Context context, ArrayList<SystemResaleOrderResult.Page> resaleData,
                                        LastOrdersManagementResult.Data.List orderData, String currPrice) {
        // 初始化数据
        this.context = context;
        this.resaleData = resaleData;
        this.orderData = orderData;
        this.currPrice = currPrice;
        inflater = LayoutInflater.from(context);

        // Built here rather than in getView, so rebinding the row reuses one nested adapter along
        // with the values passed at construction.
        lastSystemResaleOrderMiniAdapter = new LastSystemResaleOrderMiniAdapter(context, resaleData, orderData, currPrice);
    }

    /**
     * 获取数据
     */
    public ArrayList<SystemResaleOrderResult.Page> getData() {
        // Returns the same list reference that was given to the constructor.
        return resaleData;
    }

    /**
     * Always one row; the entries themselves appear in the nested list.
     */
    @Override
    public int getCount() {
        // 页面数量
        return 1;
    }

    /**
     * Position indexes resaleData directly; for the single row, position 0 gives the first resale
     * entry, which requires a non-empty list.
     */
    @Override
    public SystemResaleOrderResult.Page getItem(int position) {
        // 转让数据
        return resaleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 页面位置
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder
        ViewHolder viewHolder;

        // 判断当前convertView是否为空
        if (convertView == null) {
            // 实例化convertView
            convertView = inflater.inflate(R.layout.activity_system_resale_order_item, parent, false);

            // 实例化ViewHolder
            viewHolder = new ViewHolder(convertView);

            // 绑定ViewHolder
            convertView.setTag(viewHolder);
        } else {
            // 获取convertView绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置值
        viewHolder.tv_resale_order_item_title.setVisibility(View.GONE);

        // Attaching on every bind also covers a freshly inflated row, whose nested list has no
        // adapter yet.
        viewHolder.mlv_resale_order_item.setAdapter(lastSystemResaleOrderMiniAdapter);

        return convertView;
    }

    class ViewHolder {
        // 标题
        @InjectView(R.id.tv_resale_order_item_title)
        TextView tv_resale_order_item_title;

        // 转让订单列表
        @InjectView(R.id.mlv_resale_order_item)
        MyListView mlv_resale_order_item;

        ViewHolder(View view) {
            // 依赖注入View
            ButterKnife.inject(this, view);
        }
    }
}
