/*
 * Lets a user fill in and publish a trip: start and end place, optional through areas, a single
 * date or a set of repeat dates, start time, seat count, vehicle, price and remarks. onCreate
 * binds the views, builds the week, seat and date pickers in initTimeData, and fetches the car,
 * whose id later gates publishing. Every click goes through onClick, which first copies the
 * current form text into fields and then branches on the view id to open a picker, a dialog or
 * another screen. Chosen places come back through onActivityResult, which also clears the through
 * areas. Publishing checks the copied fields in order, posts them in confirmationRelease, and on
 * success opens the confirmation screen and closes this one.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ProvinceBean;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ThroughAreaEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.model.TimeEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.model.WeekEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.result.BaseUrlResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CarInfoResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CommonStrokeResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.RepeatStartDateSelectDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.ThroughAreaSelectDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.StringUtil;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observable;

public class ReleaseItineraryActivity extends BaseFragmentActivity {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;

    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;

    @InjectView(R.id.tv_release_itinerary_start)
    TextView tv_release_itinerary_start;                    //起点

    @InjectView(R.id.tv_release_itinerary_common_stroke)
    TextView tv_release_itinerary_common_stroke;            //常用路线

    @InjectView(R.id.tv_release_itinerary_target)
    TextView tv_release_itinerary_target;                   //目的地

    @InjectView(R.id.tv_release_itinerary_single)
    TextView tv_release_itinerary_single;                   //单次

    @InjectView(R.id.tv_release_itinerary_repeat)
    TextView tv_release_itinerary_repeat;                   //重复

    @InjectView(R.id.tv_release_itinerary_single_time)
    TextView tv_release_itinerary_single_time;

    @InjectView(R.id.tv_release_itinerary_number)
    TextView tv_release_itinerary_number;                   //人数

    @InjectView(R.id.tv_release_itinerary_vehicle)
    TextView tv_release_itinerary_vehicle;                  //车辆

    @InjectView(R.id.et_release_itinerary_price)
    EditText et_release_itinerary_price;                    //价格

    @InjectView(R.id.tv_release_itinerary_price_prompt)
    TextView tv_release_itinerary_price_prompt;             //价格提示

    @InjectView(R.id.v_release_itinerary_price_prompt_line)
    View v_release_itinerary_price_prompt_line;             //价格提示线

    @InjectView(R.id.et_release_itinerary_remarks)
    EditText et_release_itinerary_remarks;                  //备注

    @InjectView(R.id.tv_release_itinerary_confirmation_release)
    TextView tv_release_itinerary_confirmation_release;     //确认发布

    @InjectView(R.id.tv_release_itinerary_start_time)
    TextView tv_release_itinerary_start_time;

    @InjectView(R.id.tv_release_itinerary_repeat_time)
    TextView tv_release_itinerary_repeat_time;

    @InjectView(R.id.iv_release_itinerary_top)
    ImageView iv_release_itinerary_top;

    @InjectView(R.id.tv_release_itinerary_through)
    TextView tv_release_itinerary_through;                  //途经

    /**
     * Request codes that let onActivityResult tell which screen a result came from: the start city
     * picker, the end city picker, or the common route list.
     */
    private static final int SELECT_START_CITY_REQUEST_CODE = 100;
    private static final int SELECT_END_CITY_REQUEST_CODE = 200;
    private static final int COMMON_STROKE_REQUEST = 1;     //常用行程

    private int yearSize = 2;
    private int dateSize = 12;
    private int weekSize = 7;
    private int timeSize = 31;
    /**
     * personSize gives the seat labels 1人 to 9人. hourSize and minuteSize describe a 24-hour day
     * cut into twelve five-minute slots, so minute index i stands for i*5 minutes.
     */
    private int personSize = 9;
    private int hourSize = 24;
    private int minuteSize = 12;
    private int currYearIndex = 0;
    private int currMonthIndex = 0;
    private int currTimeIndex = 0;
    private int currDateIndex = 0;
    /**
     * Starting wheel positions for both start-time pickers. In this class only getCurrStartHMIndex
     * changes them from 0.
     */
    private int currStartHourIndex = 0;
    private int currStartMinuteIndex = 0;
    /**
     * dates holds the repeat days as 'date hour' items joined by commas, for the request.
     * formatDates holds the same days as month-day text, for display and for the confirmation
     * screen.
     */
    private String dates = "";
    private String formatDates = "";
    /**
     * Province, city and region of the start and end, set in onActivityResult. The region stays
     * empty when a whole city was picked. City and region drive both the through-area list and the
     * publish request.
     */
    private String startProvince = "";
    private String startCity = "";
    private String startRegion = "";
    private String endProvince = "";
    private String endCity = "";
    private String endRegion = "";
    /**
     * 0 means a single trip and 1 a repeating one. The value is sent as the repeated parameter,
     * and it also decides which date field publishing checks.
     */
    private int startTimeType = 0;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private Calendar c;
    private OptionsPickerView startTimeOptions;
    private OptionsPickerView startTimeOptions2;
    private OptionsPickerView personSelectOptions;
    private OptionsPickerView singleStartDateOptions;
    private ArrayList<String> personList;
    private ArrayList<TimeEntity> timeList;
    private ArrayList<WeekEntity> weekList;
    /**
     * hourList and minuteList hold the full day. The Intercept lists hold only the times still
     * ahead today, and minuteListIntercept2 gives one minute list per remaining hour. All of them
     * are allocated in initTimeData and cleared and refilled on each start-time click.
     */
    private ArrayList<TimeEntity> hourList;
    private ArrayList<TimeEntity> minuteList;
    private ArrayList<TimeEntity> hourListIntercept;
    private ArrayList<TimeEntity> minuteListIntercept;
    private ArrayList<TimeEntity> minuteListIntercept1;
    private ArrayList<ArrayList<TimeEntity>> minuteListIntercept2;
    /**
     * The last route picked from the common route list. getLinePriceListener refills the form from
     * it when it is set.
     */
    private CommonStrokeResult.Page page;
    private ThroughAreaSelectDialog throughAreaSelectDialog;
    private RepeatStartDateSelectDialog repeatStartDateSelectDialog;
    private String startTime;
    private String fomatTime;
    /**
     * A snapshot of the form, taken at the top of every onClick. The publish request and the
     * confirmation screen read these fields, so they reflect the form as it stood at the last
     * click.
     */
    private String start, target, startHours, currPerson, currVehicle, currPrice, remarks, startDate, carId, singleDate;
    /**
     * The through areas returned by the selection dialog. They are cleared whenever a start, an
     * end or a route comes back, and sent as channel only when non-empty.
     */
    private String through;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before ButterKnife.inject, and injection must finish before
        // initView touches the title and back views.
        setContentView(R.layout.activity_release_itinerary);
        ButterKnife.inject(this);

        initView();
        // The car request runs once, at creation. Until it answers successfully, carId stays null
        // and a publish click only writes a log line.
        getCarInfo();
    }

    private void initView() {
        tv_top_common_title.setText(R.string.release_itinerary);
        iv_top_common_return.setVisibility(View.VISIBLE);
        initTimeData();
    }

    @OnClick({R.id.iv_release_itinerary_top, R.id.iv_top_common_return, R.id.tv_release_itinerary_start,
            R.id.tv_release_itinerary_target, R.id.tv_release_itinerary_through, R.id.tv_release_itinerary_confirmation_release,
            R.id.tv_release_itinerary_repeat, R.id.tv_release_itinerary_single, R.id.tv_release_itinerary_start_time, R.id.tv_release_itinerary_common_stroke,
            R.id.tv_release_itinerary_number, R.id.tv_release_itinerary_single_time, R.id.tv_release_itinerary_repeat_time,
            R.id.tv_release_itinerary_vehicle})
    public void onClick(View view) {
        // Every click, whatever its target, first copies the form into fields, so the later
        // branches and the asynchronous publish request all see the same snapshot. The seat label
        // loses its 人 suffix, so '3人' becomes '3', and the price and remarks are trimmed.
        start = tv_release_itinerary_start.getText().toString();                //起点
        target = tv_release_itinerary_target.getText().toString();              //目的地
        startHours = tv_release_itinerary_start_time.getText().toString();      //开始时间
        currPerson = tv_release_itinerary_number.getText().toString().replace("人", "");       //人数
        currVehicle = tv_release_itinerary_vehicle.getText().toString();        //车辆
        currPrice = et_release_itinerary_price.getText().toString().trim();     //价格
        remarks = et_release_itinerary_remarks.getText().toString().trim();     //备注
        switch (view.getId()) {
            case R.id.iv_release_itinerary_top:
                WebViewActivity.create(ReleaseItineraryActivity.this, "官方红包活动", "https://download.carpool.example/app/uploadImgs/subsidy.html");
                break;
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_release_itinerary_start:
                // The start and end places use the same picker with different second arguments and
                // request codes, so onActivityResult can tell the two results apart.
                SelectCityActivity.launch(ReleaseItineraryActivity.this, 0, SELECT_START_CITY_REQUEST_CODE);
                break;
            case R.id.tv_release_itinerary_common_stroke:
                CommonStrokeActivity.launch(ReleaseItineraryActivity.this, 1, COMMON_STROKE_REQUEST);
                break;
            case R.id.tv_release_itinerary_target:
                SelectCityActivity.launch(ReleaseItineraryActivity.this, 1, SELECT_END_CITY_REQUEST_CODE);
                break;
            case R.id.tv_release_itinerary_through:
                // The through areas come from both cities, so both must be chosen before the area
                // list is fetched.
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_place_of_departure));
                } else if (TextUtils.isEmpty(target)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_destination));
                } else {
                    getProvinceJsonData();
                }
                break;
            case R.id.tv_release_itinerary_single:
                // Switching mode restyles both buttons and shows only the matching date field. The
                // other field keeps its text, but the publish check reads only the field of the
                // current mode.
                resetChildrenTextAndColor();
                startTimeType = 0;
                tv_release_itinerary_single.setBackgroundResource(R.drawable.release_itinerary_selected_bg);
                tv_release_itinerary_single.setTextColor(getResources().getColor(R.color.main_green));
                tv_release_itinerary_single_time.setVisibility(View.VISIBLE);
                tv_release_itinerary_repeat_time.setVisibility(View.GONE);
                break;
            case R.id.tv_release_itinerary_repeat:
                resetChildrenTextAndColor();
                startTimeType = 1;
                tv_release_itinerary_repeat.setBackgroundResource(R.drawable.release_itinerary_selected_bg);
                tv_release_itinerary_repeat.setTextColor(getResources().getColor(R.color.main_green));
                tv_release_itinerary_single_time.setVisibility(View.GONE);
                tv_release_itinerary_repeat_time.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_release_itinerary_single_time:
                if (singleStartDateOptions != null) {
                    singleStartDateOptions.show();
                }
                break;
            case R.id.tv_release_itinerary_repeat_time:
                // A new dialog is built from weekList on every click.
                repeatStartDateSelectDialog = RepeatStartDateSelectDialog.getDialog(weekList);
                repeatStartDateSelectDialog.setOnClicklistener(new RepeatStartDateSelectDialog.OnClickListenerInterface() {
                    @Override
                    public void confirm(ArrayList<WeekEntity> dateList) {
                        DebugUtility.showLog("dateList==" + dateList.toString());
                        // The text is rebuilt from scratch on each confirm. A day is added only if
                        // it is selected and its date is not already in dates. Each day adds 'date
                        // hour,' to dates and month, day and a space to formatDates.
                        dates = "";
                        formatDates = "";
                        for (int i = 0; i < dateList.size(); i++) {
                            if (dateList.get(i).getIsSelect() && !dates.contains("" + dateList.get(i).getDate())) {
                                dates += dateList.get(i).getDate() + " hour,";
                                formatDates += dateList.get(i).getMonth() + dateList.get(i).getDay() + " ";
                            }
                        }
                        // The label is emptied first, so a confirm with nothing selected leaves it
                        // blank, and publishing then rejects it.
                        tv_release_itinerary_repeat_time.setText("");
                        if (!TextUtils.isEmpty(dates) && !TextUtils.isEmpty(formatDates)) {
                            // Cuts the trailing comma and the trailing space. With two days, dates
                            // becomes 'D1 hour,D2 hour', and the label turns 'MM月DD日 MM月DD日' into
                            // 'MM/DD MM/DD'. confirmationRelease later swaps each 'hour' for the
                            // start time.
                            dates = dates.substring(0, dates.length() - 1);
                            formatDates = formatDates.substring(0, formatDates.length() - 1);
                            DebugUtility.showLog("dates==" + dates);
                            tv_release_itinerary_repeat_time.setText(formatDates.replace("月", "/").replace("日", ""));
                        }
                    }
                });
                repeatStartDateSelectDialog.show(getSupportFragmentManager(), "repeatDateTime");
                break;
            case R.id.tv_release_itinerary_start_time:
                //时间选择器
                c = Calendar.getInstance();
                hourList.clear();
                minuteList.clear();
                hourListIntercept.clear();
                minuteListIntercept.clear();
                minuteListIntercept1.clear();
                minuteListIntercept2.clear();
                // Each hour label is two digits plus 点, for example '07点'. Every hour goes into
                // hourList, and the same TimeEntity object is shared with hourListIntercept when
                // it is kept there.
                for (int i = 0; i < hourSize; i++) {
                    TimeEntity time = new TimeEntity();
                    time.setStartTime(formatTime(i) + "点");
                    hourList.add(time);
                    // The list runs from the current hour to 23; when the current minute is
                    // 55–59 the current hour is dropped further down.
                    if (c.get(Calendar.MINUTE) / 5 == minuteSize - 1) {
                        if (c.get(Calendar.HOUR_OF_DAY) < i + 1) {
                            hourListIntercept.add(time);
                        }
                    } else {
                        if (c.get(Calendar.HOUR_OF_DAY) <= i) {
                            hourListIntercept.add(time);
                        }
                    }
                }
                // The trimmed lists apply only to a single trip whose date is today. Repeat trips
                // and single trips on other days get the full 24 hours with twelve five-minute
                // slots each.
                if (startTimeType == 0) {
                    // Built in the same year年 month月 day日 form the date picker writes into
                    // startDate, so the two can be compared as plain text.
                    String currYearMonth = formatTime(c.get(Calendar.YEAR)) + "年" + formatTime(c.get(Calendar.MONTH) + 1) + "月" + formatTime(c.get(Calendar.DAY_OF_MONTH)) + "日";
                    if (startDate != null && startDate.equals(currYearMonth)) {
                        // Only for a trip today: at minute 55–59 the current hour has no slot left
                        // and is dropped, so at 14:57 the hours become 15–23. The size check
                        // covers 23:55–23:59, when the list is already empty.
                        if (c.get(Calendar.MINUTE) / 5 == minuteSize - 1) {
                            if (hourListIntercept.size() > 0)
                                hourListIntercept.remove(0);
                        }
                        // The first remaining hour gets only the slots after the current one. At
                        // 14:20, MINUTE/5 is 4, so the list runs from 25分 to 55分. At 14:57 the
                        // loop starts at 12 and adds nothing, so the list is skipped and hour 15
                        // gets a full list instead.
                        for (int i = c.get(Calendar.MINUTE) / 5 + 1; i < minuteSize; i++) {
                            TimeEntity time = new TimeEntity();
                            time.setStartTime(formatTime(i * 5) + "分");
                            minuteListIntercept.add(time);
                        }
                        if (minuteListIntercept.size() > 0)
                            minuteListIntercept2.add(minuteListIntercept);
                        // One full 00分–55分 list is built, and that same list object is appended
                        // for each further hour. This leaves minuteListIntercept2 with one entry
                        // per hour in hourListIntercept, which the linked picker needs for
                        // minute.get(options1). At 14:20 that means ten hours, 14 to 23: one
                        // partial list and nine full ones.
                        for (int i = 0; i < minuteSize; i++) {
                            TimeEntity time = new TimeEntity();
                            time.setStartTime(formatTime(i * 5) + "分");
                            minuteListIntercept1.add(time);
                        }
                        while (minuteListIntercept2.size() < hourListIntercept.size()) {
                            minuteListIntercept2.add(minuteListIntercept1);
                        }
                        // Once built, the picker is reused. Later clicks refill the same list
                        // objects it was given and show it again, without passing the lists in
                        // anew.
                        if (startTimeOptions2 != null) {
                            startTimeOptions2.show();
                        } else {
                            initStartTimeOptions2(hourListIntercept, minuteListIntercept2);
                        }
                    } else {
                        // startTimeOptions serves both the not-today single path and the repeat
                        // path. It is built on first use with hourList and minuteList and reused
                        // after that.
                        for (int i = 0; i < minuteSize; i++) {
                            TimeEntity time = new TimeEntity();
                            time.setStartTime(formatTime(i * 5) + "分");
                            minuteList.add(time);
                        }
                        if (startTimeOptions != null) {
                            startTimeOptions.show();
                        } else {
                            initStartTimeOptions(hourList, minuteList);
                        }
                    }
                } else {
                    for (int i = 0; i < minuteSize; i++) {
                        TimeEntity time = new TimeEntity();
                        time.setStartTime(formatTime(i * 5) + "分");
                        minuteList.add(time);
                    }
                    if (startTimeOptions != null) {
                        startTimeOptions.show();
                    } else {
                        initStartTimeOptions(hourList, minuteList);
                    }
                }
                break;
            case R.id.tv_release_itinerary_number:
                // The seat picker is built in initTimeData; choosing a seat count writes the label
                // with its 人 suffix.
                if (personSelectOptions != null)
                    personSelectOptions.show();
                break;
            case R.id.tv_release_itinerary_confirmation_release:
                //确认发布
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_place_of_departure));
                } else if (TextUtils.isEmpty(target)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_destination));
                } else {
                    if (startTimeType == 0) {
                        if (TextUtils.isEmpty(tv_release_itinerary_single_time.getText().toString())) {
                            ToastUtils.showToast(getResources().getString(R.string.select_single_start_date));
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(tv_release_itinerary_repeat_time.getText().toString())) {
                            ToastUtils.showToast(getResources().getString(R.string.select_repeat_start_date));
                            return;
                        }
                    }
                    // Checks run in this order and stop at the first failure. The price must be
                    // non-empty, pass Tools.isTwoNumber and be above zero.
                    if (TextUtils.isEmpty(startHours)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_select_start_time));
                    } else if (TextUtils.isEmpty(currPerson)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_select_number_of_passengers));
                    } else if (TextUtils.isEmpty(currVehicle)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_select_vehicle));
                    } else if (TextUtils.isEmpty(currPrice)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_ticket_price));
                    } else if (!Tools.isTwoNumber(currPrice)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_correct_ticket_price));
                    } else if (Float.parseFloat(currPrice) <= 0) {
                        ToastUtils.showToast(getResources().getString(R.string.input_correct_ticket_price));
                    } else {
                        // When Tools.isFastClick() reports a rapid repeat, nothing is sent. A null
                        // carId, meaning the car info has not loaded or failed to load, only
                        // writes a log line.
                        if (Tools.isFastClick()) {
                        } else if (carId != null) {
                            confirmationRelease();
                        } else {
                            DebugUtility.showLog("carId==" + carId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取省市区数据
     */
    HttpOnNextListener<String> provinceJsonDataListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            // Parses the region JSON and takes the area lists of the start and end cities. It then
            // drops each end's own region from its list and merges the two lists into unselected
            // candidates.
            ArrayList<ProvinceBean> provinceList = Tools.getProvinceData(json);
            ArrayList<String> startAreas = Tools.getCityByArea(provinceList, startCity);
            ArrayList<String> endAreas = Tools.getCityByArea(provinceList, endCity);
            ArrayList<String> newStartAreas = getNoRepeatAreas(startAreas, startRegion);
            ArrayList<String> newEndAreas = getNoRepeatAreas(endAreas, endRegion);
            ArrayList<ThroughAreaEntity> throughArea = getThroughAreas(newStartAreas, newEndAreas);
            if (throughArea.size() > 0) {
                throughAreaSelectDialog = ThroughAreaSelectDialog.getDialog(throughArea, through);
                throughAreaSelectDialog.setOnClicklistener(new ThroughAreaSelectDialog.OnClickListenerInterface() {
                    @Override
                    public void confirm(String areas) {
                        DebugUtility.showLog("areas==" + areas);
                        // The confirmed areas replace through and its label, and are later sent as
                        // channel.
                        through = areas;
                        tv_release_itinerary_through.setText(Tools.getTextData(through));
                    }
                });
                throughAreaSelectDialog.show(getSupportFragmentManager(), "throughArea");
            } else {
                // An empty merged list, for example when both cities offer only 全部 entries, shows
                // a toast instead of the dialog.
                ToastUtils.showToast("没有途径地点");
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * Turns the clock in c into picker positions: the minute index is the next five-minute slot
     * and wraps to 0 at minutes 55–59, and the hour index is the current hour. At 14:23, MINUTE/5
     * is 4, so the minute index becomes 5 (25分) and the hour index 14. c must be set before the
     * call.
     */
    private void getCurrStartHMIndex() {
        for (int i = 0; i < minuteSize; i++) {
            if (c.get(Calendar.MINUTE) / 5 == i) {
                currStartMinuteIndex = i + 1 >= minuteSize ? 0 : i + 1;
            }
        }
        for (int i = 0; i < hourSize; i++) {
            if (c.get(Calendar.HOUR_OF_DAY) == i) {
                currStartHourIndex = i >= hourSize ? 0 : i;
            }
        }
    }

    /**
     * Pads to two digits: 7 gives '07' and 12 gives '12'. Larger numbers, such as a year, pass
     * through unchanged.
     */
    private String formatTime(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

    /**
     * 去除相同的市区
     */
    private ArrayList<String> getNoRepeatAreas(ArrayList<String> areas, String currArea) {
        // Removes entries equal to currArea from the given list itself and returns that same list.
        // An empty currArea leaves the list as it is.
        if (!TextUtils.isEmpty(currArea))
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).equals(currArea)) {
                    areas.remove(i);
                }
            }
        return areas;
    }

    /**
     * 去除起点与终点的重复区域
     */
    private ArrayList<ThroughAreaEntity> getThroughAreas(ArrayList<String> startArea, ArrayList<String> endArea) {
        // Builds unselected entries from the start areas and then the end areas, skipping any name
        // that contains 全部. Later duplicates are then removed, so the first occurrence of each
        // name is kept: start [A, B] and end [B, C] give [A, B, C].
        ArrayList<ThroughAreaEntity> throughArea = new ArrayList<>();
        for (int i = 0; i < startArea.size(); i++) {
            if (!startArea.get(i).contains("全部")) {
                ThroughAreaEntity throughAreaEntity = new ThroughAreaEntity();
                throughAreaEntity.setIsSelect(false);
                throughAreaEntity.setName(startArea.get(i));
                throughArea.add(throughAreaEntity);
            }
        }
        for (int i = 0; i < endArea.size(); i++) {
            if (!endArea.get(i).contains("全部")) {
                ThroughAreaEntity throughAreaEntity = new ThroughAreaEntity();
                throughAreaEntity.setIsSelect(false);
                throughAreaEntity.setName(endArea.get(i));
                throughArea.add(throughAreaEntity);
            }
        }

        // The inner loop walks from the end down to i+1, so removing index j never shifts an index
        // that this pass has yet to check.
        for (int i = 0; i < throughArea.size() - 1; i++) {
            for (int j = throughArea.size() - 1; j > i; j--) {
                if (throughArea.get(j).getName().equals(throughArea.get(i).getName())) {
                    throughArea.remove(j);
                }
            }
        }
        return throughArea;
    }

    private void initTimeData() {
        // Runs once, from initView. It allocates the lists that the start-time click later clears,
        // so that click depends on this having run.
        c = Calendar.getInstance();
        weekList = new ArrayList<>();
        timeList = new ArrayList<>();
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();

        hourListIntercept = new ArrayList<>();
        minuteListIntercept = new ArrayList<>();
        minuteListIntercept1 = new ArrayList<>();
        minuteListIntercept2 = new ArrayList<>();

        // Seconds since the epoch. Each of the seven days adds i*86400 seconds and is turned into
        // year, month, day and date text through StringUtil, so entry 0 is today.
        long totalTime = c.getTime().getTime() / 1000;
        for (int i = 0; i < weekSize; i++) {
            WeekEntity week = new WeekEntity();
            week.setYear(formatTime(StringUtil.formatDatetimeYear("" + (totalTime + i * 24 * 60 * 60))) + "年");
            week.setMonth(formatTime(StringUtil.formatDatetimeMonth("" + (totalTime + i * 24 * 60 * 60))) + "月");
            week.setDay(formatTime(StringUtil.formatDatetimeDay("" + (totalTime + i * 24 * 60 * 60))) + "日");
            week.setDate(StringUtil.formatDatetimeDate("" + (totalTime + i * 24 * 60 * 60)));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (day + i) % 7 fits
            // formatWeekText's table. On a Friday (6) with i = 2 the result is 1, which maps to
            // Sunday.
            week.setWeek(formatWeekText((c.get(Calendar.DAY_OF_WEEK) + i) % 7));
            week.setIsSelect(false);
            weekList.add(week);
        }

        // Seat labels run from '1人' to '9人'; onClick strips the 人 before the count is sent.
        personList = new ArrayList<>();
        for (int i = 0; i < personSize; i++) {
            personList.add((i + 1) + "人");
        }

        // Both pickers receive these lists when they are built, so the lists must be filled first.
        initPersonSelectOptions();
        initSingleStartDateOptions();
    }

    /**
     * 初始化单次开始日期
     */
    private void initSingleStartDateOptions() {
        // Picking a day stores its year, month and day text in startDate and in the label. It also
        // clears the start time, because the hours on offer depend on whether the chosen day is
        // today.
        singleStartDateOptions = new OptionsPickerView.Builder(ReleaseItineraryActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                startDate = weekList.get(options1).getYear() + weekList.get(options1).getMonth() + weekList.get(options1).getDay();
                tv_release_itinerary_single_time.setText(weekList.get(options1).getYear() + weekList.get(options1).getMonth() + weekList.get(options1).getDay());
                tv_release_itinerary_start_time.setText("");
            }
        }).setLayoutRes(R.layout.dialog_single_start_date_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_start_date_sure = (TextView) v.findViewById(R.id.tv_start_date_sure);
                TextView tv_start_date_cancel = (TextView) v.findViewById(R.id.tv_start_date_cancel);
                tv_start_date_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The custom layout supplies its own confirm and cancel buttons.
                        // returnData hands the current wheel position to onOptionsSelect, while
                        // cancel only dismisses.
                        singleStartDateOptions.returnData();
                        singleStartDateOptions.dismiss();
                    }
                });
                tv_start_date_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        singleStartDateOptions.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // A single wheel listing the seven days in weekList.
        singleStartDateOptions.setNPicker(weekList);
    }

    /**
     * 初始化开始时间选择器
     */
    private void initStartTimeOptions(ArrayList<TimeEntity> hour, ArrayList<TimeEntity> minute) {
        // Two independent wheels, so any hour can pair with any minute. The label becomes 'HH:MM'
        // after 点 and 分 are stripped, so '08点' and '30分' give '08:30'.
        startTimeOptions = new OptionsPickerView.Builder(ReleaseItineraryActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_release_itinerary_start_time.setText(
                        hour.get(options1).getStartTime().replace("点", "") + ":"
                                + minute.get(option2).getStartTime().replace("分", ""));
            }
        }).setLayoutRes(R.layout.dialog_start_time_select_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_start_time_sure = (TextView) v.findViewById(R.id.tv_start_time_sure);
                TextView tv_start_time_cancel = (TextView) v.findViewById(R.id.tv_start_time_cancel);
                tv_start_time_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTimeOptions.returnData();
                        startTimeOptions.dismiss();
                    }
                });
                tv_start_time_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTimeOptions.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setSelectOptions(currStartHourIndex, currStartMinuteIndex)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isDialog(false)
                .build();
        // Shows itself right after it is built, since the caller calls show() only when the picker
        // already exists.
        startTimeOptions.setNPicker(hour, minute);
        startTimeOptions.show();
    }

    /**
     * Linked wheels for a trip today. The minute wheel for an hour comes from
     * minute.get(options1), so minute must hold one list per hour, which the start-time click
     * guarantees.
     */
    private void initStartTimeOptions2(ArrayList<TimeEntity> hour, ArrayList<ArrayList<TimeEntity>> minute) {
        startTimeOptions2 = new OptionsPickerView.Builder(ReleaseItineraryActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_release_itinerary_start_time.setText(
                        hour.get(options1).getStartTime().replace("点", "") + ":"
                                + minute.get(options1).get(option2).getStartTime().replace("分", ""));
            }
        }).setLayoutRes(R.layout.dialog_start_time_select_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_start_time_sure = (TextView) v.findViewById(R.id.tv_start_time_sure);
                TextView tv_start_time_cancel = (TextView) v.findViewById(R.id.tv_start_time_cancel);
                tv_start_time_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTimeOptions2.returnData();
                        startTimeOptions2.dismiss();
                    }
                });
                tv_start_time_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTimeOptions2.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setSelectOptions(currStartHourIndex, currStartMinuteIndex)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isDialog(false)
                .build();
        // setPicker receives the per-hour minute lists here, so the second wheel follows the
        // first, unlike the independent setNPicker used above.
        startTimeOptions2.setPicker(hour, minute);
        startTimeOptions2.show();
    }

    private void initPersonSelectOptions() {
        personSelectOptions = new OptionsPickerView.Builder(ReleaseItineraryActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Writes the label with its 人 suffix; onClick strips the suffix when reading it.
                tv_release_itinerary_number.setText(personList.get(options1));
            }
        }).setLayoutRes(R.layout.dialog_person_number_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_person_sure = (TextView) v.findViewById(R.id.tv_person_sure);
                TextView tv_person_cancel = (TextView) v.findViewById(R.id.tv_person_cancel);
                tv_person_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        personSelectOptions.returnData();
                        personSelectOptions.dismiss();
                    }
                });
                tv_person_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        personSelectOptions.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        personSelectOptions.setNPicker(personList);
    }

    /**
     * Maps (DAY_OF_WEEK + offset) % 7 to a weekday name, using 0 for Saturday because Calendar
     * numbers Saturday 7. Any other value returns an empty string.
     */
    private String formatWeekText(int currWeek) {
        String text = "";
        switch (currWeek) {
            case 0:
                text = "星期六";
                break;
            case 1:
                text = "星期日";
                break;
            case 2:
                text = "星期一";
                break;
            case 3:
                text = "星期二";
                break;
            case 4:
                text = "星期三";
                break;
            case 5:
                text = "星期四";
                break;
            case 6:
                text = "星期五";
                break;
        }
        return text;
    }

    /**
     * Posts the start and end province, city and region to the line list service without a
     * progress indicator. The answer goes to getLinePriceListener.
     */
    private void getLinePrice() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(getLinePriceListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://www.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginProvince", startProvince);
                build.addParam("beginCity", startCity);
                build.addParam("beginRegion", startRegion);
                build.addParam("endProvince", endProvince);
                build.addParam("endCity", endCity);
                build.addParam("endRegion", endRegion);
                return methods.lineList(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> getLinePriceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // An empty LineResult is sent through onError, which hides the price prompt and its
            // line. Otherwise the form is filled from page, but only if a common route has been
            // picked.
            LineResult result = new Gson().fromJson(s, LineResult.class);
            if (result.isEmpty()) {
                onError(new ErrorInfo("查不到线路信息", -2007));
            } else {
                if (page != null) {
                    tv_release_itinerary_start.setText(Tools.getTextData(page.getBeginning()));
                    tv_release_itinerary_target.setText(Tools.getTextData(page.getTerminal()));
                    tv_release_itinerary_number.setText(Tools.getTextData(page.getPassagerTotal()) + "人");
                    tv_release_itinerary_vehicle.setText(Tools.getTextData(page.getPlateNumber()));
                    et_release_itinerary_price.setText(Tools.getFormatMoney(page.getFee()));
                    et_release_itinerary_remarks.setText(Tools.getTextData(page.getRemark()));
                    // Puts the cursor after the filled price.
                    et_release_itinerary_price.setSelection(et_release_itinerary_price.getText().length());
                }
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            tv_release_itinerary_price_prompt.setVisibility(View.GONE);
            v_release_itinerary_price_prompt_line.setVisibility(View.GONE);
            ToastUtils.showToast("查不到线路信息");
        }
    };

    /**
     * Fetches the region JSON with a progress indicator and with setIsverify(false), then passes
     * the string to provinceJsonDataListener.
     */
    private void getProvinceJsonData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<BaseUrlResult> api = new SimpleApi<BaseUrlResult>(provinceJsonDataListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://download.carpool.example/app/uploadImgs/");
                setIsverify(false);
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.getProvinceJson();
            }
        };
        manager.doHttpDeal(api, this, false);
    }

    /**
     * Returns both mode buttons to the unselected look; the click branch then highlights the
     * chosen one.
     */
    private void resetChildrenTextAndColor() {
        tv_release_itinerary_single.setBackgroundResource(R.drawable.release_itinerary_normal_bg);
        tv_release_itinerary_single.setTextColor(getResources().getColor(R.color.release_itinerary_shallow_black));
        tv_release_itinerary_repeat.setBackgroundResource(R.drawable.release_itinerary_normal_bg);
        tv_release_itinerary_repeat.setTextColor(getResources().getColor(R.color.release_itinerary_shallow_black));
    }

    /**
     * 获取车辆信息
     */

    HttpOnNextListener<String> carInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // Stores the car id that publishing requires and shows the car's plate number. On
            // error, carId keeps its earlier value, so publishing stays blocked if that value was
            // null.
            CarInfoResult result = new Gson().fromJson(s, CarInfoResult.class);
            carId = result.getData().getId();
            tv_release_itinerary_vehicle.setText(Tools.getTextData(result.getData().getPlateNumber()));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    private void getCarInfo() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(carInfoListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/car/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.getCarInfo(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * 确认发布
     */
    HttpOnNextListener<String> confirmationReleaseListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // The time shown on the confirmation screen is 'date time' for a single trip, or the
            // month-day list followed directly by the time for a repeating one. This screen then
            // closes.
            if (startTimeType == 0) {
                ConfirmationReleaseActivity.launch(ReleaseItineraryActivity.this, start, target, startDate + " " + startHours, currPerson, currVehicle, currPrice, remarks);
            } else {
                ConfirmationReleaseActivity.launch(ReleaseItineraryActivity.this, start, target, formatDates + startHours, currPerson, currVehicle, currPrice, remarks);
            }
            finish();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            // Error code 30 gets a fixed message saying the trip must be more than half an hour
            // from an already published one. Any other error shows its own text.
            if (e.getCode() == 30) {
                ToastUtils.showToast("与已发布的行程时间相距较短，需要超过已发布行程的前后半小时");
            } else {
                ToastUtils.showToast(e.getError());
            }
        }
    };

    private void confirmationRelease() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(confirmationReleaseListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                // Built at the moment the request is made, so it reads the fields as the last
                // onClick copied them.
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginning", start);
                build.addParam("carId", carId);
                if (startTimeType == 0) {
                    // For a single trip, 'YYYY年MM月DD日' becomes 'YYYY-MM-DD ' and the start time
                    // plus ':00' is appended, giving for example 'YYYY-MM-DD 08:30:00'.
                    startTime = startDate.replace("年", "-").replace("月", "-").replace("日", " ") + startHours + ":00";
                    build.addParam("startTime", startTime);
                } else {
                    // For a repeat trip, each 'hour' in dates is replaced by the start time,
                    // giving 'D1 08:30:00,D2 08:30:00'.
                    build.addParam("dayType", dates.replace("hour", startHours + ":00"));
                }

                build.addParam("fee", currPrice);       //金额
                // isDaily, passagerCount and saving are always sent as '0', while repeated carries
                // startTimeType.
                build.addParam("isDaily", "0");
                build.addParam("passagerCount", "0");
                build.addParam("passagerTotal", currPerson);
                // The optional fields remark, startRegion, endRegion and channel are added only
                // when non-empty.
                if (!TextUtils.isEmpty(remarks)) {
                    build.addParam("remark", remarks);
                }
                build.addParam("repeated", startTimeType + "");
                build.addParam("saving", "0");
                build.addParam("terminal", target);
                // userId comes from the app's stored user info and defaults to an empty string.
                build.addParam("userId", MyApplication.instance.userInfoSp.getString("userId", ""));
                build.addParam("startCity", startCity);
                if (!TextUtils.isEmpty(startRegion)) {
                    build.addParam("startRegion", startRegion);
                }

                build.addParam("endCity", endCity);
                if (!TextUtils.isEmpty(endRegion)) {
                    build.addParam("endRegion", endRegion);
                }
                if (!TextUtils.isEmpty(through)) {
                    build.addParam("channel", through);
                }
                return methods.tripIn(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data changes nothing. Any result with data clears the through areas, because the
        // through choices come from the start and end cities.
        if (data != null) {
            tv_release_itinerary_through.setText("");
            through = "";
            if (requestCode == COMMON_STROKE_REQUEST) {
                // Keeps the picked route in page and fills every form field from it.
                page = (CommonStrokeResult.Page) data.getSerializableExtra("data");
                // The route's province, city and region replace the start and end values used for
                // the through areas and the line query.
                startProvince = page.getStartProvince();
                startCity = page.getStartCity();
                startRegion = page.getStartRegion();
                endProvince = page.getEndProvince();
                endCity = page.getEndCity();
                endRegion = page.getEndRegion();
                tv_release_itinerary_start.setText(Tools.getTextData(page.getBeginning()));
                tv_release_itinerary_target.setText(Tools.getTextData(page.getTerminal()));
                tv_release_itinerary_number.setText(Tools.getTextData(page.getPassagerTotal()) + "人");
                tv_release_itinerary_vehicle.setText(Tools.getTextData(page.getPlateNumber()));
                et_release_itinerary_price.setText(Tools.getFormatMoney(page.getFee()));
                et_release_itinerary_remarks.setText(Tools.getTextData(page.getRemark()));
                et_release_itinerary_price.setSelection(et_release_itinerary_price.getText().length());
            } else if (requestCode == SELECT_START_CITY_REQUEST_CODE) {
                startCity = Tools.getTextData(data.getStringExtra("cityName"));
                startRegion = "";
                // With no area, or an area containing 全部, only the city is shown and startRegion
                // stays empty. Otherwise the label reads "city-area".
                if (TextUtils.isEmpty(data.getStringExtra("areaName")) || data.getStringExtra("areaName").contains("全部")) {
                    tv_release_itinerary_start.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else {
                    startRegion = Tools.getTextData(data.getStringExtra("areaName"));
                    tv_release_itinerary_start.setText(Tools.getTextData(data.getStringExtra("cityName")) + "-" + data.getStringExtra("areaName"));
                }
            } else if (requestCode == SELECT_END_CITY_REQUEST_CODE) {
                // Same handling as for the start city, writing endCity, endRegion and the
                // destination label.
                endCity = Tools.getTextData(data.getStringExtra("cityName"));
                endRegion = "";
                if (TextUtils.isEmpty(data.getStringExtra("areaName")) || data.getStringExtra("areaName").contains("全部")) {
                    tv_release_itinerary_target.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else {
                    endRegion = Tools.getTextData(data.getStringExtra("areaName"));
                    tv_release_itinerary_target.setText(Tools.getTextData(data.getStringExtra("cityName")) + "-" + data.getStringExtra("areaName"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts this screen from the given activity with a fade-in and fade-out animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ReleaseItineraryActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
