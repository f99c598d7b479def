/*
 * Lists resale offers (SystemResaleOrderResult.Page rows) that the user's current order can be
 * transferred into. Each row shows the route channel, fee, free seats, formatted start time,
 * avatar, name and remark. Tapping a row's reserve view opens SystemResaleDialog, and choice 1
 * sends a transfer request. That request pairs the order held in orderData and currPrice with the
 * chosen row's id. On success it closes pages and raises two userInfo change flags. The context
 * must be an Activity and an RxAppCompatActivity, because the code casts it to both.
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
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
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

public class LastSystemResaleOrderMiniAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows shown by this list; getCount treats null as empty.
     */
    private ArrayList<SystemResaleOrderResult.Page> resaleData;
    /**
     * The order being transferred out; its id and schedule id go into every transfer request.
     */
    private LastOrdersManagementResult.Data.List orderData;
    /**
     * Sent unchanged as the outFee parameter of the transfer request.
     */
    private String currPrice;


    public LastSystemResaleOrderMiniAdapter(Context context, ArrayList<SystemResaleOrderResult.Page> resaleData, LastOrdersManagementResult.Data.List orderData, String currPrice) {
        this.context = context;
        this.resaleData = resaleData;
        this.orderData = orderData;
        this.currPrice = currPrice;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return resaleData == null ? 0 : resaleData.size();
    }

    @Override
    public Object getItem(int i) {
        return resaleData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are recycled, so a new row is inflated and tagged with its holder only when no
        // old view is passed in; otherwise the tagged holder is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_system_resale_order_main_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 赋值给列表
        if (TextUtils.isEmpty(resaleData.get(i).getChannel())) {
            holder.tv_system_resale_item_through.setVisibility(View.GONE);
        } else {
            holder.tv_system_resale_item_through.setVisibility(View.VISIBLE);
            holder.tv_system_resale_item_through.setText("(途经 : " + Tools.getTextData(resaleData.get(i).getChannel()) + ")");
        }
        holder.tv_system_resale_item_price.setText(Tools.getFormatMoneyNumberOrFloat(resaleData.get(i).getFee()));
        // Free seats are total minus booked, after both strings pass through Tools.getNumberData
        // and Integer.parseInt; for example a total of "4" and a count of "1" shows 余 3 座, with
        // the 3 in black.
        holder.tv_system_resale_item_seat.setText(Html.fromHtml("余 <font color = '#000000'>" + (Integer.parseInt(Tools.getNumberData(resaleData.get(i).getPassagerTotal())) - Integer.parseInt(Tools.getNumberData(resaleData.get(i).getPassagerCount()))) + "</font> 座"));
        holder.tv_system_resale_item_time.setText(Tools.getTextData(formatStartTimeString(resaleData.get(i).getStartTime())) + "发车");
        holder.riv_system_resale_item_head.setType(0);
        GlideUtils.LoadHeadImage(Tools.getTextData(resaleData.get(i).getAvartarPath()), holder.riv_system_resale_item_head);
        holder.tv_system_resale_item_name.setText(Tools.formatRealName(resaleData.get(i).getRealName()));
        if (TextUtils.isEmpty(resaleData.get(i).getRemark())) {
            holder.tv_system_resale_item_remarks.setText("备注: 无");
        } else {
            holder.tv_system_resale_item_remarks.setText("备注 : " + Tools.getTextData(resaleData.get(i).getRemark()));
        }

        // 设置点击事件
        holder.tv_system_resale_item_reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isFastClick()) {
                    SystemResaleDialog.showSheet(context, new SystemResaleDialog.OnActionSheetSelected() {
                        @Override
                        public void onClick(int id) {
                            // Only id 1 from the dialog starts the transfer; any other id does
                            // nothing.
                            switch (id) {
                                case 1:
                                    systemResale(resaleData.get(i));
                                    break;
                            }
                        }

                    }, null, "");
                }
            }
        });

        return view;
    }

    class ViewHolder {
        @InjectView(R.id.tv_system_resale_item_time)
        TextView tv_system_resale_item_time; // 发车时间
        @InjectView(R.id.tv_system_resale_item_price)
        TextView tv_system_resale_item_price; // 确认转让价格
        @InjectView(R.id.tv_system_resale_item_remarks)
        TextView tv_system_resale_item_remarks; // 备注
        @InjectView(R.id.tv_system_resale_item_seat)
        TextView tv_system_resale_item_seat; // seat
        @InjectView(R.id.tv_system_resale_item_through)
        TextView tv_system_resale_item_through; // 途经
        @InjectView(R.id.riv_system_resale_item_head)
        RoundImageView riv_system_resale_item_head; // 头像
        @InjectView(R.id.tv_system_resale_item_name)
        TextView tv_system_resale_item_name; // 名字
        @InjectView(R.id.tv_system_resale_item_reserve)
        TextView tv_system_resale_item_reserve; // 预定

        /**
         * 构造方法
         *
         * @param view
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


    /**
     * Handles the transfer response: on success it shows a toast and finishes the page that
     * ActivityPageManager tracks as well as the hosting Activity. It then marks the order list and
     * the resale flow as changed in the shared userInfo so that other screens can react.
     */
    HttpOnNextListener<String> systemResaleListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String data) {
            ToastUtils.showToast("转让成功");
            ActivityPageManager.getInstance().finishActivity();
            ((Activity) context).finish();
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_LAST_ORDERS_MANAGEMENT);
            MyApplication.instance.userInfo.setChanged(UserInfo.FINISH_ORDER_RESALE);
        }

        @Override
        public void onError(ErrorInfo e) {
            // Runs the base error handling first, then tells the user this order cannot be
            // transferred.
            super.onError(e);
            ToastUtils.showToast("该订单不能转让");
        }

    };

    /**
     * 预定转让车票
     *
     * @param data
     */
    private void systemResale(final SystemResaleOrderResult.Page data) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(systemResaleListener, (RxAppCompatActivity) context) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.resale-service.example:8080/p/transfer/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build prarms = HttpPrarmsUtils.create();
                prarms.addParam("outFee", currPrice);
                prarms.addParam("orderId", orderData.getId());
                prarms.addParam("outScheduleId", orderData.getScheduleId());
                prarms.addParam("inScheduleId", data.getId());
                return methods.orderTransferIn(prarms.getParmsRequestBody(true));
            }

        };
        manager.doHttpDeal(api, context);

    }

    // 格式化时间和日期
    private String formatStartTimeString(String data) {
        String date = "";
        String time = "";

        if (TextUtils.isEmpty(data)) {
            data = "";
        } else {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date orginDate = simpleDateFormat.parse(data);
                date = new SimpleDateFormat("yyyy年MM月dd日").format(orginDate);
                time = new SimpleDateFormat("HH:mm").format(orginDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The weekday parses the original string a second time, so it must still hold the raw
            // input at this point.
            data = date + " (" + getTextOfWeek(data) + ") " + time;
        }


        return data;
    }

    // 通过日期获得星期
    public String getTextOfWeek(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(simpleDateFormat.parse(data));
        } catch (ParseException e) {

        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); % 7 changes only Saturday, to 0. For
        // example, Saturday gives 7 % 7 = 0, which is 周六, and Sunday stays 1, which is 周日.
        return formatWeekText(cal.get(Calendar.DAY_OF_WEEK) % 7);
    }

    // 将星期序号转为星期文字
    private String formatWeekText(int currWeek) {
        String data = "";
        switch (currWeek) {
            case 1:
                data = "周日";
                break;
            case 2:
                data = "周一";
                break;
            case 3:
                data = "周二";
                break;
            case 4:
                data = "周三";
                break;
            case 5:
                data = "周四";
                break;
            case 6:
                data = "周五";
                break;
            case 0:
                data = "周六";
                break;
        }
        return data;
    }
}
