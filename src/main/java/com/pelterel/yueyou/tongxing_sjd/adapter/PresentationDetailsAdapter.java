/*
 * Lists withdrawal records, one row per Page entry. Each row shows a status label and colour, the
 * application time cut to minutes, the amount with a currency suffix, a fixed withdrawal-type text
 * and, for failed records only, the failure remark. getView reuses rows through the ViewHolder
 * kept in the row's tag, maps the status code to text with formatStatus and to a colour, and
 * reformats the time with formatStartTimeString. getData returns the held list itself rather than
 * a copy, so changes made through it change what the rows show after a refresh.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.PresentationDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PresentationDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<PresentationDetailsResult.Page> data;
    private Context context;

    public PresentationDetailsAdapter(Context context, ArrayList<PresentationDetailsResult.Page> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<PresentationDetailsResult.Page> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no position is requested from getView or getItem.
        return data == null ? 0 : data.size();
    }

    @Override
    public PresentationDetailsResult.Page getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_presentation_details_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The raw status is compared directly on the next line, so each Page must carry a non-null
        // status.
        holder.tv_presentation_item_status.setText(formatStatus(Tools.getTextData(data.get(position).getStatus())));
        // Codes 1 and 2 get green, matching the label they share in formatStatus; 4 gets blue; 3
        // and any other code get black. Every branch sets a colour, so a recycled row does not
        // keep the previous record's colour.
        if (data.get(position).getStatus().equals("1") || data.get(position).getStatus().equals("2")) {
            holder.tv_presentation_item_status.setTextColor(context.getResources().getColor(R.color.main_green));
        } else if (data.get(position).getStatus().equals("4")) {
            holder.tv_presentation_item_status.setTextColor(context.getResources().getColor(R.color.orders_management_blue_color));
        } else {
            holder.tv_presentation_item_status.setTextColor(context.getResources().getColor(R.color.main_black));
        }
        holder.tv_presentation_item_time.setText(formatStartTimeString(data.get(position).getCreateTime()));
        holder.tv_presentation_item_money.setText(Tools.getFormatMoney(data.get(position).getFee()) + "元");
        holder.tv_presentation_item_type.setText(Tools.getTextData("银行卡提现"));

        // Only failed rows ("4") with a remark show it; every other row hides the view, so a
        // recycled row keeps no failure reason.
        if (Tools.getTextData(data.get(position).getStatus()).equals("4")) {
            if (TextUtils.isEmpty(data.get(position).getRemark())) {
                holder.tv_presentation_item_remark.setVisibility(View.GONE);
            } else {
                holder.tv_presentation_item_remark.setVisibility(View.VISIBLE);
                holder.tv_presentation_item_remark.setText(Tools.getTextData(data.get(position).getRemark()));
            }
        } else {
            holder.tv_presentation_item_remark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm:ss and formats with yyyy-MM-dd HH:mm, so only the
     * seconds are dropped. Null or empty input returns the empty string before any parsing. Text
     * that fails to parse has its stack trace printed and also yields the empty string, leaving
     * the row's time blank instead of failing the bind.
     */
    public String formatStartTimeString(String startTime) {
        String startTimeString = "";
        if (TextUtils.isEmpty(startTime)) return startTimeString;

        try {
            if (!TextUtils.isEmpty(startTime)) {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
                startTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTimeString;
    }

    /**
     * Codes 1 and 2 share one label, while 3 and 4 each get their own. Any other code, including
     * the empty string, gives an empty label. status must not be null, since equals is called on
     * it.
     */
    private String formatStatus(String status) {
        String statusText = "";

        if (status.equals("1") || status.equals("2")) {
            statusText = "审核中";
        } else if (status.equals("3")) {
            statusText = "提现成功";
        } else if (status.equals("4")) {
            statusText = "提现失败";
        }

        return statusText;
    }


    class ViewHolder {

        @InjectView(R.id.tv_presentation_item_status)
        TextView tv_presentation_item_status;//页面提现状态

        @InjectView(R.id.tv_presentation_item_time)
        TextView tv_presentation_item_time;//申请提现时间

        @InjectView(R.id.tv_presentation_item_money)
        TextView tv_presentation_item_money;//提现金额额度

        @InjectView(R.id.tv_presentation_item_type)
        TextView tv_presentation_item_type;//提现类型

        @InjectView(R.id.tv_presentation_item_remark)
        TextView tv_presentation_item_remark;//失败理由

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
