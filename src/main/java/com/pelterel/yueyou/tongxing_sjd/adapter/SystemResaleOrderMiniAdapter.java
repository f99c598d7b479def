/*
 * Lists resale candidates, one row per page entry, and lets the user transfer the current order
 * onto a chosen one. getView fills each row from the page at its position (route, fee, free seats,
 * formatted start time, avatar, name and remarks) and wires the reserve button to a confirmation
 * sheet. Choosing button 1 calls systemResale, which sends the current order's id and schedule,
 * the chosen page's id and currPrice through HttpManager. On success, systemResaleListener closes
 * screens and marks three userInfo flags as changed. The context must be an RxAppCompatActivity,
 * because both the request and the success path cast it.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.SystemResaleOrderResult;
import com.pelterel.yueyou.tongxing_sjd.config.ActivityPageManager;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.SystemResaleDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

/**
 * 系统为行程设置 - 自动转让订单 小条目
 */
public class SystemResaleOrderMiniAdapter extends BaseAdapter {

    /**
     * Indexed directly by the position getView receives; a null list gives a count of zero.
     */
    private ArrayList<SystemResaleOrderResult.Page> resaleData;
    private OrdersManagementResult.Data orderData;
    /**
     * Sent unchanged as the outFee parameter of the transfer request.
     */
    private String currPrice;
    private Context context;
    private LayoutInflater inflater;

    public SystemResaleOrderMiniAdapter(Context context, ArrayList<SystemResaleOrderResult.Page> resaleData, OrdersManagementResult.Data orderData, String currPrice) {
        this.context = context;
        this.resaleData = resaleData;
        this.orderData = orderData;
        this.currPrice = currPrice;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The null check makes a missing list show as an empty list view instead of throwing.
        return resaleData == null ? 0 : resaleData.size();
    }

    @Override
    public Object getItem(int position) {
        return resaleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every part of a row is set again on each call, including visibility and the click listener,
     * because convertView may still carry state from another position. Free seats are computed as
     * total minus booked: a total of 4 and a count of 1 show 余 3 座. Both values pass through
     * Tools.getNumberData and then Integer.parseInt, so a non-numeric result throws
     * NumberFormatException.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_system_resale_order_main_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //路线 途经
        if (TextUtils.isEmpty(resaleData.get(position).getChannel())) {
            // An empty or null channel hides the route view. The other branch sets VISIBLE
            // explicitly, because a recycled row may have been hidden earlier.
            holder.tv_system_resale_item_through.setVisibility(View.GONE);
        } else {
            holder.tv_system_resale_item_through.setVisibility(View.VISIBLE);
            holder.tv_system_resale_item_through.setText("(途经 : " +  Tools.getTextData(resaleData.get(position).getChannel()) + ")");
        }

        // 单价
        holder.tv_system_resale_item_price.setText(Tools.getFormatMoneyNumberOrFloat(resaleData.get(position).getFee()));
        // 座位
        holder.tv_system_resale_item_seat.setText(Html.fromHtml("余 <font color = '#000000'>" +
                (Integer.parseInt(Tools.getNumberData(resaleData.get(position).getPassagerTotal())) - Integer.parseInt(Tools.getNumberData(resaleData.get(position).getPassagerCount()))) + "</font> 座"));
        //时间
        holder.tv_system_resale_item_time.setText(Tools.getTextData(formatStartTimeString(resaleData.get(position).getStartTime())) + "发车");

        //发布人头像
        holder.riv_system_resale_item_head.setType(0);
        // The avatar view type is set before the image load, and the avatar path goes through
        // getTextData before GlideUtils loads it into the view.
        GlideUtils.LoadHeadImage(Tools.getTextData(resaleData.get(position).getAvartarPath()), holder.riv_system_resale_item_head);
        //发布人名字
        holder.tv_system_resale_item_name.setText(Tools.formatRealName(resaleData.get(position).getRealName()));

        //备注
        if (TextUtils.isEmpty(resaleData.get(position).getRemark())) {
            // An empty remark falls back to a fixed "none" text, so a recycled row never keeps an
            // older remark.
            holder.tv_system_resale_item_remarks.setText("备注: 无");
        } else {
            holder.tv_system_resale_item_remarks.setText("备注 : " +  Tools.getTextData(resaleData.get(position).getRemark()));
        }

        // 转让
        holder.tv_system_resale_item_reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click caught by the fast-click check does nothing; only a click that passes it
                // opens the sheet.
                if (Tools.isFastClick()) {
                } else {
                    // The page is read from resaleData at the captured position only when the
                    // sheet reports a choice, not when the row was bound.
                    SystemResaleDialog.showSheet(context, new SystemResaleDialog.OnActionSheetSelected() {
                        @Override
                        public void onClick(int whichButton) {
                            switch (whichButton) {
                                // Button 1 starts the transfer; any other button value is ignored.
                                case 1://转让
                                    systemResale(resaleData.get(position));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, null, "");
                }
            }
        });
        return convertView;
    }

    /**
     * 订单转让给我
     */
    private void systemResale(final SystemResaleOrderResult.Page page) {
        HttpManager manager = HttpManager.getInstance();
        // The cast ties the request to the activity's lifecycle and throws ClassCastException if
        // context is another kind of Context.
        SimpleApi<String> api = new SimpleApi<String>(systemResaleListener, (RxAppCompatActivity) context) {
            @Override
            protected void init() {
                // Shows a progress indicator while the transfer request runs.
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/transfer/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                // Pairs the current order (its id, and its schedule as the outgoing one) with the
                // chosen page's id as the incoming schedule, plus currPrice as the fee.
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("outFee", currPrice);
                build.addParam("orderId", orderData.getId());
                build.addParam("outScheduleId", orderData.getScheduleId());
                build.addParam("inScheduleId", page.getId());

                return methods.orderTransferIn(build.getParmsRequestBody(true));
            }
        };
        // Runs the request; its result or error arrives in systemResaleListener.
        manager.doHttpDeal(api, context);
    }

    /**
     * 订单转让回调
     */
    HttpOnNextListener<String> systemResaleListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String t) {
            ToastUtils.showToast("转让成功");
            // Two finish steps run: first the page manager's finishActivity, then finish on this
            // adapter's own context cast to Activity.
            ActivityPageManager.getInstance().finishActivity();
            ((Activity) context).finish();
            // After the screens close, three change flags are raised on the shared userInfo:
            // orders management, order resale and itinerary management.
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_ORDERS_MANAGEMENT);
            MyApplication.instance.userInfo.setChanged(UserInfo.FINISH_ORDER_RESALE);
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_ITINERARY_MANAGEMENT);
        }

        @Override
        public void onError(ErrorInfo e) {
            // The default error handling runs first, then a fixed "cannot transfer" toast is shown
            // whatever the error was.
            super.onError(e);
            ToastUtils.showToast("该订单不能转让");
        }
    };

    /**
     * 转变出发时间格式
     */
    private String formatStartTimeString(String startTime) {
        // Input in yyyy-MM-dd HH:mm:ss form becomes "yyyy年MM月dd日 (周X) HH:mm". Empty or null input
        // returns an empty string. If parsing fails, the date and time parts stay empty and only
        // the " (weekday) " part remains.
        String formatDateTime = "";
        String formatTimeString = "";
        String formatDateString = "";


        if (TextUtils.isEmpty(startTime)) {

        } else {
            SimpleDateFormat parsDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sfTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sfDate = new SimpleDateFormat("yyyy年MM月dd日");

            try {
                Date dateTime = parsDate.parse(startTime);
                formatDateString = sfDate.format(dateTime);
                formatTimeString = sfTime.format(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The weekday is found by parsing startTime a second time, inside getTextOfWeek.
            formatDateTime = formatDateString + " (" + getTextOfWeek(startTime) + ") " + formatTimeString;
        }

        return formatDateTime;
    }

    /**
     * 根据日期 取得星期几
     */
    public String getTextOfWeek(String time) {
        String Week = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        // A parse failure is swallowed and the calendar keeps the current time, so the weekday of
        // the present moment is returned.
        try {
            cal.setTime(sdf.parse(time));
        } catch (ParseException e) {
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and modulo 7 turns Saturday into
        // 0. Monday is 2, which stays 2 and maps to 周一; Saturday is 7, which becomes 0 and maps to
        // 周六.
        Week = formatWeekText(cal.get(Calendar.DAY_OF_WEEK) % 7);
        return Week;
    }

    /**
     * 转变星期
     */
    private String formatWeekText(int currWeek) {
        String Week = "";

        // Any value outside 0 to 6 keeps the empty default; getTextOfWeek only passes values from
        // 0 to 6.
        switch (currWeek) {
            case 0:
                Week = "周六";
                break;
            case 1:
                Week = "周日";
                break;
            case 2:
                Week = "周一";
                break;
            case 3:
                Week = "周二";
                break;
            case 4:
                Week = "周三";
                break;
            case 5:
                Week = "周四";
                break;
            case 6:
                Week = "周五";
                break;

        }

        return Week;
    }

    /**
     * The fields are filled by ButterKnife.inject in the constructor, using the ids in the
     * annotations.
     */
    class ViewHolder {
        @InjectView(R.id.tv_system_resale_item_time)
        TextView tv_system_resale_item_time;
        @InjectView(R.id.tv_system_resale_item_price)
        TextView tv_system_resale_item_price;
        @InjectView(R.id.tv_system_resale_item_remarks)
        TextView tv_system_resale_item_remarks;
        @InjectView(R.id.tv_system_resale_item_seat)
        TextView tv_system_resale_item_seat;
        @InjectView(R.id.tv_system_resale_item_through)
        TextView tv_system_resale_item_through;
        @InjectView(R.id.riv_system_resale_item_head)
        RoundImageView riv_system_resale_item_head;
        @InjectView(R.id.tv_system_resale_item_name)
        TextView tv_system_resale_item_name;
        @InjectView(R.id.tv_system_resale_item_reserve)
        TextView tv_system_resale_item_reserve;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
