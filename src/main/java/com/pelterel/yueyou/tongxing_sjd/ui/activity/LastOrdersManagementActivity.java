/*
 * Shows a driver's most recent trip with its orders, counts down to departure, and lets the driver
 * start or finish the trip from the prompt text. getLastData posts the user id, and
 * getLastDataListener then fills the header views, splits the returned orders into myOrder and
 * resaleOrder, and sets the isStartCar and isComplete flags that onClick reads. A prompt click
 * sets isStart and calls startLocationAddress for a one-shot location fix. locationSingleListener
 * then calls startCar or completeOrder, whose listeners either open the guidance screen or notify
 * userInfo and close. Pull-to-refresh, a result with request code 100 and a userInfo notification
 * all reload the data.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.LastOrdersManagementAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog2;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.StringUtil;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observer;

import rx.Observable;

/**
 * Implements OnRefreshListener for the list and java.util.Observer for userInfo. The imported rx
 * Observable is a different type, used only as the return type of the API builders.
 */
public class LastOrdersManagementActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, Observer {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.tv_top_common_right)
    TextView tv_top_common_right;

    @InjectView(R.id.tv_orders_management_start)
    TextView tv_orders_management_start;
    @InjectView(R.id.tv_orders_management_target)
    TextView tv_orders_management_target;
    @InjectView(R.id.tv_orders_management_license_plate)
    TextView tv_orders_management_license_plate;
    @InjectView(R.id.tv_orders_management_price)
    TextView tv_orders_management_price;
    @InjectView(R.id.tv_orders_management_person)
    TextView tv_orders_management_person;
    @InjectView(R.id.tv_orders_management_time)
    TextView tv_orders_management_time;
    @InjectView(R.id.tv_orders_management_seat)
    TextView tv_orders_management_seat;

    @InjectView(R.id.ptlv_orders_management)
    PullToRefreshListView ptlv_orders_management;
    @InjectView(R.id.tv_orders_management_prompt)
    TextView tv_orders_management_prompt;
    @InjectView(R.id.ll_orders_management_content)
    LinearLayout ll_orders_management_content;
    @InjectView(R.id.ll_orders_management_top)
    LinearLayout ll_orders_management_top;
    /**
     * Inner ListView of ptlv_orders_management, set in initView; it receives the adapter on the
     * first successful load.
     */
    private ListView lv;

    private int page = 1;
    private LastOrdersManagementAdapter lastOrdersManagementAdapter;
    private Dialog loadingDialog;
    /**
     * Seconds until the scheduled departure, computed by getLastDataListener from the server time
     * and decremented by timeHandler. A value of zero or below means departure time has come.
     */
    private long surplusTime = 0;
    private static final int SURPLUS_TIME = 1;
    /**
     * True while the prompt is in start mode; onClick starts the trip only while this is set.
     */
    private boolean isStartCar = false;
    /**
     * Set only when the trip state is "3" and its orders qualify for completion; it gates the
     * completion dialog in onClick.
     */
    private boolean isComplete = false;

    /**
     * Trip from the latest response. startCar and completeOrder read its id, and the countdown and
     * the overtime check read its scheduled start.
     */
    private LastOrdersManagementResult.Data.Trip lastTrip;

    private AMapLocationClient locationClientSingle = null;
    /**
     * Selects what the next location fix does: 0 starts the trip and any other value completes it.
     * onClick sets it right before each fix request.
     */
    private int isStart = 0;
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // On a failed or missing fix, the loading dialog shown by startLocationAddress is
            // toggled off and no request is sent.
            if (location == null || location.getErrorCode() != 0) {
                UIManager.toggleDialog(loadingDialog);
                DebugUtility.showLog("定位失败!请重试");
            } else {
                // On success the dialog stays up; the startCar and completeOrder listeners toggle
                // it off when their request ends.
                if (isStart == 0) {
                    startCar(location);
                } else {
                    completeOrder(location);
                }
            }
        }
    };
    /**
     * Orders shown as the driver's own. Both lists are created once in onCreate and refilled in
     * place on each load, and the same instances are handed to the adapter.
     */
    private ArrayList<LastOrdersManagementResult.Data.List> myOrder;
    private ArrayList<LastOrdersManagementResult.Data.List> resaleOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_orders_management_main);
        // Binding must come before initView, which uses the injected views.
        ButterKnife.inject(this);
        myOrder = new ArrayList<>();
        resaleOrder = new ArrayList<>();
        loadingDialog = UIManager.getLoadingDialog(this);
        initView();
        // The first load shows the progress indicator; the other reloads in this class pass false,
        // apart from a header pull.
        getLastData(true);
        // Registers for userInfo notifications, which are handled in update; onDestroy removes the
        // registration.
        MyApplication.instance.userInfo.addObserver(this);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.current_travel);
        iv_top_common_return.setVisibility(View.VISIBLE);
        ll_orders_management_content.setVisibility(View.GONE);
        tv_top_common_right.setText(R.string.orders_record);
        ptlv_orders_management.setOnRefreshListener(this);
        // Only pulling from the start is enabled.
        ptlv_orders_management.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv = ptlv_orders_management.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * The view injector also forwards clicks on these same three views here.
     */
    @OnClick({R.id.tv_top_common_right, R.id.tv_orders_management_prompt, R.id.iv_top_common_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                //返回
                finish();
                break;
            case R.id.tv_top_common_right:
                //历史订单
                OrdersRecordsActivity.launch(this);
                break;
            case R.id.tv_orders_management_prompt:
                // Taps for which Tools.isFastClick returns true are ignored before any flag is
                // checked.
                if (Tools.isFastClick()) break;
                // In start mode the trip starts only if myOrder is non-empty. If only transferring
                // orders exist, a toast asks the driver to wait. With no orders at all, nothing
                // happens.
                if (isStartCar && myOrder != null) {
                    //发车
                    if (myOrder.size() > 0) {
                        isStart = 0;
                        startLocationAddress();
                    } else {
                        if (resaleOrder.size() > 0) {
                            ToastUtils.showToast("订单正在转让中,请耐心等待");
                        }
                    }
                } else {
                    // Outside start mode, completion needs isComplete plus the same test the
                    // loader used: every order in myOrder has status "5", or the trip started at
                    // least 24 hours ago. The test is re-run because time may have passed since
                    // the load.
                    if (isComplete) {
                        DebugUtility.showLog(getSureOrderNum() + "==" + myOrder.size());
                        if (getSureOrderNum() == myOrder.size() || isOvertimeSureOrder()) {
                            // Only button 1 of the confirmation sheet triggers completion; other
                            // buttons take no action here.
                            CommonCenterDialog2.showSheet(this, new CommonCenterDialog2.OnActionSheetSelected() {
                                @Override
                                public void onClick(int whichButton) {
                                    switch (whichButton) {
                                        case 1:
                                            isStart = 1;
                                            startLocationAddress();
                                            break;
                                    }
                                }
                            }, null, false, "完成订单", "确定已经将每位乘客安全送到目的地?", getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
                        } else {
                            //已发车不能完成订单
                            ToastUtils.showToast("暂时不能完成订单,请耐心等待");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then replaces any earlier location client with a fresh one. The
     * new client takes a single high-accuracy fix with the address included, and the result
     * arrives in locationSingleListener.
     */
    private void startLocationAddress() {
        loadingDialog.show();
        if (locationClientSingle != null) {
            locationClientSingle.onDestroy();
        }
        locationClientSingle = null;
        if (locationClientSingle == null) {
            locationClientSingle = new AMapLocationClient(this);//初始化定位
        }
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        locationClientOption.setOnceLocation(true);
        locationClientOption.setOnceLocationLatest(true);
        locationClientOption.setNeedAddress(true);//返回地址
        locationClientOption.setLocationCacheEnable(false);//关闭缓存功能
        locationClientSingle.setLocationOption(locationClientOption);//设置定位参数
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();//开始定位
    }

    /**
     * 已确认订单的数量
     *
     * @return
     */
    private int getSureOrderNum() {
        // Counts the orders whose status equals "5". An empty myOrder gives 0, which equals its
        // size, so an empty list passes the all-confirmed test in the callers.
        int num = 0;
        for (int i = 0; i < myOrder.size(); i++) {
            if (myOrder.get(i).getStatus().equals("5"))
                ++num;
        }
        return num;
    }

    /**
     * 出发超过24小时 不需所以订单状态是确认
     *
     * @return
     */
    private boolean isOvertimeSureOrder() {
        // Returns true when at least 86400 seconds have passed since the scheduled start. With no
        // lastTrip, endTime stays 0 and the result is false.
        boolean isSure = false;
        long endTime = 0;
        if (lastTrip != null) {
            // The start time is parsed to milliseconds and divided by 1000 to match
            // Tools.getRealTimeSecond. For example, a start 90000 seconds ago gives endTime 90000,
            // which passes the check. An empty start time parses as 0, so endTime becomes the
            // whole current second count and the check also passes.
            endTime = Tools.getRealTimeSecond() - formatSurplusTime(lastTrip.getScheduleStartTime()) / 1000;
        }
        if (endTime >= (24 * 3600)) {
            isSure = true;
        }
        DebugUtility.showLog("endTime==" + endTime);
        return isSure;
    }

    /**
     * Handles the trip query. Each success refreshes the header, the two order lists, the prompt
     * mode and the adapter.
     */
    HttpOnNextListener<String> getLastDataListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ll_orders_management_content.setVisibility(View.VISIBLE);
            // The refresh indicator is stopped first so that it ends on both the empty path and
            // the filled path.
            ptlv_orders_management.onRefreshComplete();
            LastOrdersManagementResult result = new Gson().fromJson(t, LastOrdersManagementResult.class);
            // An empty result is routed through onError with code -2008, so it appears in the
            // list's error view like any failure.
            if (result.isEmpty()) {
                onError(new ErrorInfo("最近行程还没有被预订", -2008));
            } else {
                // lastTrip is replaced even when the response's trip is null, so the actions and
                // the timer always use this response's trip.
                lastTrip = result.getData().getTrip();
                if (result.getData().getTrip() != null) {
                    if (result.getData().getTrip().getId() != null) {
                        // Dashes are stripped from the beginning and terminal names before
                        // display.
                        tv_orders_management_start.setText(Tools.getTextData(result.getData().getTrip().getScheduleBeginning()).replace("-", ""));
                        tv_orders_management_target.setText(Tools.getTextData(result.getData().getTrip().getScheduleTerminal()).replace("-", ""));
                        tv_orders_management_license_plate.setText(Tools.getTextData(result.getData().getTrip().getPlateNumber()));
                        tv_orders_management_price.setText(Tools.getFormatMoneyNumberOrFloat(result.getData().getTrip().getFee()));
                        tv_orders_management_person.setText("载客人数: " + Tools.getTextData(result.getData().getTrip().getPassagerTotal()));
                        tv_orders_management_time.setText(Tools.getTextData(formatTimeString(result.getData().getTrip().getScheduleStartTime())));
                        // Seats left is the passenger total minus the scheduled passenger count.
                        // For example, 4 and 3 give 1, shown inside a black font tag.
                        tv_orders_management_seat.setText(Html.fromHtml("余 <font color = '#000000'>"
                                + (Integer.parseInt(Tools.getNumberData(result.getData().getTrip().getPassagerTotal())) - Integer.parseInt(Tools.getNumberData(result.getData().getTrip().getSchedulePassagerCount())))
                                + "</font> 座"));
                        // Both times are in milliseconds, so dividing the difference by 1000 gives
                        // seconds. For example, a start 1800000 ms after server time yields 1800.
                        // When the trip has no id, surplusTime keeps its previous value.
                        surplusTime = (formatSurplusTime(result.getData().getTrip().getScheduleStartTime()) - Long.parseLong(Tools.getRealServiceTimeStamp())) / 1000;
                        DebugUtility.showLog("surplusTime==" + surplusTime);
                        ll_orders_management_top.setVisibility(View.VISIBLE);
                    } else {
                        ll_orders_management_top.setVisibility(View.GONE);
                    }
                }

                // Both lists are cleared before refilling, so repeated refreshes never duplicate
                // orders.
                myOrder.clear();
                resaleOrder.clear();
                for (int i = 0; i < result.getData().getList().size(); i++) {
                    // An order goes to resaleOrder only when isValid is "0" and its outScheduleId
                    // matches the trip id, both read through Tools.getTextData. Every other order,
                    // including one with a null isValid, goes to myOrder.
                    if (result.getData().getList().get(i).getIsValid() != null && result.getData().getList().get(i).getIsValid().equals("0")) {
                        if (Tools.getTextData(result.getData().getList().get(i).getOutScheduleId()).equals(Tools.getTextData(result.getData().getTrip().getId()))) {
                            resaleOrder.add(result.getData().getList().get(i));
                        } else {
                            myOrder.add(result.getData().getList().get(i));
                        }
                    } else {
                        myOrder.add(result.getData().getList().get(i));
                    }
                }
                DebugUtility.showLog("myOrder==" + myOrder.size() + " resaleOrder==" + resaleOrder.size());
                if (result.getData().getList().size() > 0) {
                    if (result.getData().getList().size() > 0) {
                        // States "0" and "1" choose by surplusTime. At or below zero the prompt
                        // enters start mode; below 7200 seconds (for example 3600) it shows the
                        // countdown; at 7200 or more it is hidden.
                        if (result.getData().getTrip().getState().equals("0") || result.getData().getTrip().getState().equals("1")) {
                            if (surplusTime > 0) {
                                if (surplusTime < (2 * 60 * 60)) {
                                    tv_orders_management_prompt.setText("发车时间: " + Tools.getTextData(formatStartTimeString(result.getData().getTrip().getScheduleStartTime())) + " 剩余时间: " + StringUtil.formatCountDownTime(surplusTime));
                                    // keep a single pending countdown tick across refreshes
                                    timeHandler.removeMessages(SURPLUS_TIME);
                                    timeHandler.sendEmptyMessageDelayed(SURPLUS_TIME, 1000);
                                    tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                    isStartCar = false;
                                } else {
                                    tv_orders_management_prompt.setVisibility(View.GONE);
                                    isStartCar = false;
                                }
                            } else {
                                //发车
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                // Start mode is the only case in which a prompt click calls
                                // startLocationAddress with isStart 0.
                                tv_orders_management_prompt.setText("到达时间,即刻发车");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.add_next_green_bg);
                                isStartCar = true;
                            }
                        } else if (result.getData().getTrip().getState().equals("3")) {
                            DebugUtility.showLog("getSureOrderNum() == myOrder.size()" + (getSureOrderNum() == myOrder.size()));
                            DebugUtility.showLog("isOvertimeSureOrder()" + isOvertimeSureOrder());
                            if (getSureOrderNum() == myOrder.size() || isOvertimeSureOrder()) {
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                tv_orders_management_prompt.setText("完成订单,确认结束");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.complete_order_red_bg);
                                isStartCar = false;
                                isComplete = true;
                            } else {
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                tv_orders_management_prompt.setText("行程进行中...");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.ongoing_order_gray_bg);
                                isStartCar = false;
                                isComplete = false;
                            }
                        } else {
                            // Any other trip state hides the prompt and leaves start mode off.
                            tv_orders_management_prompt.setVisibility(View.GONE);
                            isStartCar = false;
                        }
                    }
                } else {
                    // With no orders, the prompt is hidden and the list shows an empty view whose
                    // message depends on whether the trip has an id. With no trip object, no empty
                    // view is shown.
                    tv_orders_management_prompt.setVisibility(View.GONE);
                    if (ptlv_orders_management != null && result.getData().getTrip() != null) {
                        if (result.getData().getTrip().getId() != null)
                            ptlv_orders_management.showError(R.mipmap.orders_management_empty, "行程还没有被预订", "");
                        else
                            ptlv_orders_management.showError(R.mipmap.orders_management_empty, "最近还没有发布行程", "");
                    }
                }
                // The adapter is built once with the first response's trip. Later loads pass it
                // only the refilled lists and then notify it.
                if (lastOrdersManagementAdapter == null) {
                    lastOrdersManagementAdapter = new LastOrdersManagementAdapter(LastOrdersManagementActivity.this, myOrder, resaleOrder, result.getData().getTrip());
                    lv.setAdapter(lastOrdersManagementAdapter);
                } else {
                    lastOrdersManagementAdapter.setMyOrder(myOrder);
                    lastOrdersManagementAdapter.setResaleOrder(resaleOrder);
                    lastOrdersManagementAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ptlv_orders_management.onRefreshComplete();
            // Errors, including the empty-result case, are shown in the list's error view with the
            // error text; the toast is used when the list view is gone.
            if (ptlv_orders_management != null)
                ptlv_orders_management.showError(R.mipmap.orders_management_empty, e.getError(), "");
            else
                ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 完成
     */
    HttpOnNextListener<String> completeOrderListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String time) {
            UIManager.toggleDialog(loadingDialog);
            // After the dialog is toggled off, userInfo.setChanged is called with
            // UPDATE_HOME_MONEY, and then this screen closes.
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_HOME_MONEY);
            finish();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            UIManager.toggleDialog(loadingDialog);
            ToastUtils.showToast(e.getError());
        }
    };
    /**
     * 出发
     */
    HttpOnNextListener<String> startCarListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String time) {
            UIManager.toggleDialog(loadingDialog);
            // On success this opens the guidance screen with the trip and the driver's own orders;
            // this screen does not call finish.
            TravelGuidanceActivity.launch(LastOrdersManagementActivity.this, lastTrip, myOrder);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            UIManager.toggleDialog(loadingDialog);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * Posts the stored userId, or an empty string if none is stored, to tripMinOrder, and the
     * reply goes to getLastDataListener. isShowDialog only controls the request's progress
     * display.
     */
    private void getLastData(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(getLastDataListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                return methods.tripMinOrder(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);

    }

    /**
     * Called only from locationSingleListener after a successful fix. It sends the trip id, the
     * fix coordinates and address, and the phone IMEI to tripFinish. lastTrip must be non-null by
     * then.
     */
    private void completeOrder(final AMapLocation location) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(completeOrderListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", lastTrip.getId());
                build.addParam("terminalLat", location.getLatitude() + "");
                build.addParam("terminalLng", location.getLongitude() + "");
                build.addParam("terminalAdd", Tools.getTextData(location.getAddress()));
                build.addParam("terminalImei", Tools.getPhoneImei(LastOrdersManagementActivity.this));
                return methods.tripFinish(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Sends state "3", the trip id, the fix coordinates and address, and the IMEI to tripMo. "3"
     * is the same state value for which the loader shows the completion or in-progress prompt.
     */
    private void startCar(final AMapLocation location) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(startCarListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("state", "3");
                build.addParam("id", lastTrip.getId());
                build.addParam("beginningLat", location.getLatitude() + "");
                build.addParam("beginingLng", location.getLongitude() + "");
                build.addParam("beginningAdd", Tools.getTextData(location.getAddress()));
                build.addParam("beginningImei", Tools.getPhoneImei(LastOrdersManagementActivity.this));
                return methods.tripMo(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload, and it runs without the progress indicator.
        if (requestCode == 100) {
            getLastData(false);
        }
    }

    /**
     * Countdown loop. Each SURPLUS_TIME message subtracts one second and, while time remains,
     * updates the prompt and reposts itself after 1000 ms. For example, with surplusTime at 2, one
     * tick leaves 1 and reposts; the next tick reaches 0, switches the prompt to start mode and
     * stops posting.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SURPLUS_TIME:
                    --surplusTime;
                    if (surplusTime > 0) {
                        tv_orders_management_prompt.setText("发车时间: " + Tools.getTextData(formatStartTimeString(lastTrip.getScheduleStartTime())) + " 剩余时间: " + StringUtil.formatCountDownTime(surplusTime));
                        isStartCar = false;
                        timeHandler.sendEmptyMessageDelayed(SURPLUS_TIME, 1000);
                    } else {
                        tv_orders_management_prompt.setText("到达时间,即刻发车");
                        tv_orders_management_prompt.setBackgroundResource(R.drawable.add_next_green_bg);
                        isStartCar = true;
                    }
                    break;
            }
        }
    };

    /**
     * Exposes the live countdown value in seconds.
     */
    public long getSurplusTime() {
        return surplusTime;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone into epoch
     * milliseconds. An empty or null string returns 0.
     */
    private long formatSurplusTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) return 0;
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dataFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Reformats the same input pattern to month, day and hour:minute for the countdown prompt.
     * Empty input or a parse failure returns an empty string.
     */
    private String formatStartTimeString(String startTime) {
        if (TextUtils.isEmpty(startTime)) return "";
        String str = "";
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dataFormat.parse(startTime);
            SimpleDateFormat dataFormat1 = new SimpleDateFormat("MM月dd日 HH:mm");
            str = dataFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Works like formatStartTimeString but uses the header's pattern, which has no space after the
     * day and spaces around the colon.
     */
    private String formatTimeString(String startTime) {
        if (TextUtils.isEmpty(startTime)) return "";
        String str = "";
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dataFormat.parse(startTime);
            SimpleDateFormat dataFormat1 = new SimpleDateFormat("MM月dd日HH : mm");
            str = dataFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, LastOrdersManagementActivity.class);
        context.startActivity(intent);
        // The screen is opened with startActivity and a fade transition, so no result is returned
        // to the caller.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so that timeHandler stops updating views after destruction.
        // The location client is then released and the userInfo observer removed, matching
        // onCreate.
        if (timeHandler != null) {
            timeHandler.removeMessages(SURPLUS_TIME);
        }
        if (locationClientSingle != null)
            locationClientSingle.onDestroy();
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    /**
     * Updates the pull, refreshing and last-updated labels, then reloads. A header pull resets
     * page to 1 and shows the progress indicator.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ptlv_orders_management.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_orders_management.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
        ptlv_orders_management.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));
        if (refreshView.isHeaderShown()) {
            page = 1;
            getLastData(true);
        } else {
            ++page;
            getLastData(false);
        }
    }

    @Override
    public void update(java.util.Observable observable, Object data) {
        // Reloads quietly only for UPDATE_LAST_ORDERS_MANAGEMENT and ignores other userInfo
        // notifications. data must be non-null, since equals is called on it.
        if (data.equals(UserInfo.UPDATE_LAST_ORDERS_MANAGEMENT)) {
            getLastData(false);
        }
    }
}
