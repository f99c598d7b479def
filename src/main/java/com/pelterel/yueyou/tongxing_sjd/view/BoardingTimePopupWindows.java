/*
 * A popup for picking a registration date with three wheels: year, month and day. The year and
 * month lists are built once, when the window is created. The day list is rebuilt from
 * Tools.getMonthDay whenever the year or month wheel stops, and the day index is clamped to the
 * new length. Each wheel's stop listener stores its position in yearIndex, monthIndex or dayIndex,
 * and the confirm button reads the three lists at those positions and passes the strings to the
 * listener. The title is set from brandName and carName each time the window is shown, so the
 * setters take effect on the next show.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.BoardingTimeDayArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.BoardingTimeMonthArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.BoardingTimeYearArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.model.NumberEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 上牌时间: full-width drop-down with three wheels (year, month, day) under the title
 * "brandName carName". The years are the last 20 up to this year, newest first.
 */
public class BoardingTimePopupWindows extends SupportPopupWindow {
    /**
     * Needed to rebuild the day adapter later and to size the window.
     */
    private Activity context;
    private String brandName;
    private String carName;
    private TextView tv_boarding_time_title;
    private WheelView wv_boarding_time_year;
    private WheelView wv_boarding_time_month;
    private WheelView wv_boarding_time_day;
    private BoardingTimeYearArrayWheelAdapter yearAdapter;
    private BoardingTimeMonthArrayWheelAdapter monthAdapter;
    private BoardingTimeDayArrayWheelAdapter dayAdapter;
    /**
     * Year strings; index 0 is the current year.
     */
    private ArrayList<NumberEntity> yearList = new ArrayList<>();
    private ArrayList<NumberEntity> monthList = new ArrayList<>();
    /**
     * Refilled in place by fillDays; its length is the day count of the chosen month.
     */
    private ArrayList<NumberEntity> dayList = new ArrayList<>();
    /**
     * Selected positions in the three lists. All start at 0, so the first selection is the current
     * year, month "01" and day "01".
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;

    public BoardingTimePopupWindows(Activity context, String brandName, String carName) {
        View conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_boarding_time_popupwindow, null);
        this.context = context;
        this.brandName = brandName;
        this.carName = carName;
        // Width of the default display in pixels, so the window spans the screen.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        // Only as high as its content, so a touch below it (outside) closes it.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window takes key and touch input, including the back key that
        // dismisses it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        initView(conentView);
    }

    private void initView(View view) {
        tv_boarding_time_title = (TextView) view.findViewById(R.id.tv_boarding_time_title);
        // Confirm: reports the strings at the three stored positions, then closes; with no
        // listener it only closes.
        view.findViewById(R.id.tv_boarding_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardingTimeClickListener != null) {
                    onBoardingTimeClickListener.getBoardingTime(yearList.get(yearIndex).getNumber(),
                            monthList.get(monthIndex).getNumber(), dayList.get(dayIndex).getNumber());
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_boarding_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Years run back from this year; e.g. with thisYear Y the list is Y, Y-1, ..., Y-19.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 20; i++) {
            yearList.add(new NumberEntity("" + (thisYear - i)));
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(new NumberEntity(formatTime(i)));
        }
        // Must come after the year and month lists are built, since it reads both at their current
        // positions.
        fillDays();

        wv_boarding_time_year = (WheelView) view.findViewById(R.id.wv_boarding_time_year);
        yearAdapter = new BoardingTimeYearArrayWheelAdapter(context, yearList);
        wv_boarding_time_year.setViewAdapter(yearAdapter);
        wv_boarding_time_year.setVisibleItems(3);
        wv_boarding_time_year.setCurrentItem(yearIndex);
        // The adapter gets the selected position separately from the wheel.
        yearAdapter.setCurrentIndex(yearIndex);

        wv_boarding_time_month = (WheelView) view.findViewById(R.id.wv_boarding_time_month);
        monthAdapter = new BoardingTimeMonthArrayWheelAdapter(context, monthList);
        wv_boarding_time_month.setViewAdapter(monthAdapter);
        wv_boarding_time_month.setVisibleItems(3);
        wv_boarding_time_month.setCurrentItem(monthIndex);
        monthAdapter.setCurrentIndex(monthIndex);

        wv_boarding_time_day = (WheelView) view.findViewById(R.id.wv_boarding_time_day);
        dayAdapter = new BoardingTimeDayArrayWheelAdapter(context, dayList);
        wv_boarding_time_day.setViewAdapter(dayAdapter);
        wv_boarding_time_day.setVisibleItems(3);
        wv_boarding_time_day.setCurrentItem(dayIndex);
        dayAdapter.setCurrentIndex(dayIndex);

        // 年添加滚动监听
        wv_boarding_time_year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only a finished scroll counts, and the position is range-checked before it is
                // stored.
                int newValue = wheel.getCurrentItem();
                if (newValue >= 0 && newValue < yearList.size()) {
                    yearIndex = newValue;
                    Tools.setTextViewSize(yearAdapter.getItemText(newValue).toString(), yearAdapter);
                    // A year change can change the day count of the chosen month, so the day wheel
                    // is rebuilt.
                    updateDays();
                }
            }
        });

        // 月添加滚动监听
        wv_boarding_time_month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if (newValue >= 0 && newValue < monthList.size()) {
                    monthIndex = newValue;
                    Tools.setTextViewSize(monthAdapter.getItemText(newValue).toString(), monthAdapter);
                    // The day list depends on the month, so it is rebuilt.
                    updateDays();
                }
            }
        });

        // 日添加滚动监听
        wv_boarding_time_day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if (newValue >= 0 && newValue < dayList.size()) {
                    // Only the day position changes; the other wheels do not depend on the day.
                    dayIndex = newValue;
                    Tools.setTextViewSize(dayAdapter.getItemText(newValue).toString(), dayAdapter);
                }
            }
        });
    }

    /**
     * 天数: "01" up to the day count of the chosen year and month.
     */
    private void fillDays() {
        // Cleared in place, so dayList stays the same object that the confirm button reads.
        dayList.clear();
        int days = Tools.getMonthDay(yearList.get(yearIndex).getNumber(), monthList.get(monthIndex).getNumber());
        for (int i = 1; i <= days; i++) {
            dayList.add(new NumberEntity(formatTime(i)));
        }
    }

    /**
     * Rebuilds the day wheel after a year or month change; the chosen day is kept, or becomes the
     * month's last day when the new month is shorter (31 → 30).
     */
    private void updateDays() {
        fillDays();
        // Example: position 30 ("31") with a 30-day month gives 30 entries, so dayIndex drops to
        // 29, which is "30".
        if (dayIndex >= dayList.size()) {
            dayIndex = dayList.size() - 1;
        }
        // A new adapter over the refilled list replaces the old one, so the wheel redraws with the
        // new length.
        dayAdapter = new BoardingTimeDayArrayWheelAdapter(context, dayList);
        wv_boarding_time_day.setViewAdapter(dayAdapter);
        wv_boarding_time_day.setCurrentItem(dayIndex);
        dayAdapter.setCurrentIndex(dayIndex);
    }

    /**
     * 显示两位数字, e.g. 5 gives "05"
     */
    private String formatTime(int time) {
        // Single digits get a leading zero and larger values pass unchanged; e.g. 12 gives "12".
        return time < 10 ? "0" + time : "" + time;
    }

    /**
     * Used only for the title, which is set in showPopupWindow, so a change shows on the next
     * show.
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * 显示popupWindow: drops down under parent when hidden, closes when showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The title is "brand model", each part passed through Tools.getTextData.
            tv_boarding_time_title.setText(Tools.getTextData(brandName) + " " + Tools.getTextData(carName));
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Receives the three selected strings as they are built here: the year as a plain number, and
     * the month and day zero-padded to two digits.
     */
    public interface OnBoardingTimeClickListener {
        void getBoardingTime(String year, String month, String day);
    }

    private OnBoardingTimeClickListener onBoardingTimeClickListener;

    /**
     * Replaces any earlier listener; null makes the confirm button only close the window.
     */
    public void setOnBoardingTimeClickListener(OnBoardingTimeClickListener onBoardingTimeClickListener) {
        this.onBoardingTimeClickListener = onBoardingTimeClickListener;
    }
}
