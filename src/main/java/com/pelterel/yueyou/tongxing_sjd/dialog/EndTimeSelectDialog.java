/*
 * Shows a bottom-anchored dialog with two wheels whose items come from TimeEntity lists passed in
 * through the arguments Bundle, and reports the selected pair to a listener on confirm. The static
 * getDialog factory stores both lists and their starting indices, and onCreateView reads them
 * back, gives each wheel its own adapter, seeds the selected entities and indices, and registers
 * scroll listeners that update them. The two wheels are independent: scrolling one never changes
 * the other's list or selection.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.HourArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.MinuteArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

public class EndTimeSelectDialog extends DialogFragment {
    private WheelView wv_start_time_hour;
    private WheelView wv_start_time_minute;
    private HourArrayWheelAdapter hourArrayWheelAdapter;
    private MinuteArrayWheelAdapter minuteArrayWheelAdapter;
    private OnClickListenerInterface onClickListenerInterface;
    /**
     * dateList feeds the wheel with the hour id and timeList the one with the minute id; date and
     * time hold the entries currently selected on each.
     */
    private ArrayList<TimeEntity> dateList;
    private ArrayList<TimeEntity> timeList;
    private TimeEntity date;
    private TimeEntity time;
    private int dateIndex = 0;//小时在列表中的列数
    private int timeIndex = 0;//分钟在列表中的列数


    /**
     * Needs arguments set through getDialog, and both indices must lie inside their lists, since
     * ArrayList.get throws for an out-of-range position.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_start_time_select, null);

        // 确认
        view.findViewById(R.id.tv_start_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListenerInterface!=null){
                    // Confirm needs a listener and both entities; otherwise it only dismisses. The
                    // listener receives the entity objects taken from the lists together with
                    // their positions.
                    if(date!=null&&time!=null){
                        onClickListenerInterface.confirm(date,time,dateIndex,timeIndex);
                    }
                }
                dismiss();
            }
        });

        // 取消
        view.findViewById(R.id.tv_start_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dateList = (ArrayList<TimeEntity>) getArguments().getSerializable("dateList");
        timeList = (ArrayList<TimeEntity>) getArguments().getSerializable("timeList");
        dateIndex = getArguments().getInt("dateIndex");
        timeIndex = getArguments().getInt("timeIndex");

        wv_start_time_hour = (WheelView) view.findViewById(R.id.wv_start_time_hour);
        wv_start_time_minute = (WheelView) view.findViewById(R.id.wv_start_time_minute);
        hourArrayWheelAdapter = new HourArrayWheelAdapter(getActivity(),dateList);
        wv_start_time_hour.setViewAdapter(hourArrayWheelAdapter);
        minuteArrayWheelAdapter = new MinuteArrayWheelAdapter(getActivity(),timeList);
        wv_start_time_minute.setViewAdapter(minuteArrayWheelAdapter);
        wv_start_time_hour.setVisibleItems(3);
        wv_start_time_minute.setVisibleItems(3);
        wv_start_time_hour.setCurrentItem(dateIndex);

        // Seeding date from the starting index lets a confirm without scrolling return the initial
        // entry.
        date = dateList.get(dateIndex);
        hourArrayWheelAdapter.setCurrentIndex(dateIndex);

        // 时添加滚动监听
        wv_start_time_hour.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Out-of-range positions are ignored, keeping the previous entity and index.
                if (newValue >= 0 && newValue < dateList.size()) {
                    date = dateList.get(newValue);
                    dateIndex = newValue;

                    if(hourArrayWheelAdapter!=null){
                        String currentText = hourArrayWheelAdapter.getItemText(wv_start_time_hour.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText,hourArrayWheelAdapter);
                    }
                }
            }
        });

        // 分钟
        wv_start_time_minute.setCurrentItem(timeIndex);
        // The second wheel is positioned and its entity seeded only here, after the first wheel's
        // listener is registered; both selections are set before the view is returned.
        time = timeList.get(timeIndex);
        minuteArrayWheelAdapter.setCurrentIndex(timeIndex);

        // 分添加滚动监听
        wv_start_time_minute.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Updates only the time entity and index, then passes the current item text, with
                // the minute adapter, to Tools.setTextViewSize.
                if (newValue >=0 && newValue < timeList.size()) {
                    time = timeList.get(newValue);
                    timeIndex = newValue;

                    if(minuteArrayWheelAdapter!=null){
                        String currentText = minuteArrayWheelAdapter.getItemText(wv_start_time_minute.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText,minuteArrayWheelAdapter);
                    }
                }
            }
        });
        return view;
    }

    /**
     * 构建EndTimeSelectDialog对象
     * @param dateList        待显示的小时列表
     * @param timeList      待显示的分钟列表
     * @param dateIndex     待显示的小时所在位置
     * @param timeIndex      待显示的分钟所在位置
     *
     * @return EndTimeSelectDialog对象
     */
    public static EndTimeSelectDialog getDialog(ArrayList<TimeEntity> dateList, ArrayList<TimeEntity> timeList, int dateIndex, int timeIndex){
        // The keys must match the ones read back in onCreateView.
        EndTimeSelectDialog dialog = new EndTimeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dateList",dateList);
        bundle.putSerializable("timeList",timeList);
        bundle.putInt("dateIndex",dateIndex);
        bundle.putInt("timeIndex",timeIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽, 靠近屏幕底部。
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public interface OnClickListenerInterface {
        void confirm(TimeEntity date, TimeEntity time, int dateIndex, int timeIndex);
    }

    /**
     * Replaces any earlier listener; without one, confirm only dismisses.
     */
    public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
        this.onClickListenerInterface = onClickListenerInterface;
    }
}
