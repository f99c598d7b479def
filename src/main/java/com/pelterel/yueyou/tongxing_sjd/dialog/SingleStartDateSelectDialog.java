/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three wheels for year,
 * month and day. The wheels are filled from lists and start indexes that getDialog passes in the
 * argument bundle. onCreateView reads those arguments, attaches one adapter per wheel and records
 * the first selection in yearDate, monthDate, time and their indexes. When a scroll of the year or
 * month wheel finishes, the shared day list is rebuilt from Tools.getMonthDay and the day wheel
 * goes back to its first entry; a day scroll only records the new day. The sure button passes the
 * current entities and indexes to the registered OnClickListenerInterface, and both buttons then
 * dismiss the dialog.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.MonthArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.TimeArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.YearArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.model.DateEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

public class SingleStartDateSelectDialog extends DialogFragment {

    private WheelView wv_start_date_year;
    private YearArrayWheelAdapter yearArrayWheelAdapter;

    private WheelView wv_start_date_month;
    private MonthArrayWheelAdapter monthArrayWheelAdapter;

    private WheelView wv_start_date_time;
    private TimeArrayWheelAdapter timeArrayWheelAdapter;

    private ArrayList<DateEntity> yearList;
    private ArrayList<DateEntity> monthList;
    private ArrayList<TimeEntity> timeList;

    private DateEntity yearDate;//选中的年份实体
    private DateEntity monthDate;//选中的月份实体
    private TimeEntity time;//选中的日期实体

    /**
     * These are positions in yearList, monthList and timeList. onCreateView overwrites them from
     * the arguments, and the scroll listeners keep them in step with the wheels until confirm
     * passes them back.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int timeIndex = 0;

    /**
     * This is set through setOnClicklistener; while it is null, the sure button only dismisses and
     * reports nothing.
     */
    private OnClickListenerInterface onClickListenerInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_single_start_date, null);

        view.findViewById(R.id.tv_start_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when a listener is set and all three entities are
                // non-null, and dismiss follows either way, so the dialog closes even when nothing
                // is reported.
                if (onClickListenerInterface != null && yearDate != null && monthDate != null && time != null) {
                    onClickListenerInterface.confirm(yearDate, monthDate, time, yearIndex, monthIndex, timeIndex);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_start_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These keys must match the ones getDialog writes. A missing list comes back null and the
        // adapter setup below then fails, while a missing index reads as 0.
        yearList = (ArrayList<DateEntity>) getArguments().getSerializable("yearList");
        monthList = (ArrayList<DateEntity>) getArguments().getSerializable("monthList");
        timeList = (ArrayList<TimeEntity>) getArguments().getSerializable("timeList");

        yearIndex = getArguments().getInt("yearIndex");
        monthIndex = getArguments().getInt("monthIndex");
        timeIndex = getArguments().getInt("timeIndex");

        wv_start_date_year = (WheelView) view.findViewById(R.id.wv_start_date_year);
        wv_start_date_month = (WheelView) view.findViewById(R.id.wv_start_date_month);
        wv_start_date_time = (WheelView) view.findViewById(R.id.wv_start_date_time);

        //设置滚轮适配器
        yearArrayWheelAdapter = new YearArrayWheelAdapter(getActivity(), yearList);
        wv_start_date_year.setViewAdapter(yearArrayWheelAdapter);

        monthArrayWheelAdapter = new MonthArrayWheelAdapter(getActivity(), monthList);
        wv_start_date_month.setViewAdapter(monthArrayWheelAdapter);

        timeArrayWheelAdapter = new TimeArrayWheelAdapter(getActivity(), timeList);
        wv_start_date_time.setViewAdapter(timeArrayWheelAdapter);

        //设置显示的条目
        wv_start_date_year.setVisibleItems(5);
        wv_start_date_month.setVisibleItems(5);
        wv_start_date_time.setVisibleItems(5);

        //年
        wv_start_date_year.setCurrentItem(yearIndex);
        yearDate = yearList.get(yearIndex);
        yearArrayWheelAdapter.setCurrentIndex(yearIndex);
        wv_start_date_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < yearList.size()) {
                    yearDate = yearList.get(newValue);
                    yearIndex = newValue;

                    //更新时间
                    timeList.clear();
                    // The day count comes from Tools.getMonthDay, given the year and month texts
                    // with their 年 and 月 suffixes stripped, and each count adds one entry; a count
                    // of 30 gives 01日 through 30日. monthDate is read here and is already set in
                    // onCreateView before any scroll can finish, and inside the loop the local
                    // time shadows the field.
                    for (int i = 0; i < Tools.getMonthDay(yearDate.getYear().replace("年", ""), monthDate.getMonth().replace("月", "")); i++) {
                        TimeEntity time = new TimeEntity();
                        time.setStartTime(formatTime(i + 1) + "日");
                        timeList.add(time);
                    }
                    // A new adapter over the refilled list is attached, so the day wheel receives
                    // the new entry count.
                    timeArrayWheelAdapter = new TimeArrayWheelAdapter(getActivity(), timeList);
                    wv_start_date_time.setViewAdapter(timeArrayWheelAdapter);
                    // The day goes back to the first entry because the old index may not exist in
                    // the new list; index 30 against a 28-entry list would make get throw.
                    timeIndex = 0;
                    wv_start_date_time.setCurrentItem(timeIndex);
                    // This assigns the field, not the loop's local, so confirm sees the reset day.
                    time = timeList.get(timeIndex);

                    if (null != yearArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = yearArrayWheelAdapter.getItemText(wv_start_date_year.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, yearArrayWheelAdapter);
                    }
                }
            }
        });

        //月
        wv_start_date_month.setCurrentItem(monthIndex);
        monthDate = monthList.get(monthIndex);
        monthArrayWheelAdapter.setCurrentIndex(monthIndex);
        wv_start_date_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < monthList.size()) {
                    monthDate = monthList.get(newValue);
                    monthIndex = newValue;

                    //更新时间
                    timeList.clear();
                    // This is the same rebuild as after a year change, now using the new monthDate
                    // with the current yearDate.
                    for (int i = 0; i < Tools.getMonthDay(yearDate.getYear().replace("年", ""), monthDate.getMonth().replace("月", "")); i++) {
                        TimeEntity time = new TimeEntity();
                        time.setStartTime(formatTime(i + 1) + "日");
                        timeList.add(time);
                    }
                    timeArrayWheelAdapter = new TimeArrayWheelAdapter(getActivity(), timeList);
                    wv_start_date_time.setViewAdapter(timeArrayWheelAdapter);
                    timeIndex = 0;
                    wv_start_date_time.setCurrentItem(timeIndex);
                    time = timeList.get(timeIndex);



                    if (null != monthArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = monthArrayWheelAdapter.getItemText(wv_start_date_month.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, monthArrayWheelAdapter);
                    }
                }
            }
        });

        //日
        wv_start_date_time.setCurrentItem(timeIndex);
        time = timeList.get(timeIndex);
        timeArrayWheelAdapter.setCurrentIndex(timeIndex);
        wv_start_date_time.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the day selection changes here, and the day list stays as the last year or
                // month change built it.
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < timeList.size()) {
                    time = timeList.get(newValue);
                    timeIndex = newValue;

                    if (null != timeArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = timeArrayWheelAdapter.getItemText(wv_start_date_time.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, timeArrayWheelAdapter);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Values below 10 get a leading zero, so 7 becomes 07 while 12 stays 12.
     */
    private String formatTime(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }

    /**
     * Packs the three lists and three start indexes into the argument bundle that onCreateView
     * reads back, so the key strings on both sides must match.
     */
    public static SingleStartDateSelectDialog getDialog(ArrayList<DateEntity> yearList, ArrayList<DateEntity> monthList, ArrayList<TimeEntity> timeList, int yearIndex, int monthIndex, int timeIndex) {
        SingleStartDateSelectDialog dia = new SingleStartDateSelectDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("yearList", yearList);
        arguments.putSerializable("monthList", monthList);
        arguments.putSerializable("timeList", timeList);
        arguments.putInt("yearIndex", yearIndex);
        arguments.putInt("monthIndex", monthIndex);
        arguments.putInt("timeIndex", timeIndex);
        dia.setArguments(arguments);
        return dia;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Stretches the window to the full screen width while keeping its current height, then
        // pins it to the bottom center. It runs after super.onStart(), once the dialog window
        // exists.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the chosen year, month and day entities with their list positions, and those
     * positions can be passed back into getDialog to reopen at the same selection.
     */
    public interface OnClickListenerInterface {
        public void confirm(DateEntity yearDate, DateEntity monthDate, TimeEntity time, int yearIndex, int monthIndex, int timeIndex);

    }

    public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
        this.onClickListenerInterface = onClickListenerInterface;
    }
}
