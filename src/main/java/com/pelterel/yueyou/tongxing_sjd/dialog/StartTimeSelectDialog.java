/*
 * Shows two three-row wheel pickers, one over the date entities and one over the time entities,
 * and reports the chosen pair with their positions. The static getDialog factory puts both lists
 * and both start positions into the fragment arguments, and onCreateView reads them back before
 * initWheel builds the wheels. Each wheel's scroll listener updates the shared date/time fields
 * and their indices when scrolling stops. The Confirm button passes those four values to the
 * listener registered through setOnClicklistener and then closes the dialog.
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
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

public class StartTimeSelectDialog extends DialogFragment{

    /**
     * Entity currently shown on each wheel. Both are null until initWheel runs, and Confirm only
     * reports when both are set.
     */
    private TimeEntity date;
    private TimeEntity time;
    private ArrayList<TimeEntity> dateList;
    private ArrayList<TimeEntity> timeList;
    /**
     * Wheel positions, seeded from the arguments and updated after each finished scroll. They are
     * returned in confirm so the caller can reopen the dialog at the same positions.
     */
    private int dateIndex = 0;
    private int timeIndex = 0;
    private HourArrayWheelAdapter hourArrayWheelAdapter;
    private MinuteArrayWheelAdapter minuteArrayWheelAdapter;

    private WheelView wv_start_time_hour, wv_start_time_minute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title is removed here, before the view is returned, so the dialog window is built
        // without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_start_time_select, null);

        /*确定*/
        view.findViewById(R.id.tv_start_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes either way, so with no listener registered, Confirm behaves
                // like Cancel.
                if (onClickListenerInterface != null && date != null && time != null){
                    onClickListenerInterface.confirm(date,time,dateIndex,timeIndex);
                }
                dismiss();
            }
        });

        /*取消*/
        view.findViewById(R.id.tv_start_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // These keys must match the ones written in getDialog, so the fragment has to be created
        // through that factory.
        dateList = (ArrayList<TimeEntity>) getArguments().getSerializable("dateList");
        timeList = (ArrayList<TimeEntity>) getArguments().getSerializable("timeList");
        dateIndex = getArguments().getInt("dateIndex");
        timeIndex = getArguments().getInt("timeIndex");

        initWheel(view);
        return view;
    }

    public interface OnClickListenerInterface {
        void confirm(TimeEntity date, TimeEntity time, int dateIndex, int timeIndex);
    }

    private OnClickListenerInterface onClickListenerInterface;

    /**
     * Keeping the values in fragment arguments lets the framework restore them if it re-creates
     * the fragment.
     */
    public static StartTimeSelectDialog getDialog(ArrayList<TimeEntity> dateList, ArrayList<TimeEntity> timeList,
                                                  int dateIndex, int timeIndex) {

        StartTimeSelectDialog dialog = new StartTimeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dateList", dateList);
        bundle.putSerializable("timeList", timeList);
        bundle.putInt("dateIndex", dateIndex);
        bundle.putInt("timeIndex", timeIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to the full display width, keeps its current height and anchors it
        // to the bottom edge. This runs each time the dialog starts.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*
    * 初始化时间显示
    * */
    private void initWheel(View view) {

        wv_start_time_hour = (WheelView) view.findViewById(R.id.wv_start_time_hour);
        wv_start_time_minute = (WheelView) view.findViewById(R.id.wv_start_time_minute);
        hourArrayWheelAdapter = new HourArrayWheelAdapter(getActivity(), dateList);
        wv_start_time_hour.setViewAdapter(hourArrayWheelAdapter);
        minuteArrayWheelAdapter = new MinuteArrayWheelAdapter(getActivity(), timeList);
        wv_start_time_minute.setViewAdapter(minuteArrayWheelAdapter);
        wv_start_time_hour.setVisibleItems(3);
        wv_start_time_minute.setVisibleItems(3);

        DebugUtility.showLog("dateIndex=="+dateIndex);

        // The initial selection is read directly because the scroll listener fires only when a
        // scroll finishes. dateIndex must be between 0 and size-1. For example, dateIndex 2 with
        // five dates shows the third item and sets date to dateList.get(2).
        wv_start_time_hour.setCurrentItem(dateIndex);
        date = dateList.get(dateIndex);
        hourArrayWheelAdapter.setCurrentIndex(dateIndex);
        wv_start_time_hour.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                int newValue = wheel.getCurrentItem();
                // Positions outside the list are ignored, so the last valid date and index stay in
                // place.
                if (newValue < 0 || newValue >= dateList.size()) {
                    return;
                }

                date = dateList.get(newValue);

                dateIndex = newValue;

                if (hourArrayWheelAdapter != null) {
                    // Reads the label at the wheel's new position and passes it, together with the
                    // adapter, to Tools.setTextViewSize.
                    String currentText = hourArrayWheelAdapter
                            .getItemText(wv_start_time_hour.getCurrentItem()).toString();
                    Tools.setTextViewSize(currentText, hourArrayWheelAdapter);
                }
            }
        });

        // The time wheel follows the same pattern as the date wheel, so timeIndex must also be
        // within timeList.
        wv_start_time_minute.setCurrentItem(timeIndex);
        time = timeList.get(timeIndex);
        minuteArrayWheelAdapter.setCurrentIndex(timeIndex);
        wv_start_time_minute.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                int newValue = wheel.getCurrentItem();
                if (newValue < 0 || newValue >= timeList.size()) {
                    return;
                }

                time = timeList.get(newValue);

                timeIndex = newValue;

                if (minuteArrayWheelAdapter != null) {
                    String currentText = minuteArrayWheelAdapter
                            .getItemText(wv_start_time_minute.getCurrentItem()).toString();
                    Tools.setTextViewSize(currentText, minuteArrayWheelAdapter);
                }
            }
        });
    }

    /**
     * Must be called before the user presses Confirm, or the selection is dropped.
     */
    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
