/*
 * Shows the passengers' orders for one driver trip and drives that trip from departure to
 * completion. Trip details come from the launching intent or, when a pushed order arrives, from a
 * details request. The order request then fills the header, splits the orders into the driver's
 * own and those in resale, and sets the state of the prompt button. A one-second handler counts
 * down to departure. A prompt click takes a one-shot location fix and then sends either the
 * start-trip or the finish-trip request, chosen by the isStart flag. The screen also observes the
 * shared user info and reloads when the matching key is passed.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.OrdersManagementAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.JpushMessageResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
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
 * 订单管理
 */

public class OrdersManagementActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, Observer {

    /**
     * The annotated fields are assigned directly by the generated injector during onCreate, so
     * they must stay non-private.
     */
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;//返回
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;//标题
    @InjectView(R.id.tv_top_common_right)
    TextView tv_top_common_right;//订单记录
    @InjectView(R.id.tv_orders_management_start)
    TextView tv_orders_management_start;//开始
    @InjectView(R.id.tv_orders_management_target)
    TextView tv_orders_management_target;//目标
    @InjectView(R.id.tv_orders_management_license_plate)
    TextView tv_orders_management_license_plate;//车牌
    @InjectView(R.id.tv_orders_management_price)
    TextView tv_orders_management_price;//单价
    @InjectView(R.id.tv_orders_management_person)
    TextView tv_orders_management_person;//载客人数
    @InjectView(R.id.tv_orders_management_time)
    TextView tv_orders_management_time;//时间
    @InjectView(R.id.tv_orders_management_seat)
    TextView tv_orders_management_seat;//余座

    @InjectView(R.id.ptlv_orders_management)
    PullToRefreshListView ptlv_orders_management;//订单管理
    /**
     * Inner list of the pull-to-refresh view; it is taken once in initView and receives the
     * adapter on the first successful load.
     */
    private ListView lv;

    @InjectView(R.id.tv_orders_management_prompt)
    TextView tv_orders_management_prompt;//发车提示文字
    @InjectView(R.id.ll_orders_management_content)
    LinearLayout ll_orders_management_content;//行程详情部分布局
    @InjectView(R.id.ll_orders_management_data)
    LinearLayout ll_orders_management_data;

    /**
     * Both lists are created once in onCreate and then cleared and refilled in place on each load,
     * so the adapter, which holds the same references, sees the new content.
     */
    private ArrayList<OrdersManagementResult.Data> myOrder, resaleOrder; //获取的数据订单数据
    private OrdersManagementAdapter ordersManagementAdapter; //订单管理适配器
    /**
     * Raised or reset by the pull direction, and lowered again when a load fails while it is above
     * 1.
     */
    private int page = 1;

    private String scheduleId; //进行中的行程ID
    /**
     * Comes from the intent, or is replaced by the details response for a pushed order; the
     * requests read its id and start time, and the order listener leaves the screen untouched
     * while it is null.
     */
    private ItineraryDetailsResult.Data data; //详情页面传入过来的数据

    /**
     * The what value of the countdown message posted to timeHandler.
     */
    private static final int SURPLUS_TIME = 1;
    private long surplusTime = 0; //距发车的剩余时间(秒)
    /**
     * Becomes true once the departure time has passed; while it is true, a prompt click starts the
     * trip.
     */
    private boolean isStartCar = false; //点击提示文字标识
    /**
     * True when the first order's state is "3" and either every own order has status "5" or a day
     * has passed since the start; while it is true, a prompt click offers completion.
     */
    private boolean isComplete = false; //点击提示文字标识
    private Dialog loadingDialog; //加载框
    private AMapLocationClient locationClientSingle = null; //声明AMapLocationClient类对象
    private JpushMessageResult jmr; //推送过来的消息
    /**
     * 0 makes the location callback start the trip and 1 makes it finish the trip; it is set just
     * before each location request.
     */
    private int isStart = 0; //是否是完成订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_orders_management_main);
        // Views must be injected before initView touches them and before any request listener
        // updates them.
        ButterKnife.inject(this);
        scheduleId = getIntent().getStringExtra("scheduleId");
        data = (ItineraryDetailsResult.Data) getIntent().getSerializableExtra("data");
        // Present only when the screen opens from a push message; launch does not put this extra.
        jmr = (JpushMessageResult) getIntent().getExtras().get("newOrder");

        // The lists must exist before any load, because the order listener clears and fills them.
        myOrder = new ArrayList<OrdersManagementResult.Data>();
        resaleOrder = new ArrayList<OrdersManagementResult.Data>();
        initView();
        loadingDialog = UIManager.getLoadingDialog(this);//加载框
        // Without a pushed order the intent already holds the trip, so orders load at once; with
        // one, the trip is fetched first and its listener then starts the order load.
        if (getIntent().getExtras().get("newOrder") == null) {
            getData(true);
        } else {
            getNewData();
        }

        // Paired with deleteObserver in onDestroy.
        MyApplication.instance.userInfo.addObserver(this);
    }

    /**
     * Requests the trip named in the pushed message; itineraryDetailsListener handles the reply.
     */
    private void getNewData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(itineraryDetailsListener, this) {

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", jmr.getExtrasparam().getScheduleId());
                return methods.tripQu(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this); //传递具体的API方法
    }

    /**
     * Sets the static header text, hides the trip block until the first successful load, and turns
     * on pull-down refresh with this activity as the listener.
     */
    private void initView() {
        tv_top_common_title.setText(R.string.orders_management);
        iv_top_common_return.setVisibility(View.VISIBLE);
        ll_orders_management_content.setVisibility(View.GONE);

        tv_top_common_right.setText(R.string.orders_record);


        ptlv_orders_management.setOnRefreshListener(this);
        ptlv_orders_management.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv = ptlv_orders_management.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER); //滑到顶部和底部是否有光晕
    }


    /**
     * For the prompt, rapid repeat taps are ignored and the flags set by the last load or by the
     * countdown decide the action. With isStartCar, at least one own order is needed to start; if
     * only resale orders exist, a wait message is shown. With isComplete, the tap is blocked until
     * every own order is confirmed or a day has passed, and then a confirmation is asked.
     * Otherwise the tap does nothing.
     */
    @OnClick({R.id.iv_top_common_return, R.id.tv_top_common_right, R.id.tv_orders_management_prompt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_top_common_right:
                OrdersRecordsActivity.launch(this);
                break;
            case R.id.tv_orders_management_prompt: //点击发车提示,启动行程导航
                if (Tools.isFastClick()) {
                    return;
                }
                if (isStartCar && myOrder != null) { //当isStartCar==true时点击是启动导航,false时处理没有小于2小时提示文字
                    if (myOrder.size() > 0) {
                        isStart = 0;
                        startLocationAddress(); //开启定位，获取当前位置信息
                    } else {
                        if (resaleOrder.size() > 0) {
                            ToastUtils.showToast("订单正在转让中,请耐心等待");
                        }
                        return;
                    }
                } else if (isComplete) {
                    DebugUtility.showLog(getSureOrderNum() + "==" + myOrder.size());
                    if (getSureOrderNum() != myOrder.size() && !isOvertimeSureOrder()) {
                        ToastUtils.showToast("暂时不能完成订单,请耐心等待");
                    } else {
                        // Only button 1 acts; it sets finish mode before locating, so the location
                        // callback sends the completion request.
                        CommonCenterDialog2.showSheet(OrdersManagementActivity.this, new CommonCenterDialog2.OnActionSheetSelected() {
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
                    }
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Counts the own orders whose status is "5"; callers compare this with the own-order total, so
     * equality means every own order has that status, and it also holds when both are zero.
     */
    private int getSureOrderNum() {
        int num = 0;
        for (int i = 0; i < myOrder.size(); i++) {
            if (myOrder.get(i).getStatus().equals("5")) {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * True once the difference reaches 24*60*60 = 86400. The start time in milliseconds is divided
     * by 1000 and subtracted from Tools.getRealTimeSecond(); an elapsed value of 90000 meets the
     * limit. With no trip data, endTime stays 0 and the result is false.
     */
    private boolean isOvertimeSureOrder() {
        boolean isSure = false;
        long endTime = 0;
        if (data != null) {
            endTime = Tools.getRealTimeSecond() - formatSurplusTime(data.getStartTime()) / 1000;
        }
        if (endTime >= 24 * 60 * 60) {
            isSure = true;
        }
        DebugUtility.showLog("endTime==" + endTime);
        return isSure;
    }

    /**
     * Sends the finish-trip request with the trip id and the location fix; completeOrderListener
     * closes the loading dialog that startLocationAddress opened.
     */
    private void completeOrder(AMapLocation location) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(completeOrderListener, this) {

            @Override
            protected void init() {
                setShowProgress(false);

                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", data.getId());
                build.addParam("terminalLat", location.getLatitude() + "");
                build.addParam("terminalLng", location.getLongitude() + "");
                build.addParam("terminalAdd", Tools.getTextData(location.getAddress()));
                build.addParam("terminalImei", Tools.getPhoneImei(OrdersManagementActivity.this));
                return methods.tripFinish(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this); //传递具体的API方法
    }

    /**
     * Shows the loading dialog, discards any earlier client and builds a new one for a single
     * high-accuracy fix with an address and no cached result; the fix arrives in
     * locationSingleListener.
     */
    private void startLocationAddress() {
        loadingDialog.show();
        if (locationClientSingle != null) {
            locationClientSingle.onDestroy();
        }
        // The earlier client is always dropped, so the check below always creates a fresh one.
        locationClientSingle = null;
        if (locationClientSingle == null) {
            //初始化定位
            locationClientSingle = new AMapLocationClient(OrdersManagementActivity.this);
        }
        //初始化定位参数
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        locationClientOption.setOnceLocation(true);
        locationClientOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        locationClientOption.setNeedAddress(true);
        //设置定位参数
        locationClientOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        locationClientSingle.setLocationOption(locationClientOption);
        // 设置定位监听
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }

    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // On a failed fix only the dialog is closed and nothing is sent, so the driver must
            // tap again.
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                UIManager.toggleDialog(loadingDialog);
                DebugUtility.showLog("定位失败!请重试");
            } else {
                if (isStart == 0) {//开始行程处理部分
                    startCar(amapLocation);
                } else {//完成订单处理部分
                    completeOrder(amapLocation);
                }
            }
        }
    };

    /**
     * Sends the start-trip request with state "3", the trip id and the start location; on success,
     * startCarListener opens guidance with the trip and the own orders.
     */
    private void startCar(AMapLocation amapLocation) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(startCarListener, this) {

            @Override
            protected void init() {
                setShowProgress(false);

                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("state", "3");
                build.addParam("id", data.getId());
                build.addParam("beginningLat", amapLocation.getLatitude() + "");
                build.addParam("beginingLng", amapLocation.getLongitude() + "");
                build.addParam("beginningAdd", Tools.getTextData(amapLocation.getAddress()));
                build.addParam("beginningImei", Tools.getPhoneImei(OrdersManagementActivity.this));
                return methods.tripMo(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this); //传递具体的API方法
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 reloads the orders without the progress dialog.
        if (requestCode == 100) {
            getData(false);
        }
    }

    /**
     * Returns the current countdown in seconds, which timeHandler lowers once per tick.
     */
    public long getSurplusTime() {
        return surplusTime;
    }

    /**
     * Requests the orders for scheduleId; isShowDialog only decides whether the request shows its
     * own progress, and the reply goes to ordersManagementListener.
     */
    private void getData(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(ordersManagementListener, this) {

            @Override
            protected void init() {
                setShowProgress(isShowDialog);

                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("scheduleId", scheduleId);
                return methods.tripOrder(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this); //传递具体的API方法
    }


    HttpOnNextListener<String>  itineraryDetailsListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String json) {
            // An empty result goes to onError with a local message instead of loading orders.
            ItineraryDetailsResult result = new Gson().fromJson(json, ItineraryDetailsResult.class);
            if (result.isEmpty()) {
                onError(new ErrorInfo("没有新订单", -2007));
            } else {
                data = result.getData();
                // scheduleId must be taken from the fetched trip before getData runs, because the
                // order request sends it.
                scheduleId = data.getId();
                getData(true);
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            DebugUtility.showLog(e.getError());
        }
    };

    HttpOnNextListener<String> completeOrderListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String json) {
            UIManager.toggleDialog(loadingDialog);
            // Passes three UserInfo update keys to setChanged on the shared user info before this
            // screen closes.
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_ITINERARY_MANAGEMENT);
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_ITINERARY_DETAILS);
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

    HttpOnNextListener<String> startCarListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String json) {
            UIManager.toggleDialog(loadingDialog);
            // Hands the trip data and the current own-order list to the guidance screen.
            TravelGuidanceActivity.launch(OrdersManagementActivity.this, data, myOrder);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            UIManager.toggleDialog(loadingDialog);
            ToastUtils.showToast(e.getError());
        }
    };


    /**
     * Handles the order-list reply. It fills the trip header, works out the seconds left until
     * departure, splits the orders, sets the seat counts and prompt state, and then refreshes the
     * adapter.
     */
    HttpOnNextListener<String> ordersManagementListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            ptlv_orders_management.onRefreshComplete();
            ll_orders_management_content.setVisibility(View.VISIBLE);
            if (data != null) {
                tv_orders_management_start.setText(Tools.getTextData(data.getBeginning()).replace("-", ""));
                tv_orders_management_target.setText(Tools.getTextData(data.getTerminal()).replace("-", ""));
                tv_orders_management_license_plate.setText(Tools.getTextData(data.getPlateNumber()));
                tv_orders_management_price.setText(Tools.getFormatMoneyNumberOrFloat(data.getFee()));
                tv_orders_management_time.setText(Tools.getTextData(formatTimeString(data.getStartTime())));
                // Both values are treated as milliseconds, so dividing by 1000 gives seconds; a
                // start 90 minutes after the server time gives 5400, which is under the 7200 limit
                // below and starts the countdown.
                surplusTime = (formatSurplusTime(data.getStartTime()) - Long.parseLong(Tools.getRealServiceTimeStamp())) / 1000;
                DebugUtility.showLog("surplusTime==" + surplusTime);

                OrdersManagementResult result = new Gson().fromJson(json, OrdersManagementResult.class);
                // The lists are cleared before filling so that a refresh does not duplicate rows.
                myOrder.clear();
                resaleOrder.clear();
                for (int i = 0; i < result.getData().size(); i++) {
                    // An order with isValid "0" whose outScheduleId matches this trip's id goes to
                    // the resale list; every other order, including one with no isValid value,
                    // counts as the driver's own.
                    if (result.getData().get(i).getIsValid() != null && result.getData().get(i).getIsValid().equals("0")) {
                        if (Tools.getTextData(result.getData().get(i).getOutScheduleId()).equals(Tools.getTextData(data.getId()))) {
                            resaleOrder.add(result.getData().get(i));
                        } else {
                            myOrder.add(result.getData().get(i));
                        }
                    } else {
                        myOrder.add(result.getData().get(i));
                    }
                }
                DebugUtility.showLog("myOrder==" + myOrder.size() + " resaleOrder==" + resaleOrder.size());
                // With no orders, the seat text shows the full passenger total and the error path
                // shows the empty-state panel.
                if (result.isEmpty()) {
                    tv_orders_management_person.setText("载客人数: " + Tools.getTextData(data.getPassagerTotal()));
                    tv_orders_management_seat.setText(Html.fromHtml("余 <font color = '#000000'>" + Tools.getTextData(data.getPassagerTotal()) + "</font> 座"));
                    onError(new ErrorInfo("您的行程还没有被预订", -2008));
                } else {
                    tv_orders_management_person.setText("载客人数: " + Tools.getTextData(result.getData().get(0).getPassagerTotal()));
                    // Free seats are the first order's passenger total minus its booked count; for
                    // example, 4 - 3 shows 1.
                    tv_orders_management_seat.setText(Html.fromHtml("余 <font color = '#000000'>" + (Integer.parseInt(Tools.getNumberData(result.getData().get(0).getPassagerTotal())) - Integer.parseInt(Tools.getNumberData(result.getData().get(0).getSchedulePassagerCount()))) + "</font> 座"));
                    if (result.getData().size() > 0) {
                        // Only the first order's state decides the prompt. For "0" or "1", more
                        // than two hours to go hides it, less shows a live countdown, and zero or
                        // less enables starting. For "3" it shows either in progress or the
                        // completion button. Any other state hides it.
                        if (result.getData().get(0).getState().equals("0") || result.getData().get(0).getState().equals("1")) {
                            if (surplusTime > 0) {
                                if (surplusTime < 2 * 60 * 60) {
                                    tv_orders_management_prompt.setText("发车时间: " + Tools.getTextData(formatStartTimeString(data.getStartTime())) + " 剩余时间: " + StringUtil.formatCountDownTime(surplusTime));
                                    // 避免重复刷新时倒计时叠加
                                    timeHandler.removeMessages(SURPLUS_TIME);
                                    timeHandler.sendEmptyMessageDelayed(SURPLUS_TIME, 1000);
                                    tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                    isStartCar = false;
                                } else {
                                    tv_orders_management_prompt.setVisibility(View.GONE);
                                    isStartCar = false;
                                }
                            } else {
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                tv_orders_management_prompt.setText("到达时间,即刻发车");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.add_next_green_bg);
                                isStartCar = true;
                            }
                        } else if (result.getData().get(0).getState().equals("3")) {
                            // Same test as in the click handler, so the button state and the click
                            // rule agree.
                            if (getSureOrderNum() != myOrder.size() && !isOvertimeSureOrder()) {
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                tv_orders_management_prompt.setText("行程进行中...");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.ongoing_order_gray_bg);
                                isStartCar = false;
                                isComplete = false;
                            } else {
                                tv_orders_management_prompt.setVisibility(View.VISIBLE);
                                tv_orders_management_prompt.setText("完成订单,确认结束");
                                tv_orders_management_prompt.setBackgroundResource(R.drawable.complete_order_red_bg);
                                isStartCar = false;
                                isComplete = true;
                            }
                        } else {
                            tv_orders_management_prompt.setVisibility(View.GONE);
                            isStartCar = false;
                        }
                    }
                }

                //给列表设置适配器
                if (ordersManagementAdapter == null) {
                    ordersManagementAdapter = new OrdersManagementAdapter(OrdersManagementActivity.this, myOrder, resaleOrder, data);
                    lv.setAdapter(ordersManagementAdapter);
                } else {
                    ordersManagementAdapter.setMyOrder(myOrder);
                    ordersManagementAdapter.setResaleOrder(resaleOrder);
                    ordersManagementAdapter.notifyDataSetChanged();
                }
            }
        }

        // A failure on a later page rolls the page back and shows a toast; a failure on the first
        // page shows the empty-state panel inside the list.
        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ptlv_orders_management.onRefreshComplete();
            if (page > 1) {
                page--;
                ToastUtils.showToast(e.getError());
            } else if (ptlv_orders_management != null) {
                ptlv_orders_management.showError(R.mipmap.orders_management_empty, e.getError(), "等待乘客下单吧");
            } else {
                ToastUtils.showToast(e.getError());
            }
        }
    };

    /**
     * Counts down from the value set by the last load. Each tick lowers surplusTime, redraws the
     * text and posts the next tick while time remains. At zero it stops posting and switches the
     * prompt to the ready-to-start state with isStartCar true.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SURPLUS_TIME:
                    surplusTime--;
                    if (surplusTime > 0) {
                        tv_orders_management_prompt.setText("发车时间: " + Tools.getTextData(formatStartTimeString(data.getStartTime())) + " 剩余时间: " + StringUtil.formatCountDownTime(surplusTime));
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
     * Parses a "yyyy-MM-dd HH:mm:ss" start time into epoch milliseconds; an empty string gives 0.
     */
    private long formatSurplusTime(String startTime) {
        long currTime = 0;
        if (TextUtils.isEmpty(startTime)) {
            return currTime;
        } else {
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currTime = date.getTime();
        }
        return currTime;
    }

    /**
     * Reformats the start time as month, day, hour and minute for the countdown text; empty input
     * or a parse failure gives an empty string.
     */
    private String formatStartTimeString(String startTime) {
        Date date;
        String currTime = "";
        if (TextUtils.isEmpty(startTime)) {
            return currTime;
        } else {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
                currTime = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return currTime;
    }

    /**
     * Same parse as above, but for the header, with a pattern that puts spaces around the colon; a
     * parse failure gives an empty string.
     */
    private String formatTimeString(String startTime) {
        Date date;
        String currTime = "";
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            currTime = new SimpleDateFormat("MM月dd日HH : mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currTime;
    }


    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void launch(Activity context, ItineraryDetailsResult.Data data, String scheduleId) {
        // Puts the trip and its id but no pushed order, so onCreate loads the orders directly; the
        // fade animations replace the default transition.
        Intent intent = new Intent(context, OrdersManagementActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("scheduleId", scheduleId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Stops pending countdown ticks, releases the location client and stops observing user
        // info, so neither ticks nor user-info notifications reach this screen afterward.
        super.onDestroy();
        if (timeHandler != null) {
            timeHandler.removeMessages(SURPLUS_TIME);
        }
        if (locationClientSingle != null) {
            locationClientSingle.onDestroy();
        }
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Updates the pull labels. A pull from the header resets to page 1 and reloads with the
        // dialog; any other pull moves to the next page and reloads without it.
        ptlv_orders_management.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_orders_management.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
        ptlv_orders_management.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));

        if (refreshView.isHeaderShown()) {
            page = 1;
            getData(true); //刷新数据
        } else {
            page += 1;
            getData(false); //刷新数据
        }
    }

    @Override
    public void update(java.util.Observable observable, Object data) {
        // Reloads quietly only for the orders-management key and only when trip data is present;
        // the field is read as this.data because the parameter hides it.
        if (data.equals(UserInfo.UPDATE_ORDERS_MANAGEMENT) && this.data != null) {
            getData(false);
        }
    }
}
