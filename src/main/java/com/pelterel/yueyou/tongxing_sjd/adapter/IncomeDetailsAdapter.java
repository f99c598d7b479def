/*
 * Fills a ListView with one row per income record, showing the route, the start time trimmed to
 * minutes, the amount earned, a price breakdown and an optional rebate line. getView inflates a
 * row only when no recycled view is offered, and keeps its ViewHolder in the view tag for reuse.
 * The amount is the total fee, plus the activity subsidy and the passenger no-show rebate, each
 * added only when it is non-blank and parses above zero.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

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
import com.pelterel.yueyou.tongxing_sjd.bean.result.IncomeDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IncomeDetailsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list may be null. getCount reports zero rows then, so getItem and getView are not asked
     * for positions.
     */
    private ArrayList<IncomeDetailsResult.Page> data;
    private Context context;

    public IncomeDetailsAdapter(Context context, ArrayList<IncomeDetailsResult.Page> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This returns the same list object the adapter reads, so callers can change it in place and
     * then notify the adapter.
     */
    public ArrayList<IncomeDetailsResult.Page> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public IncomeDetailsResult.Page getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row inflates against parent for layout params without attaching, as ListView
            // adds the view itself.
            convertView = inflater.inflate(R.layout.activity_income_details_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        if (TextUtils.isEmpty(data.get(position).getStartRegion())) {
            holder.tv_income_item_start.setText(Tools.getTextData(data.get(position).getStartCity()));
        } else {
            holder.tv_income_item_start.setText(Tools.getTextData(data.get(position).getStartCity()) + Tools.getTextData(data.get(position).getStartRegion()));
        }
        if (TextUtils.isEmpty(data.get(position).getEndRegion())) {
            holder.tv_income_item_target.setText(Tools.getTextData(data.get(position).getEndCity()));
        } else {
            holder.tv_income_item_target.setText(Tools.getTextData(data.get(position).getEndCity()) + Tools.getTextData(data.get(position).getEndRegion()));
        }
        holder.tv_income_item_time.setText(formatStartTimeString(data.get(position).getStartTime()));
        // With total "100", subsidy "10" and rebate "5", the amount is formatted from the float
        // sum 115.0. The total and subsidy pass through Tools.getFormatMoney before parsing, but
        // the rebate is parsed as given.
        if(!TextUtils.isEmpty(data.get(position).getSubsidyFee()) && !(Float.parseFloat(data.get(position).getSubsidyFee()) <= 0)) {
            //如果补贴价格大于0
            if (!TextUtils.isEmpty(data.get(position).getQuFee())  && !(Float.parseFloat(data.get(position).getQuFee()) <= 0)) {
                //如果返利大于0
                holder.tv_income_item_money.setText("¥ "+Tools.getFormatMoney(""+((Float.parseFloat(Tools.getFormatMoney(data.get(position).getTotalFee()))) + (Float.parseFloat(Tools.getFormatMoney(data.get(position).getSubsidyFee())))+ (Float.parseFloat(data.get(position).getQuFee())))));
            }else{
                //如果返利为空或不大于0
                holder.tv_income_item_money.setText("¥ "+Tools.getFormatMoney(""+(Float.parseFloat(Tools.getFormatMoney(data.get(position).getTotalFee())) + Float.parseFloat(Tools.getFormatMoney(data.get(position).getSubsidyFee())))));
            }
            // Html.fromHtml lets the subsidy part render in red after the unit price × passenger
            // count.
            holder.tv_income_item_money_details.setText(Html.fromHtml("( 单价: ¥" + Tools.getFormatMoney(data.get(position).getFee()) + "x" + Tools.getTextData(data.get(position).getPassagerCount()) + " )" + " + " + "<font color = '#FF0000'>" + "( 活动补贴: ¥" + Tools.getFormatMoney(data.get(position).getSubsidyFee()) + " )" + "</font>"));
        }else{
            //如果补贴价格为空或不大于0
            if (!TextUtils.isEmpty(data.get(position).getQuFee())  && !(Float.parseFloat(data.get(position).getQuFee()) <= 0)) {
                //如果返利大于0
                holder.tv_income_item_money.setText("¥ "+Tools.getFormatMoney(""+(Float.parseFloat(Tools.getFormatMoney(data.get(position).getTotalFee())) + Float.parseFloat(data.get(position).getQuFee()))));
            }else{
                //如果返利为空或不大于0
                holder.tv_income_item_money.setText("¥ "+Tools.getFormatMoney(data.get(position).getTotalFee()));
            }
            // Without a subsidy the breakdown is plain text, which also replaces any HTML styling
            // left from a recycled row.
            holder.tv_income_item_money_details.setText("单价: ¥" + Tools.getFormatMoney(data.get(position).getFee()) + "x" + Tools.getTextData(data.get(position).getPassagerCount()));
        }

        // The visibility is set in both branches so a recycled row never keeps the rebate line of
        // an earlier record.
        if (!TextUtils.isEmpty(data.get(position).getQuFee())  && !(Float.parseFloat(data.get(position).getQuFee()) <= 0)) {
            holder.tv_income_item_money_rebate.setVisibility(View.VISIBLE);
            holder.tv_income_item_money_rebate.setText("( 乘客爽约返利: ¥"+Tools.getTextData(data.get(position).getQuFee())+" )");
        }else{
            holder.tv_income_item_money_rebate.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Divides the total fee by the passenger count, so "90" and "3" give 30.0. It returns 0.0 when
     * either string is blank.
     */
    private Double getSinglePrice(String totalFee, String person) {
        if (TextUtils.isEmpty(totalFee)) {
            return 0.0D;
        } else if (TextUtils.isEmpty(person)) {
            return 0.0D;
        } else {
            return Double.parseDouble(totalFee) / Double.parseDouble(person);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats without seconds. A blank input or one that fails
     * to parse yields an empty string.
     */
    public String formatStartTimeString(String data) {
        String finalTime = "";
        if (TextUtils.isEmpty(data)) {
            return finalTime;
        }
        if (TextUtils.isEmpty(data)) {
            return finalTime;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf.parse(data);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                finalTime = sdf2.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return finalTime;
    }

    /**
     * The fields are filled once per inflated row by ButterKnife.inject and then reused each time
     * the row is recycled.
     */
    class ViewHolder {
        @InjectView(R.id.tv_income_item_start)
        TextView tv_income_item_start;
        @InjectView(R.id.tv_income_item_target)
        TextView tv_income_item_target;
        @InjectView(R.id.tv_income_item_time)
        TextView tv_income_item_time;
        @InjectView(R.id.tv_income_item_money)
        TextView tv_income_item_money;
        @InjectView(R.id.tv_income_item_money_details)
        TextView tv_income_item_money_details;
        @InjectView(R.id.tv_income_item_money_rebate)
        TextView tv_income_item_money_rebate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
