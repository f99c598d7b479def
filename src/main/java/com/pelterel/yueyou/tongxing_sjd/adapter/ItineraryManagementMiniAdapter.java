/*
 * Fills a list of trip summary rows, one row per entry of the result page list. getView reuses
 * rows through a tagged ViewHolder whose fields ButterKnife injects, then writes time, number,
 * status, route, plate, passenger counts and fare into it. formatStartTimeString, getTextOfWeek
 * and formatWeekText turn the start time into a month, day, weekday and hour form, and
 * getFormatStatus maps status codes to labels. Each row also gets a click handler that opens trip
 * details and a new image-grid adapter sized by the ordered passenger count.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.ItineraryDetailsActivity;
import com.pelterel.yueyou.tongxing_sjd.view.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 行程管理适配器
 */
public class ItineraryManagementMiniAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // LayoutInflater
    private LayoutInflater inflater;

    // 行程管理数据
    private ArrayList<ItineraryManagementResult.Page> data = null;

    // 行程管理页面图片适配器
    private ItineraryManagementMiniImagesAdapter itineraryManagementMiniImagesAdapter;

    /**
     * data may be null, in which case getCount reports no rows. A row click later casts the
     * context to Activity, so it must be an Activity.
     */
    public ItineraryManagementMiniAdapter(Context context, ArrayList<ItineraryManagementResult.Page> data) {
        // 初始化数据
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 修改数据源
     */
    public void setData(ArrayList<ItineraryManagementResult.Page> data) {
        // Only swaps the list reference; notifyDataSetChanged must be called before visible rows
        // are rebound from the new list.
        this.data = data;
    }

    @Override
    public int getCount() {
        // 行程管理页面数量
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the page object at that
     * position.
     */
    @Override
    public Object getItem(int position) {
        // 行程管理页面位置
        return position;
    }

    @Override
    public long getItemId(int position) {
        // 行程管理页面位置
        return position;
    }

    /**
     * Every text, visibility and listener is rewritten on each call because a recycled convertView
     * still shows the row it last held. The shared images-adapter field is replaced on every bind,
     * so after scrolling it refers only to the adapter of the row bound last.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder
        ViewHolder viewHolder;

        // 判断当前convertView是否为空
        if (convertView == null) {
            // 实例化convertView
            convertView = inflater.inflate(R.layout.activity_itinerary_management_mini_item, parent, false);

            // 实例化ViewHolder
            viewHolder = new ViewHolder(convertView);

            // 绑定ViewHolder
            convertView.setTag(viewHolder);
        } else {
            // 获取convertView绑定的ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置值
        viewHolder.tv_itinerary_item_time.setText(Tools.getTextData(formatStartTimeString(data.get(position).getStartTime())));
        viewHolder.tv_itinerary_item_number.setText("行程编号: " + Tools.formatScheduleNumber(data.get(position).getScheduleNumber()));
        // Status codes 0, 1 and 3 count as in progress: the status text turns green, and the
        // ordered-count bar is shown only when the ordered count is above zero, so a count of 0
        // hides it. Any other code, or an empty status, hides the bar.
        if (!TextUtils.isEmpty(data.get(position).getState())) {
            if (data.get(position).getState().equals("0") || data.get(position).getState().equals("1") || data.get(position).getState().equals("3")) {
                viewHolder.tv_itinerary_item_status.setTextColor(context.getResources().getColor(R.color.main_green));

                // getPassagerCount must hold a decimal integer string, both here and for the image
                // adapter below, because Integer.parseInt is applied to it.
                if (Integer.parseInt(data.get(position).getPassagerCount()) > 0) {
                    viewHolder.ll_itinerary_item_place_order.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_itinerary_item_place_order.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_itinerary_item_place_order.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ll_itinerary_item_place_order.setVisibility(View.GONE);
        }
        viewHolder.tv_itinerary_item_status.setText(getFormatStatus(Tools.getTextData(data.get(position).getState())));
        viewHolder.tv_itinerary_item_start.setText(Tools.getTextData(data.get(position).getBeginning()));
        viewHolder.tv_itinerary_item_target.setText(Tools.getTextData(data.get(position).getTerminal()));
        viewHolder.tv_itinerary_item_license_plate.setText(Tools.getTextData(data.get(position).getPlateNumber()));
        viewHolder.tv_itinerary_item_person.setText("载客人数: " + Tools.getTextData(data.get(position).getPassagerTotal()) + "人");
        viewHolder.tv_itinerary_item_price.setText("票价: " + Tools.getFormatMoney(data.get(position).getFee()) + "元/人");
        // Html.fromHtml renders only the count inside the font tag in red; the 已下单 prefix keeps
        // the view's own color.
        viewHolder.tv_itinerary_item_place_order.setText(Html.fromHtml("已下单: <font color = '#FF0000'>" + Tools.getTextData(data.get(position).getPassagerCount()) + "</font>"));

        // The listener captures this call's position and reads data only when tapped, so it opens
        // the id of whatever entry sits at that position at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据当前点击的行打开行程详情(行程id)
                ItineraryDetailsActivity.launch((Activity) context, data.get(position).getId());
            }
        });

        // 行程管理页面图片适配器
        itineraryManagementMiniImagesAdapter = new ItineraryManagementMiniImagesAdapter(context, Integer.parseInt(data.get(position).getPassagerCount()));

        // 按已下单人数设置图片列表
        viewHolder.mgv_itinerary_item_imgs.setAdapter(itineraryManagementMiniImagesAdapter);

        return convertView;
    }

    /**
     * Returns empty text for an empty or null time. Otherwise it expects yyyy-MM-dd HH:mm:ss and
     * builds MM月dd日 (weekday) HH:mm; for example, a Monday start at 08:05 ends in "(周一) 08:05".
     */
    private String formatStartTimeString(String time) {
        String result = "";

        if (TextUtils.isEmpty(time))
            return result;

        String MM_dd_text = "";
        String mm_text = "";

        try {
            // 将时间转换为日期
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            MM_dd_text = new SimpleDateFormat("MM月dd日").format(date);
            mm_text = new SimpleDateFormat("HH:mm").format(date);
        } catch (ParseException e) {
            // If parsing fails, both date parts stay empty but the weekday is still appended. The
            // result is then text such as " (周三) " carrying today's weekday, which is what
            // getTextOfWeek falls back to.
            e.printStackTrace();
        }

        result = MM_dd_text + " (" + getTextOfWeek(time) + ") " + mm_text;

        return result;
    }

    /**
     * 根据给出的时间返回星期几
     */
    public String getTextOfWeek(String date) {
        // 定义时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 获取当前时间
        Calendar cal = Calendar.getInstance();

        // A parse failure is ignored, and the calendar keeps the current moment from getInstance,
        // so the weekday of today is returned.
        try {
            // 将字符串转化为时间
            cal.setTime(sdf.parse(date));
        } catch (ParseException ex) {
        }

        // 返回的当期的星期天数
        String week;

        // Example: a Wednesday has DAY_OF_WEEK 4, and 4 % 7 = 4 maps to 周三. The modulo changes
        // only Saturday, whose 7 becomes 0.
        week = formatWeekText(cal.get(Calendar.DAY_OF_WEEK) % 7);

        return week;
    }

    /**
     * 系统返回的周日为1, 周六为7, 对7取余后周六为0, 周日为1, 周一到周五分别对应2~6
     */
    private String formatWeekText(int currWeek) {
        // 格式化返回的星期
        String formatWeek = "";

        switch (currWeek) {
            case 0:
                formatWeek = "周六";
                break;
            case 1:
                formatWeek = "周日";
                break;
            case 2:
                formatWeek = "周一";
                break;
            case 3:
                formatWeek = "周二";
                break;
            case 4:
                formatWeek = "周三";
                break;
            case 5:
                formatWeek = "周四";
                break;
            case 6:
                formatWeek = "周五";
                break;
            default:
                break;
        }

        return formatWeek;
    }

    /**
     * 格式化行程状态
     */
    private String getFormatStatus(String status) {
        String result = "";

        // status must be non-null because equals is called on it directly. Example: "4" returns
        // 已完成, while an unlisted code such as "5" returns empty text.
        if (status.equals("0")  || status.equals("1") || status.equals("3")) {
            result = "进行中";
        } else if (status.equals("4")) {
            result = "已完成";
        } else if (status.equals("2")) {
            result = "已取消";
        }

        return result;
    }

    /**
     * Holds the row's views so getView can reuse them from the tag instead of searching the layout
     * on every bind.
     */
    class ViewHolder {
        // 行程开始时间
        @InjectView(R.id.tv_itinerary_item_time)
        TextView tv_itinerary_item_time;

        // 行程编号
        @InjectView(R.id.tv_itinerary_item_number)
        TextView tv_itinerary_item_number;

        // 行程状态
        @InjectView(R.id.tv_itinerary_item_status)
        TextView tv_itinerary_item_status;

        // 行程起点
        @InjectView(R.id.tv_itinerary_item_start)
        TextView tv_itinerary_item_start;

        // 行程终点
        @InjectView(R.id.tv_itinerary_item_target)
        TextView tv_itinerary_item_target;

        // 汽车牌照
        @InjectView(R.id.tv_itinerary_item_license_plate)
        TextView tv_itinerary_item_license_plate;

        // 载客人数
        @InjectView(R.id.tv_itinerary_item_person)
        TextView tv_itinerary_item_person;

        // 票价
        @InjectView(R.id.tv_itinerary_item_price)
        TextView tv_itinerary_item_price;

        // 下单布局
        @InjectView(R.id.ll_itinerary_item_place_order)
        LinearLayout ll_itinerary_item_place_order;


        // 下单人数
        @InjectView(R.id.tv_itinerary_item_place_order)
        TextView tv_itinerary_item_place_order;

        // 已下单图片列表
        @InjectView(R.id.mgv_itinerary_item_imgs)
        MyGridView mgv_itinerary_item_imgs;

        ViewHolder(View view) {
            // 依赖注入View
            ButterKnife.inject(this, view);
        }
    }
}
