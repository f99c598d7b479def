/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three wheels of plain
 * strings for year, month and day. The wheels are built from lists and start indexes that
 * getDialog stores in the argument bundle. onCreateView sets the first startYear, startMonth and
 * startDay strings and their indexes before it attaches the scroll listeners. When a scroll of the
 * year or month wheel finishes, startDayList is cleared and refilled with zero-padded numbers, a
 * fresh day adapter is installed and the day wheel moves to its first entry; a day scroll only
 * records the new day. Pressing sure joins the three strings with hyphens and reports them with
 * the indexes before the dialog dismisses.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.StartTimeArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

public class StartTimeDialog extends DialogFragment {

    private WheelView wv_start_time_year;
    private StartTimeArrayWheelAdapter yearStartTimeArrayWheelAdapter;

    private WheelView wv_start_time_month;
    private StartTimeArrayWheelAdapter monthStartTimeArrayWheelAdapter;

    private WheelView wv_start_time_day;
    private StartTimeArrayWheelAdapter dayStartTimeArrayWheelAdapter;

    /**
     * The year and month entries go to Tools.getMonthDay unchanged, so their text must be in
     * whatever form that method accepts, while the day entries are rebuilt here as two-digit
     * strings.
     */
    private ArrayList<String> startYearList;
    private ArrayList<String> startMonthList;
    private ArrayList<String> startDayList;

    /**
     * These hold the selected texts, kept in step with the wheels and joined together in confirm.
     */
    private String startYear;
    private String startMonth;
    private String startDay;

    /**
     * These are the positions of the selected texts; they are read from the arguments, where a
     * missing key gives 0.
     */
    private int startYearIndex = 0;
    private int startMonthIndex = 0;
    private int startDayIndex = 0;

    private OnClickListenerInterface onClickListenerInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_start_time, null);

        view.findViewById(R.id.tv_start_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only startYear is checked before reporting. The reported string is
                // year-month-day joined by hyphens, so year text A, month text B and day 05 give
                // A-B-05.
                if (onClickListenerInterface != null && startYear != null) {
                    onClickListenerInterface.confirm(startYear + "-" + startMonth + "-" + startDay, startYearIndex, startMonthIndex, startDayIndex);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_start_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These keys match the ones getDialog writes, and each start index must lie inside its
        // list because get is called with it below.
        startYearList = (ArrayList<String>) getArguments().getSerializable("startYearList");
        startMonthList = (ArrayList<String>) getArguments().getSerializable("startMonthList");
        startDayList = (ArrayList<String>) getArguments().getSerializable("startDayList");

        startYearIndex = getArguments().getInt("startYearIndex");
        startMonthIndex = getArguments().getInt("startMonthIndex");
        startDayIndex = getArguments().getInt("startDayIndex");

        wv_start_time_year = (WheelView) view.findViewById(R.id.wv_start_time_year);
        wv_start_time_month = (WheelView) view.findViewById(R.id.wv_start_time_month);
        wv_start_time_day = (WheelView) view.findViewById(R.id.wv_start_time_day);

        //设置滚轮适配器
        yearStartTimeArrayWheelAdapter = new StartTimeArrayWheelAdapter(getActivity(), startYearList);
        wv_start_time_year.setViewAdapter(yearStartTimeArrayWheelAdapter);

        monthStartTimeArrayWheelAdapter = new StartTimeArrayWheelAdapter(getActivity(), startMonthList);
        wv_start_time_month.setViewAdapter(monthStartTimeArrayWheelAdapter);

        dayStartTimeArrayWheelAdapter = new StartTimeArrayWheelAdapter(getActivity(), startDayList);
        wv_start_time_day.setViewAdapter(dayStartTimeArrayWheelAdapter);

        //设置显示的条目
        wv_start_time_year.setVisibleItems(3);
        wv_start_time_month.setVisibleItems(3);
        wv_start_time_day.setVisibleItems(3);

        //年
        wv_start_time_year.setCurrentItem(startYearIndex);
        startYear = startYearList.get(startYearIndex);
        yearStartTimeArrayWheelAdapter.setCurrentIndex(startYearIndex);

        //月
        wv_start_time_month.setCurrentItem(startMonthIndex);
        startMonth = startMonthList.get(startMonthIndex);
        monthStartTimeArrayWheelAdapter.setCurrentIndex(startMonthIndex);

        //日
        wv_start_time_day.setCurrentItem(startDayIndex);
        startDay = startDayList.get(startDayIndex);
        dayStartTimeArrayWheelAdapter.setCurrentIndex(startDayIndex);
        wv_start_time_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < startYearList.size()) {
                    startYear = startYearList.get(newValue);
                    startYearIndex = newValue;
                    // The day list is cleared in place and refilled from the count that
                    // Tools.getMonthDay returns for the raw year and month strings. A count of 29
                    // gives 01 through 29, with no suffix.
                    startDayList.clear();
                    for (int i = 0; i < Tools.getMonthDay(startYear, startMonth); i++) {
                        startDayList.add(formatTime(i + 1));
                    }
                    DebugUtility.showLog("startDayList1==" + startDayList.size());
                    // A new adapter over the refilled list is attached rather than reusing the old
                    // one.
                    dayStartTimeArrayWheelAdapter = new StartTimeArrayWheelAdapter(getActivity(), startDayList);
                    wv_start_time_day.setViewAdapter(dayStartTimeArrayWheelAdapter);
                    // The day goes back to the first entry because the old index may lie past the
                    // end of a shorter list; index 30 against 28 entries would make get throw.
                    startDayIndex = 0;
                    wv_start_time_day.setCurrentItem(startDayIndex);
                    startDay = startDayList.get(startDayIndex);

                    if (null != yearStartTimeArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = yearStartTimeArrayWheelAdapter.getItemText(wv_start_time_year.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, yearStartTimeArrayWheelAdapter);
                    }
                }
            }
        });

        wv_start_time_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < startMonthList.size()) {
                    // This mirrors the year listener, using the new month with the current year.
                    startMonth = startMonthList.get(newValue);
                    startMonthIndex = newValue;
                    startDayList.clear();
                    for (int i = 0; i < Tools.getMonthDay(startYear, startMonth); i++) {
                        startDayList.add(formatTime(i + 1));
                    }
                    DebugUtility.showLog("startDayList2==" + startDayList.size());
                    dayStartTimeArrayWheelAdapter = new StartTimeArrayWheelAdapter(getActivity(), startDayList);
                    wv_start_time_day.setViewAdapter(dayStartTimeArrayWheelAdapter);
                    startDayIndex = 0;
                    wv_start_time_day.setCurrentItem(startDayIndex);
                    startDay = startDayList.get(startDayIndex);

                    if (null != monthStartTimeArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = monthStartTimeArrayWheelAdapter.getItemText(wv_start_time_month.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, monthStartTimeArrayWheelAdapter);
                    }

                }
            }
        });

        wv_start_time_day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // 获取当前WheelView显示的数据，用newValue直接获取会报越界异常
                if (newValue >= 0 && newValue < startDayList.size()) {
                    // Only the day changes here, and the list stays as the last year or month
                    // change built it.
                    startDay = startDayList.get(newValue);
                    startDayIndex = newValue;

                    if (null != dayStartTimeArrayWheelAdapter) {
                        // 通过 getItemText(value) 可直接获取与WheelView的index对应的Item内容
                        String currentText = dayStartTimeArrayWheelAdapter.getItemText(wv_start_time_day.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, dayStartTimeArrayWheelAdapter);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Values below 10 get a leading zero, so 3 becomes 03 while 15 stays 15.
     */
    private String formatTime(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }

    /**
     * The parameters pair each list with its index, while the bundle stores all lists first; the
     * key strings must match the reads in onCreateView.
     */
    public static StartTimeDialog getDialog(ArrayList<String> startYearList, int startYearIndex, ArrayList<String> startMonthList, int startMonthIndex, ArrayList<String> startDayList, int startDayIndex) {
        StartTimeDialog dia = new StartTimeDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("startYearList", startYearList);
        arguments.putSerializable("startMonthList", startMonthList);
        arguments.putSerializable("startDayList", startDayList);
        arguments.putInt("startYearIndex", startYearIndex);
        arguments.putInt("startMonthIndex", startMonthIndex);
        arguments.putInt("startDayIndex", startDayIndex);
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
        // Uses the full screen width and keeps the window's current height, then anchors it to the
        // bottom center. This happens after super.onStart() so the dialog window is available.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * confirm receives the hyphen-joined text plus the three positions, which can be passed back
     * into getDialog to reopen at the same selection.
     */
    public interface OnClickListenerInterface {
        public void confirm(String startTime, int yearIndex, int monthIndex, int dayIndex);

    }

    public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
        this.onClickListenerInterface = onClickListenerInterface;
    }
}
