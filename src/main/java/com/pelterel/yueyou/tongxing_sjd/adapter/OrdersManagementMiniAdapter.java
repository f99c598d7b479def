/*
 * Binds the orders of one itinerary to rows showing avatar, name, seat count, fee and status,
 * along with a dial button and a transfer button for orders still open. Each row is inflated once,
 * with its views cached in a ViewHolder tag. Every view and listener is rewritten on bind, so
 * recycled rows carry nothing over. The single ItineraryDetailsResult.Data given at construction
 * serves all rows: its id settles the 转让中 check, and it is passed with the order to
 * OrderResaleActivity. setOrderData only replaces the list reference, so a notify call must follow
 * it.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.OrderResaleActivity;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

import java.util.ArrayList;

/**
 * 订单管理 小条目: the orders of one section of a trip, a row an order.
 */
public class OrdersManagementMiniAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrdersManagementResult.Data> orderData;
    /**
     * May be null; the transfer check then matches against an empty id.
     */
    private ItineraryDetailsResult.Data data;

    /**
     * context must be an Activity: the transfer button opens OrderResaleActivity from it.
     */
    public OrdersManagementMiniAdapter(Context context, ArrayList<OrdersManagementResult.Data> orderData, ItineraryDetailsResult.Data data) {
        this.context = context;
        this.orderData = orderData;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setOrderData(ArrayList<OrdersManagementResult.Data> orderData) {
        this.orderData = orderData;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return orderData == null ? 0 : orderData.size();
    }

    @Override
    public Object getItem(int position) {
        return orderData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_orders_management_mini_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrdersManagementResult.Data order = orderData.get(position);
        // Goes through Tools.getTextData. It serves as the dial target and as the fallback name
        // when getUserName is empty.
        final String mobile = Tools.getTextData(order.getMobile());

        // Reapplied on each bind along with everything else, so a reused row always starts alike.
        holder.riv_orders_mini_head.setType(0);
        GlideUtils.LoadPassengerHeadImage(Tools.getTextData(order.getAvartarPath()), holder.riv_orders_mini_head);
        holder.tv_orders_mini_name.setText(TextUtils.isEmpty(order.getUserName()) ? mobile : order.getUserName());
        holder.tv_orders_mini_person.setText("乘客人数: " + Tools.getNumberData(order.getPassagerCount()) + "人");
        holder.tv_orders_mini_price.setText("¥ " + Tools.getFormatMoney(order.getFee()));

        // An order is being transferred away when it is marked "0" and leaves this trip.
        String tripId = data == null ? "" : Tools.getTextData(data.getId());
        // The transfer test comes before the status test, so an order with isValid "0" whose
        // outScheduleId equals this itinerary's id shows 转让中 whatever its status. Example:
        // itinerary id "20" with outScheduleId "20" gives 转让中; with outScheduleId "9" and status
        // "5", the row shows 已确认到达; anything else shows 待确认.
        if ("0".equals(order.getIsValid()) && Tools.getTextData(order.getOutScheduleId()).equals(tripId)) {
            holder.tv_orders_mini_status.setText("转让中");
        } else if ("5".equals(order.getStatus())) {
            holder.tv_orders_mini_status.setText("已确认到达");
        } else {
            holder.tv_orders_mini_status.setText("待确认");
        }

        // Rebound per row so the dial closure captures this order's number; ACTION_DIAL opens the
        // dialer without calling.
        holder.tv_orders_mini_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        });

        // Only an order neither confirmed nor transferred can be transferred.
        if (!"5".equals(order.getStatus()) && !"0".equals(order.getIsValid())) {
            // Example: status "2" with isValid "1" shows the button; status "5", or isValid "0",
            // hides it.
            holder.tv_orders_mini_resale.setVisibility(View.VISIBLE);
            holder.tv_orders_mini_resale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded by Tools.isFastClick, so a tap it flags as too quick does nothing.
                    if (!Tools.isFastClick()) {
                        OrderResaleActivity.launch((Activity) context, order, data);
                    }
                }
            });
        } else {
            holder.tv_orders_mini_resale.setVisibility(View.GONE);
            // The listener is dropped so a reused row cannot launch a transfer for the order it
            // showed before.
            holder.tv_orders_mini_resale.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Static, holding no adapter reference; created once per inflated row and stored as its tag.
     */
    static class ViewHolder {
        RoundImageView riv_orders_mini_head; // 乘客头像
        TextView tv_orders_mini_name; // 乘客名字
        TextView tv_orders_mini_person; // 乘客人数
        TextView tv_orders_mini_price; // 价格
        TextView tv_orders_mini_status; // 状态
        TextView tv_orders_mini_call; // 拨打电话
        TextView tv_orders_mini_resale; // 转让

        ViewHolder(View view) {
            riv_orders_mini_head = (RoundImageView) view.findViewById(R.id.riv_orders_mini_head);
            tv_orders_mini_name = (TextView) view.findViewById(R.id.tv_orders_mini_name);
            tv_orders_mini_person = (TextView) view.findViewById(R.id.tv_orders_mini_person);
            tv_orders_mini_price = (TextView) view.findViewById(R.id.tv_orders_mini_price);
            tv_orders_mini_status = (TextView) view.findViewById(R.id.tv_orders_mini_status);
            tv_orders_mini_call = (TextView) view.findViewById(R.id.tv_orders_mini_call);
            tv_orders_mini_resale = (TextView) view.findViewById(R.id.tv_orders_mini_resale);
        }
    }
}
