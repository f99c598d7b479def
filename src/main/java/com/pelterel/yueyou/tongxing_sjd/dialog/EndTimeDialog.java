/*
 * Shows a bottom-anchored dialog with three wheels for picking a year, month and day from string
 * lists passed in through the arguments Bundle, and reports the picked values to a listener on
 * confirm. The static getDialog factory packs the lists and starting indices into the Bundle, and
 * onCreateView reads them back, builds one adapter per wheel and seeds the selected strings and
 * indices. The year and month scroll listeners rebuild the day list for the new pair and reset the
 * day to the first entry, while the day listener only updates the day. Confirm sends the three
 * strings joined with dashes plus the three indices, then dismisses.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.EndTimeArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

public class EndTimeDialog extends DialogFragment {
    private WheelView wv_end_time_year;
    private WheelView wv_end_time_month;
    private WheelView wv_end_time_day;
    private EndTimeArrayWheelAdapter yearEndTimeArrayWheelAdapter;
    private EndTimeArrayWheelAdapter monthEndTimeArrayWheelAdapter;
    private EndTimeArrayWheelAdapter dayEndTimeArrayWheelAdapter;
    private OnClickListenerInterface onClickListenerInterface;
    private ArrayList<String> endYearList;
    private ArrayList<String> endMonthList;
    private ArrayList<String> endDayList;
    /**
     * Currently selected text of each wheel, kept in step with the matching index field by every
     * scroll listener and joined into the result on confirm.
     */
    private String endYear;
    private String endMonth;
    private String endDay;
    private int endYearIndex = 0;//年份在列表中的列数
    private int endMonthIndex = 0;//月份在列表中的列数
    private int endDayIndex = 0;  //天数在列表中的列数


    /**
     * Builds the untitled, cancelable view, reads the arguments and wires the wheels. The
     * arguments must have been set through getDialog, otherwise getArguments() returns null and
     * the first read throws; each starting index must lie inside its list, since ArrayList.get
     * throws for an out-of-range position.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_end_time, null);

        // 确认
        view.findViewById(R.id.tv_end_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, or no year chosen, the tap only closes the dialog;
                // otherwise the listener gets "year-month-day" built from the three selected
                // strings, followed by their indices, for example positions 1, 2 and 6.
                if(onClickListenerInterface!=null){
                    if(endYear!=null){
                        onClickListenerInterface.confirm(endYear+"-"+endMonth+"-"+endDay,endYearIndex,endMonthIndex,endDayIndex);
                    }
                }
                dismiss();
            }
        });

        // 取消
        view.findViewById(R.id.tv_end_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        endYearList = (ArrayList<String>) getArguments().getSerializable("endYearList");
        endMonthList = (ArrayList<String>) getArguments().getSerializable("endMonthList");
        //用于显示日期
        endDayList = (ArrayList<String>) getArguments().getSerializable("endDayList");
        endYearIndex = getArguments().getInt("endYearIndex");
        endMonthIndex = getArguments().getInt("endMonthIndex");
        endDayIndex = getArguments().getInt("endDayIndex");

        // 时间选择器-年
        wv_end_time_year = (WheelView) view.findViewById(R.id.wv_end_time_year);
        yearEndTimeArrayWheelAdapter = new EndTimeArrayWheelAdapter(getActivity(),endYearList);
        wv_end_time_year.setViewAdapter(yearEndTimeArrayWheelAdapter);
        wv_end_time_year.setVisibleItems(3);
        wv_end_time_year.setCurrentItem(endYearIndex);

        // The selected strings are seeded from the starting indices so that a confirm without any
        // scrolling still returns the initial selection.
        endYear = endYearList.get(endYearIndex);
        yearEndTimeArrayWheelAdapter.setCurrentIndex(endYearIndex);

        // 时间选择器-月
        wv_end_time_month = (WheelView) view.findViewById(R.id.wv_end_time_month);
        monthEndTimeArrayWheelAdapter = new EndTimeArrayWheelAdapter(getActivity(),endMonthList);
        wv_end_time_month.setViewAdapter(monthEndTimeArrayWheelAdapter);
        wv_end_time_month.setVisibleItems(3);
        wv_end_time_month.setCurrentItem(endMonthIndex);

        endMonth = endMonthList.get(endMonthIndex);
        monthEndTimeArrayWheelAdapter.setCurrentIndex(endMonthIndex);

        // 时间选择器-日
        wv_end_time_day = (WheelView) view.findViewById(R.id.wv_end_time_day);
        dayEndTimeArrayWheelAdapter = new EndTimeArrayWheelAdapter(getActivity(),endDayList);
        wv_end_time_day.setViewAdapter(dayEndTimeArrayWheelAdapter);
        wv_end_time_day.setVisibleItems(3);
        wv_end_time_day.setCurrentItem(endDayIndex);

        endDay = endDayList.get(endDayIndex);
        dayEndTimeArrayWheelAdapter.setCurrentIndex(endDayIndex);

        // 年添加滚动监听
        wv_end_time_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Positions outside the list are ignored, leaving the previous year and index
                // unchanged.
                if (newValue >= 0 && newValue < endYearList.size()) {
                    endYear = endYearList.get(newValue);
                    endYearIndex = newValue;

                    // The day list is emptied and refilled in place with one zero-padded entry per
                    // day counted by Tools.getMonthDay for the new year and the current month; a
                    // count of 30 yields "01" through "30".
                    endDayList.clear();
                    for (int i = 0; i < Tools.getMonthDay(endYear,endMonth); i++) {
                        endDayList.add(formatTime(i + 1));
                    }

                    // 设置adapter
                    dayEndTimeArrayWheelAdapter = new EndTimeArrayWheelAdapter(getActivity(),endDayList);
                    wv_end_time_day.setViewAdapter(dayEndTimeArrayWheelAdapter);
                    // 选中天数
                    endDayIndex = 0;
                    wv_end_time_day.setCurrentItem(endDayIndex);
                    // 设置dialog显示的默认时间
                    endDay = endDayList.get(endDayIndex);

                    if(yearEndTimeArrayWheelAdapter!=null){
                        // Reads the text at the wheel's current position and hands it, with the
                        // year adapter, to Tools.setTextViewSize.
                        String currentText = yearEndTimeArrayWheelAdapter.getItemText(wv_end_time_year.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText,yearEndTimeArrayWheelAdapter);
                    }
                }
            }
        });

        // 月添加滚动监听
        wv_end_time_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if (newValue >= 0 &&newValue < endMonthList.size()) {
                    // Mirrors the year listener: the day count is taken for the stored endYear
                    // together with the newly picked month, and the day resets to the first entry.
                    endMonth = endMonthList.get(newValue);
                    endMonthIndex = newValue;

                    endDayList.clear();
                    for (int i = 0; i < Tools.getMonthDay(endYear,endMonth); i++) {
                        endDayList.add(formatTime(i + 1));
                    }

                    // 设置adapter
                    dayEndTimeArrayWheelAdapter = new EndTimeArrayWheelAdapter(getActivity(),endDayList);
                    wv_end_time_day.setViewAdapter(dayEndTimeArrayWheelAdapter);
                    // 选中天数
                    endDayIndex = 0;
                    wv_end_time_day.setCurrentItem(endDayIndex);
                    // 设置dialog显示的默认时间
                    endDay = endDayList.get(endDayIndex);

                    if(monthEndTimeArrayWheelAdapter!=null){
                        String currentText = monthEndTimeArrayWheelAdapter.getItemText(wv_end_time_month.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText,monthEndTimeArrayWheelAdapter);
                    }
                }
            }
        });

        // 日添加滚动监听
        wv_end_time_day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if (newValue >= 0 && newValue < endDayList.size()) {
                    // Day scrolling only updates the day text and index; the year and month lists
                    // stay as they are.
                    endDay = endDayList.get(newValue);
                    endDayIndex = newValue;

                    if(dayEndTimeArrayWheelAdapter!=null){
                        String currentText = dayEndTimeArrayWheelAdapter.getItemText(wv_end_time_day.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText,dayEndTimeArrayWheelAdapter);
                    }
                }
            }
        });

        return view;
    }

    /**
     * 显示两个数字的时间，比如给定数字5，则返回字符串显示"05"
     * @param time  要格式化的时间
     * @return  格式化之后的时间字符串
     */
    private String formatTime(int time) {
        String s;
        // Values below 10 get a leading zero, so 5 becomes "05" while 12 stays "12".
        if (time < 10) {
            s = "0" + time;
        } else {
            s = "" + time;
        }

        return s;
    }

    /**
     * 构建EndTimeDialog对象
     * @param endYearList       待显示的年份
     * @param endMonthList      待显示的月份
     * @param endDayList        待显示的天数
     * @param endYearIndex      年份在列表中的位置
     * @param endMonthIndex     月份在列表中的位置
     * @param endDayIndex       日期在列表中的位置
     * @return EndTimeDialog对象
     */
    public static EndTimeDialog getDialog(ArrayList<String> endYearList,int endYearIndex,ArrayList<String> endMonthList,
                                          int endMonthIndex, ArrayList<String> endDayList,int endDayIndex){
        // The keys must match those read back in onCreateView; passing the state as arguments lets
        // the framework recreate the fragment with the same lists and indices.
        EndTimeDialog dialog = new EndTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("endYearList",endYearList);
        bundle.putSerializable("endMonthList",endMonthList);
        bundle.putSerializable("endDayList",endDayList);
        bundle.putInt("endYearIndex",endYearIndex);
        bundle.putInt("endMonthIndex",endMonthIndex);
        bundle.putInt("endDayIndex",endDayIndex);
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
        void confirm(String endTime,int endYearIndex,int endMonthIndex,int endDayIndex);
    }

    /**
     * Only one listener is held, so a later call replaces an earlier one; without any listener,
     * confirm just dismisses.
     */
    public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
        this.onClickListenerInterface = onClickListenerInterface;
    }
}
