/*
 * Runs the home screen: a map centred on the device's location, a top bar, and a side drawer with
 * profile, balance and menu rows. onCreate binds views, starts a one-shot AMap location request
 * along with orientation and GPS-status listeners, and then checks the app version. The version
 * listener's success and error paths both request user info when logged in, and that response sets
 * the authentication status that gates most clicks. Logged-out users get a login dialog leading to
 * phone-code login or ShareSDK authorisation; both end by saving a token and fetching user info
 * again. A local new-order broadcast fetches trip details for a dialog, and finished camera moves
 * reverse-geocode the map centre to place a marker.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.HomeMenuAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.JpushMessageResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LoginResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ThirdLoginResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.UserInfoResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.VersionResult;
import com.pelterel.yueyou.tongxing_sjd.config.AppConfig;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.AuthenticationDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.BindPhoneDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.LoginDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.NewOrderDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.ServiceErrorDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.VerificationCodeDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.receiver.MyJPushReceiver;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;
import com.pelterel.yueyou.tongxing_sjd.tools.UpdateManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.pelterel.yueyou.tongxing_sjd.view.HomeUserPopupWindows;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;
import com.mob.tools.utils.UIHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;

import rx.Observable;

/**
 * 主页
 *
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends BaseFragmentActivity implements SensorEventListener, AMap.OnMyLocationChangeListener, LocationSource, Observer, PlatformActionListener, Handler.Callback, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {

    /**
     * The MSG_ constants are the what values exchanged through UIHandler between the ShareSDK
     * callbacks and handleMessage. SELECT_CITY_REQUEST_CODE is the request code matched in
     * onActivityResult.
     */
    private static final int ORDER_TIME = 0;
    private static final int SELECT_CITY_REQUEST_CODE = 100;
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    /**
     * These fields are filled by HomeActivity$$ViewInjector during ButterKnife.inject in onCreate
     * and are null before that call.
     */
    @InjectView(R.id.iv_home_top_user)
    ImageView iv_home_top_user;

    @InjectView(R.id.iv_home_top_msg)
    ImageView iv_home_top_msg;

    @InjectView(R.id.tv_home_top_center)
    TextView tv_home_top_center;

    @InjectView(R.id.mv_home_map)
    MapView mv_home_map;

    @InjectView(R.id.riv_home_menu_img)
    RoundImageView riv_home_menu_img;

    @InjectView(R.id.tv_home_menu_nickname)
    TextView tv_home_menu_nickname;

    @InjectView(R.id.lv_home_menu_list)
    ListView lv_home_menu_list;

    @InjectView(R.id.iv_home_top_center_img)
    ImageView iv_home_top_center_img;

    @InjectView(R.id.ll_home_top_center)
    LinearLayout ll_home_top_center;

    @InjectView(R.id.iv_home_top_prompt)
    ImageView iv_home_top_prompt;

    @InjectView(R.id.ll_home_menu_user)
    LinearLayout ll_home_menu_user;

    @InjectView(R.id.dl_home_menu)
    DrawerLayout dl_home_menu;

    @InjectView(R.id.i_home_top)
    View i_home_top;

    @InjectView(R.id.iv_home_release_itinerary)
    ImageView iv_home_release_itinerary;

    @InjectView(R.id.ll_home_itinerary_management)
    LinearLayout ll_home_itinerary_management;

    @InjectView(R.id.ll_home_order_management)
    LinearLayout ll_home_order_management;

    @InjectView(R.id.ll_home_apply_for_cash)
    LinearLayout ll_home_apply_for_cash;

    @InjectView(R.id.iv_home_menu_authentication)
    ImageView iv_home_menu_authentication;

    @InjectView(R.id.tv_home_menu_money)
    TextView tv_home_menu_money;

    @InjectView(R.id.tv_home_menu_withdrawals)
    TextView tv_home_menu_withdrawals;

    /**
     * Taken from mv_home_map in initAMap. It must exist before the sensor and location callbacks
     * fire, because they use it without a null check.
     */
    private AMap mAMap;
    private HomeMenuAdapter homeMenuAdapter;

    private MyLocationStyle myLocationStyle;
    /**
     * Set by AMap through activate once this activity is registered as the location source.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption;
    private LocationManager locationManager;
    private SensorManager mSM;
    private Sensor mSensor;
    /**
     * The latest fix from the location client, stored even when it is null or an error.
     * onRegeocodeSearched later overwrites its coordinates with the geocoded map centre.
     */
    private AMapLocation currAMapLocation;
    private Polyline mPolyline;
    /**
     * width is the screen width in pixels. newWidth and padding are 17 and 9 times width/1080,
     * each truncated to an int.
     */
    private int width;
    private int newWidth;
    private int padding;
    /**
     * Phone number last typed in a login or bind dialog. The login success listeners save it as
     * the user's phone.
     */
    private String currPhone;
    /**
     * Login channel sent as chnType by isExitUser. The dialog sets it to "wx" or "qq" before
     * starting authorisation.
     */
    private String chnType = "wx";
    private Dialog loadingDialog;
    /**
     * Platform from the latest MSG_LOGIN, kept so the bind-phone flow can pass it to
     * thirdLoginByCode after the server answers with code 8.
     */
    private Platform currPlatform;
    /**
     * Every marker added by reverse geocoding, in the order added. Only the newest one is kept
     * visible.
     */
    private ArrayList<Marker> markers;
    /**
     * Number of markers added so far. Each new marker is tagged with this value before it is
     * incremented, so it also gives that marker's index in markers.
     */
    private int markersCount = 0;
    /**
     * Authentication status string from the user-info response, or "0" after an OWNER_AUDIT_APPLY
     * update. It stays null until that first response, and onClick does nothing for logged-in
     * users while it is null or empty.
     */
    private String isAuthentication;
    /**
     * Reason text from the user-info response, passed to OwnerAuditActivity when the status is
     * "2".
     */
    private String reason;
    private int orderCount = 3;
    /**
     * Payload of the latest new-order broadcast. getNewData reads it only when the request body is
     * built, so a later broadcast replaces what a pending request would send.
     */
    private JpushMessageResult jmr;
    /**
     * Created lazily the first time a successful fix arrives while the user-prompt flag is set,
     * and reused after that.
     */
    private HomeUserPopupWindows homeUserPopupWindows;

    // 拓展退出(点击两次退出应用程序)
    private long exitTime;

    /**
     * The order of steps matters. inject must come before initView and the map calls, which use
     * injected views, and mv_home_map.onCreate must run before initAMap takes the map from it.
     * Example for a 1440-pixel screen: divideWidth gives 1.333333, so newWidth is (int)22.666661 =
     * 22 and padding is (int)11.999997 = 11. A 1080-pixel screen gives 17 and 9.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        loadingDialog = UIManager.getLoadingDialog(this);

        width = getResources().getDisplayMetrics().widthPixels;
        newWidth = (int) (divideWidth(width, 1080, 6) * 17);
        padding = (int) (divideWidth(width, 1080, 6) * 9);
        markers = new ArrayList<>();

        initView();

        mv_home_map.onCreate(savedInstanceState);// 此方法必须重写
        initAMap();
        getVersionInfo();

        // Registers for user-info change events, which arrive in update. onDestroy removes the
        // registration.
        MyApplication.instance.userInfo.addObserver(this);

        // Listens only on the local broadcast manager, so only new-order intents sent through
        // LocalBroadcastManager reach this receiver. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(MyJPushReceiver.ACTION_NEW_ORDER);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);

    }

    /**
     * Expects a "newOrder" extra holding a JpushMessageResult. It stores that in jmr and then
     * fetches the trip details.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            jmr = (JpushMessageResult) intent.getExtras().get("newOrder");
            getNewData();
        }
    };

    /**
     * Requests trip details for the scheduled id in jmr and shows a progress dialog. The result
     * goes to itineraryDetailsListener.
     */
    private void getNewData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(itineraryDetailsListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", jmr.getExtrasparam().getScheduleId());
                return methods.tripQu(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Turns a trip-details response into a new-order dialog. An empty result is passed to this
     * listener's own onError instead.
     */
    HttpOnNextListener<String> itineraryDetailsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            final ItineraryDetailsResult result = new Gson().fromJson(s, ItineraryDetailsResult.class);
            // When the result is empty, a locally built ErrorInfo goes through onError, so the
            // case is handled like a server error: the base handling runs and the message is
            // logged.
            if (result.isEmpty()) {
                this.onError(new ErrorInfo("没有新订单", -2007));
            } else {
                // 显示新订单
                if (NewOrderDialog.isShow()) {
                    // Closes any open order dialog first, so only the newest order is ever on
                    // screen.
                    NewOrderDialog.dismissDialog();
                }
                // The release button stays hidden while the order dialog is open. It comes back
                // when button 0 or 1 is pressed or the dialog is cancelled.
                iv_home_release_itinerary.setVisibility(View.GONE);
                NewOrderDialog.showSheet(HomeActivity.this, new NewOrderDialog.OnActionSheetSelected() {
                    @Override
                    public void onClick(int whichButton) {
                        switch (whichButton) {
                            // Buttons 0 and 1 act the same: both open order management for the
                            // returned trip. Any other button index leaves the release button
                            // hidden.
                            case 0:
                            case 1:
                                OrdersManagementActivity.launch(HomeActivity.this, result.getData(), result.getData().getId());
                                iv_home_release_itinerary.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        iv_home_release_itinerary.setVisibility(View.VISIBLE);
                    }
                }, result.getData(), jmr.getExtrasparam());
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            DebugUtility.showLog(e.getError());
        }
    };

    /**
     * Sets up the drawer listener, the menu list and the unread-message badge. It is called once
     * from onCreate, after injection.
     */
    private void initView() {
        riv_home_menu_img.setType(0);
        dl_home_menu.setDrawerListener(this);// DrawLayout的监听
        // 实例化adapter类
        if (homeMenuAdapter == null) {
            // The adapter is built once from the fixed menu titles and images in AppConfig. Later
            // calls only refresh it.
            homeMenuAdapter = new HomeMenuAdapter(this, AppConfig.HOME_MENU_TITLE,
                    AppConfig.HOME_MENU_IMAGES);
            lv_home_menu_list.setAdapter(homeMenuAdapter);
        } else {
            homeMenuAdapter.notifyDataSetChanged();
        }

        lv_home_menu_list.setOnItemClickListener(this);
        lv_home_menu_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The badge follows the stored unread flag. onRestart and the user-info listener repeat
        // the same check so it stays current.
        if (MyApplication.instance.dao.getIsNoRead()) {
            iv_home_top_prompt.setVisibility(View.VISIBLE);
            //有未读信息
            iv_home_top_prompt.setImageResource(R.mipmap.home_msg_prompt);
        } else {
            iv_home_top_prompt.setVisibility(View.GONE);
        }
    }

    /**
     * Rechecks the unread flag when returning from another screen, since messages may have been
     * read there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (MyApplication.instance.dao.getIsNoRead()) {
            iv_home_top_prompt.setVisibility(View.VISIBLE);
            //有未读信息
            iv_home_top_prompt.setImageResource(R.mipmap.home_msg_prompt);
        } else {
            iv_home_top_prompt.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // Configures the map and starts locating. The top bar shows the locating text until
        // mLocationListener replaces it with the city or the failure text.
        if (mAMap == null) {
            mAMap = mv_home_map.getMap();
        }
        tv_home_top_center.setVisibility(View.VISIBLE);
        iv_home_top_center_img.setVisibility(View.VISIBLE);
        tv_home_top_center.setText("正在定位");

        // 地图的缩放按钮
        UiSettings settings = mAMap.getUiSettings();

        // With this activity as the location source, AMap calls activate, which stores mListener.
        mAMap.setLocationSource(this);
        // 区域点击和定位
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // 设置方向传感器（初始化传感器）
        mSM = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Uses the orientation sensor. Its readings rotate the location icon in onSensorChanged.
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 然后给方向传感器注册一个时间处理监听器，给方向传感器注册时间监听可以调用SensorManager中的registerListener方法
        // 这个方法有3个参数，分别是SersorEventListener对象、Sensor方向传感器对象和数据刷新率，如下所示
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);

        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        settings.setZoomControlsEnabled(false);// 去掉那个+-号的缩放控件
        // 设置Logo信息的显示
        settings.setLogoBottomMargin(-100);
        // The built-in locate button is hidden. Locating is driven by the location client and the
        // GPS status listener instead.
        settings.setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);// 设置是否返回地址信息（默认返回地址信息）
        // One-shot mode is set. The GPS status listener calls startLocation again when GPS reports
        // it has started, and again stops the client when GPS stops.
        mLocationOption.setOnceLocation(true);// 设置是否只定位一次,默认为false
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为5000ms
        mLocationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationListener(mLocationListener);
        // The listener must be set before startLocation so the first result is not missed.
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

        // Registers for GPS status events. onDestroy removes this listener.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.addGpsStatusListener(gpsListener);
    }

    /**
     * Restarts location when GPS starts and stops it when GPS stops. On satellite updates it asks
     * the user to turn GPS on if too few satellites are used.
     */
    GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
        /**
         * GPS状态变化时的回调，如卫星数
         */
        public void onGpsStatusChanged(int event) {
            switch (event) {
                //第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    break;
                //开始定位
                case GpsStatus.GPS_EVENT_STARTED:
                    mLocationClient.startLocation();
                    break;
                //卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    //获取当前状态
                    GpsStatus gpsStauts = locationManager.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStauts.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStauts.getSatellites().iterator();
                    // Counts only satellites used in the current fix. The loop also stops once
                    // count exceeds the reported maximum.
                    int count = 0;
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        if (s.usedInFix()) {
                            count++;
                        }
                    }
                    // Example: if 3 satellites are used in the fix and GPS is off, Tools.openGPS
                    // is called. With 4 or more, nothing happens.
                    if (count < 4) {
                        // 当前卫星数小于4，定位精度不够
                        if (!Tools.gpsIsOpen(HomeActivity.this)) {
                            Tools.openGPS(HomeActivity.this);// 提示开启GPS
                        }
                    }
                    break;
                //定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    // The null check covers a stop event that arrives without a location client.
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                    break;
            }
        }
    };

    /**
     * 根据方向传感器旋转定位图标
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Adds the device heading to the camera bearing and wraps the sum into 0–360. Example: a
        // heading of 300 with a camera bearing of 90 gives 390, so the icon is set to 30.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // 获取当前手机的方向角
            float bearing = event.values[0];
            float currentAngle = mAMap.getCameraPosition().bearing;
            if (bearing + currentAngle > 360) {
                float angleX = bearing + currentAngle;
                angleX = angleX - 360;
                mAMap.setMyLocationRotateAngle(angleX);
            } else {
                mAMap.setMyLocationRotateAngle(bearing + currentAngle);
            }
        }
    }

    /**
     * Required by SensorEventListener. Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Logged-in users with status "1" get the action for the tapped view. Status "3" opens the
     * authentication dialog, "0" opens the audit screen in mode 2, and "2" opens it in mode 3 with
     * the reason. Any other value does nothing. Logged-out users get the login dialog whatever
     * view was tapped.
     */
    @OnClick({R.id.iv_home_top_user, R.id.iv_home_release_itinerary, R.id.ll_home_itinerary_management, R.id.ll_home_order_management, R.id.ll_home_apply_for_cash, R.id.ll_home_menu_user, R.id.tv_home_menu_withdrawals, R.id.iv_home_top_msg, R.id.ll_home_top_center})
    public void onClick(View v) {
        if (MyApplication.instance.isLogin()) {
            if (!TextUtils.isEmpty(isAuthentication)) {
                if (isAuthentication.equals("1")) {
                    switch (v.getId()) {
                        // The top-centre area is bound to clicks but does nothing here.
                        case R.id.ll_home_top_center:
                            break;
                        case R.id.iv_home_release_itinerary:
                            //发布行程
                            ReleaseItineraryActivity.launch(this);
                            break;
                        case R.id.ll_home_itinerary_management:
                            //行程管理
                            ItineraryManagementActivity.launch(this);
                            break;
                        case R.id.ll_home_order_management:
                            //最近订单
                            LastOrdersManagementActivity.launch(this);
                            break;
                        case R.id.ll_home_apply_for_cash:
                            //收益明细
                            IncomeDetailsActivity.launch(this);
                            break;
                        case R.id.ll_home_menu_user:
                            dl_home_menu.closeDrawers();
                            break;
                        case R.id.tv_home_menu_withdrawals:
                            //申请提现
                            dl_home_menu.closeDrawers();
                            ApplyForCashActivity.launch(this);
                            break;
                        case R.id.iv_home_top_user:
                            // Closes the user prompt popup first, so it does not stay on top of
                            // the opened drawer.
                            if (homeUserPopupWindows != null && homeUserPopupWindows.isShowing()) {
                                homeUserPopupWindows.dismiss();
                            }
                            dl_home_menu.openDrawer(Gravity.START);
                            break;
                        case R.id.iv_home_top_msg:
                            startActivity(MessageActivity.class);
                            break;
                    }
                } else if (isAuthentication.equals("3")) {
                    initAuthenticationDialog(3);
                } else if (isAuthentication.equals("0")) {
                    OwnerAuditActivity.launch(this, 2, "");
                } else if (isAuthentication.equals("2")) {
                    OwnerAuditActivity.launch(this, 3, Tools.getTextData(reason));
                }
            }
        } else {
            // Login choices: 1 is phone login with a code, 2 is WeChat and 3 is QQ. This path
            // starts authorisation without checking that the client app is installed, while
            // onItemClick does check.
            LoginDialog.showSheet(this, new LoginDialog.OnActionSheetSelected() {
                @Override
                public void onClick(int whichButton, String phone) {
                    switch (whichButton) {
                        //手机登录
                        case 1:
                            // Kept so loginListener can save the number after a successful login.
                            currPhone = phone;
                            // The phone must be non-null, and Tools.isFastClick filters repeated
                            // taps before the code dialog opens.
                            if (phone != null && !Tools.isFastClick()) {
                                VerificationCodeDialog.showSheet(HomeActivity.this, new VerificationCodeDialog.OnActionSheetSelected() {
                                    @Override
                                    public void onClick(String phone, String code) {
                                        loginByCode(phone, code);
                                    }
                                }, null, phone);
                            }
                            break;
                        //微信登录
                        case 2:
                            // chnType must be set before authorisation, because isExitUser later
                            // sends it with the platform's id and token.
                            chnType = "wx";
                            if (!Tools.isFastClick()) {
                                authorize(new Wechat());
                            }
                            break;
                        //qq登录
                        case 3:
                            chnType = "qq";
                            if (!Tools.isFastClick()) {
                                authorize(new QQ());
                            }
                            break;
                    }
                }
            }, null);
        }
    }

    /**
     * 两个整数做除法
     *
     * @param screenWidth 小数
     * @param picWidth    大数
     * @param retainValue 精确的小数点.
     * @return Double
     */
    public double divideWidth(int screenWidth, int picWidth, int retainValue) {
        // Divides through BigDecimal built from each int's double string, then rounds half-up to
        // retainValue decimals before converting back to double. Example: divideWidth(720, 1080,
        // 6) gives 0.666667. picWidth of 0 throws ArithmeticException.
        BigDecimal screenBD = new BigDecimal(Double.toString(screenWidth));
        BigDecimal picBD = new BigDecimal(Double.toString(picWidth));
        return screenBD.divide(picBD, retainValue, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, as a cancelled screen may return, is ignored for every request
        // code.
        if (data == null)
            return;

        switch (requestCode) {
            case SELECT_CITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Expects string extras "city", "latitude" and "longitude" from the city
                    // picker. The two coordinates are parsed as doubles to move the camera to zoom
                    // 17.
                    tv_home_top_center.setText(Tools.getTextData(data.getStringExtra("city")));
                    LatLng latLng = new LatLng(Double.parseDouble(data
                            .getStringExtra("latitude")), Double.parseDouble(data
                            .getStringExtra("longitude")));
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    // Registers for camera moves so later finished moves are reverse-geocoded.
                    mAMap.setOnCameraChangeListener(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called once from onCreate. versionListener requests user info on both success and error, so
     * the login state is always loaded after this check.
     */
    private void getVersionInfo() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(versionListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                return methods.checkUpdate(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Compares the installed versionCode with the server's newest version and shows an update
     * dialog when it is older. The user-info step below runs whatever the comparison gives.
     */
    HttpOnNextListener<String> versionListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(final String s) {
            final VersionResult result = new Gson().fromJson(s, VersionResult.class);
            int currVersionCode = Tools.getPackageInfo(HomeActivity.this).versionCode;
            if (currVersionCode < result.getNewVersion()) {
                // "0" means an optional update: button 0 dismisses and button 1 downloads. Any
                // other value is forced: button 0 shows a blocking notice that leaves the app, and
                // button 1 downloads.
                if (result.getForceUpdate().equals("0")) {
                    CommonCenterDialog.showSheet(HomeActivity.this, new CommonCenterDialog.OnActionSheetSelected() {
                        @Override
                        public void onClick(int whichButton) {
                            switch (whichButton) {
                                case 0:
                                    break;
                                case 1:
                                    new UpdateManager(HomeActivity.this, result.getUrl()).showDownloadDialog();
                                    break;
                            }
                        }
                    }, null, false, Tools.getTextData(result.getRemark()), ""
                            , getResources().getString(R.string.not_updated), getResources().getString(R.string.immediate_updates));
                } else {
                    CommonCenterDialog.showSheet(HomeActivity.this, new CommonCenterDialog.OnActionSheetSelected() {
                        @Override
                        public void onClick(int whichButton) {
                            switch (whichButton) {
                                case 0:
                                    ServiceErrorDialog.showSheet(HomeActivity.this, new ServiceErrorDialog.OnActionSheetSelected() {

                                        @Override
                                        public void onClick(int whichButton) {
                                            switch (whichButton) {
                                                case 0:
                                                    // Sends the user to the launcher and then ends the
                                                    // process with System.exit, so the outdated version
                                                    // cannot keep running.
                                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                                    intent.addCategory(Intent.CATEGORY_HOME);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    System.exit(0);
                                                    break;
                                            }
                                        }
                                    }, null, "当前版本已失效,请更新后使用!");
                                    break;
                                case 1:
                                    new UpdateManager(HomeActivity.this, result.getUrl()).showDownloadDialog();
                                    break;
                            }
                        }
                    }, null, false, Tools.getTextData(result.getRemark()), ""
                            , getResources().getString(R.string.not_updated), getResources().getString(R.string.immediate_updates));
                }
            }
            // The dialogs above do not block, so user info is requested at the same time the
            // update prompt is shown.
            if (MyApplication.instance.isLogin()) {
                getUserInfo(true, MyApplication.instance.userInfoSp.getString("userId", ""));
            } else {
                riv_home_menu_img.setImageResource(R.mipmap.defult_head_portrait);
                tv_home_menu_nickname.setText("尚未登录");
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            DebugUtility.showLog(e.getError());
            if (MyApplication.instance.isLogin()) {
                getUserInfo(true, MyApplication.instance.userInfoSp.getString("userId", ""));
            } else {
                riv_home_menu_img.setImageResource(R.mipmap.defult_head_portrait);
                tv_home_menu_nickname.setText("尚未登录");
            }
        }
    };

    /**
     * Fetches the profile for userId, with or without a progress dialog. Each success goes to
     * userInfoListener, which refreshes the drawer and the authentication state.
     */
    private void getUserInfo(final boolean isShowDialog, final String userId) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(userInfoListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://www.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", userId);
                return methods.getUserInfo(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Fills the drawer from the profile, stores the phone, and sets isAuthentication and reason.
     * Those two values decide how onClick handles later taps.
     */
    HttpOnNextListener<String> userInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            final UserInfoResult result = new Gson().fromJson(s, UserInfoResult.class);
            // An empty avatar path uses the default image. Otherwise Glide loads it into the round
            // image view.
            if (TextUtils.isEmpty(result.getData().getAvartarPath())) {
                riv_home_menu_img.setImageResource(R.mipmap.defult_head_portrait);
            } else {
                GlideUtils.LoadImage(Tools.getTextData(result.getData().getAvartarPath()), riv_home_menu_img);
            }
            // Falls back to the mobile number when the user name is empty or missing.
            if (Tools.getTextData(result.getData().getUserName()).equals("")) {
                tv_home_menu_nickname.setText(Tools.getTextData(result.getData().getMobile()));
            } else {
                tv_home_menu_nickname.setText(result.getData().getUserName());
            }
            MyApplication.instance.saveUserInfo("phone", result.getData().getMobile());
            //是否认证 "0"待审核，"1"审核成功，"2"审核失败，"3"未认证
            isAuthentication = result.getData().getAuthentication();
            //失败说明
            reason = result.getData().getOpinion();
            if (!TextUtils.isEmpty(isAuthentication)) {
                if (isAuthentication.equals("1")) {
                    iv_home_top_user.setImageResource(R.mipmap.home_usercenter_authenticationed);
                    iv_home_menu_authentication.setImageResource(R.mipmap.menu_authenticationed);
                    // Both flags default to true, so the dialog and the inserted message repeat on
                    // every profile load until a dialog button clears them.
                    if (MyApplication.config.getBoolean("showAuthentication", true)) {
                        initAuthenticationDialog(1);
                        MyApplication.instance.dao.insertMessage("恭喜您成功通过审核，欢迎加入", "" + Tools.getRealTimeSecond());
                    }
                } else {
                    iv_home_top_user.setImageResource(R.mipmap.home_usercenter_no);
                    iv_home_menu_authentication.setImageResource(R.mipmap.menu_no_authentication);
                    if (isAuthentication.equals("3")) {
                        if (MyApplication.config.getBoolean("showAuthenticationSuccess", true)) {
                            initAuthenticationDialog(3);
                        }
                    }
                }
            } else {
                iv_home_top_user.setImageResource(R.mipmap.home_usercenter_no);
                iv_home_menu_authentication.setImageResource(R.mipmap.menu_no_authentication);
            }
            // Shows the balance formatted by Tools.getFormatMoney between a label prefix and a
            // unit suffix.
            tv_home_menu_money.setText(Tools.getTextData("账户余额：" + Tools.getFormatMoney(result.getData().getBlance()) + "元"));

            // Refreshed here too, because a message may have been inserted above.
            if (MyApplication.instance.dao.getIsNoRead()) {
                iv_home_top_prompt.setVisibility(View.VISIBLE);
                //有未读信息
                iv_home_top_prompt.setImageResource(R.mipmap.home_msg_prompt);
            } else {
                iv_home_top_prompt.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * The callback uses the status passed back by the dialog, which hides the outer parameter.
     * Button 0 clears both reminder flags. Button 1 opens AddPlatformActivity for status 3 and
     * otherwise clears both flags.
     */
    private void initAuthenticationDialog(final int status) {
        AuthenticationDialog.showSheet(HomeActivity.this, new AuthenticationDialog.OnActionSheetSelected() {
            @Override
            public void onClick(int whichButton, int status) {
                switch (whichButton) {
                    case 0:
                        MyApplication.instance.saveConfig("showAuthentication", false);
                        MyApplication.instance.saveConfig("showAuthenticationSuccess", false);
                        break;
                    case 1:
                        if (status == 3) {
                            AddPlatformActivity.launch(HomeActivity.this);
                        } else {
                            MyApplication.instance.saveConfig("showAuthentication", false);
                            MyApplication.instance.saveConfig("showAuthenticationSuccess", false);
                        }
                        break;
                }
            }
        }, null, status);
    }

    /**
     * MapView needs its lifecycle forwarded. The sensor listener is registered again here because
     * onPause removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mv_home_map.onResume();
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_home_map.onPause();
        // Stops orientation updates while the activity is in the background.
        mSM.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle.
        mv_home_map.onSaveInstanceState(outState);
    }

    /**
     * Releases the map, the location client, the broadcast receiver, the GPS listener and the
     * user-info observer, each registered earlier in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mv_home_map != null) {
            mv_home_map.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();// 结束定位(停止位置更新)
        }
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        locationManager.removeGpsStatusListener(gpsListener);
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * AMap calls this when location display turns on. Only the listener is stored; locating itself
     * is driven by mLocationClient.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    /**
     * Handles each result from the location client. An error code of 0 means success: the location
     * style is set, the camera moves to the fix and the city is shown. Any other code shows the
     * failure text.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stored before the null and error checks, so it may hold a failed result.
            currAMapLocation = aMapLocation;
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 解析定位结果
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());
                    DebugUtility.showLog("经度:" + aMapLocation.getLongitude() + "纬度:"
                            + aMapLocation.getLatitude());

                    // 自定义系统定位小蓝点
                    myLocationStyle = new MyLocationStyle();
                    myLocationStyle.showMyLocation(true);// 显示权威图层,默认显示
                    myLocationStyle.strokeColor(getResources().getColor(R.color.mark_color));// 设置定位蓝点精度圆圈的边框颜色的方法
                    myLocationStyle.radiusFillColor(getResources().getColor(R.color.mark_color));// 设置圆形的填充颜色
                    myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_blue_position));// 设置小蓝点的图标
                    mAMap.setMyLocationStyle(myLocationStyle.myLocationType(2));// 定位并跟随
                    mAMap.setOnMyLocationChangeListener(HomeActivity.this);
                    // Moves to the fix at zoom 17, then attaches the camera listener so later
                    // finished moves are reverse-geocoded.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    mAMap.setOnCameraChangeListener(HomeActivity.this);
                    tv_home_top_center.setText(Tools.getTextData(aMapLocation.getCity()));
                    //主页弹出用户提示
                    if (MyApplication.instance.isUserPrompt()) {
                        if (homeUserPopupWindows == null) {
                            homeUserPopupWindows = new HomeUserPopupWindows(HomeActivity.this);
                        }
                        homeUserPopupWindows.showPopupWindow(i_home_top);
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    tv_home_top_center.setText("定位失败");
                }
            }
        }
    };

    /**
     * Menu rows 0 to 7 map to release, itinerary management, recent orders, income, cash
     * withdrawal, dialling a fixed number, share and settings. Only the login state is checked,
     * not isAuthentication, and the drawer is closed before the new screen opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (MyApplication.instance.isLogin()) {
            dl_home_menu.closeDrawers();
            switch (position) {
                case 0:
                    //发布行程
                    ReleaseItineraryActivity.launch(this);
                    break;
                case 1:
                    //行程管理
                    ItineraryManagementActivity.launch(this);
                    break;
                case 2:
                    //最近订单
                    LastOrdersManagementActivity.launch(this);
                    break;
                case 3:
                    //收益明细
                    IncomeDetailsActivity.launch(this);
                    break;
                case 4:
                    //申请提现
                    ApplyForCashActivity.launch(this);
                    break;
                case 5:
                    //拨打电话
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + "0000-00000000"));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                    break;
                case 6:
                    startActivity(ShareActivity.class);
                    break;
                case 7:
                    startActivity(SettingActivity.class);
                    break;
            }
        } else {
            LoginDialog.showSheet(this, new LoginDialog.OnActionSheetSelected() {
                @Override
                public void onClick(int whichButton, String phone) {
                    switch (whichButton) {
                        //手机登录
                        case 1:
                            currPhone = phone;
                            if (phone != null && !Tools.isFastClick()) {
                                VerificationCodeDialog.showSheet(HomeActivity.this, new VerificationCodeDialog.OnActionSheetSelected() {
                                    @Override
                                    public void onClick(String phone, String code) {
                                        loginByCode(phone, code);
                                    }
                                }, null, phone);
                            }
                            break;
                        //微信登录
                        case 2:
                            chnType = "wx";
                            if (!Tools.isFastClick()) {
                                // Shows a toast instead of authorising when the WeChat or QQ
                                // client package is not installed.
                                if (Tools.isClientAvailable(HomeActivity.this, "com.tencent.mm")) {
                                    authorize(new Wechat());
                                } else {
                                    ToastUtils.showToast(getResources().getString(R.string.wechat_warn));
                                }
                            }
                            break;
                        //qq登录
                        case 3:
                            chnType = "qq";
                            if (!Tools.isFastClick()) {
                                if (Tools.isClientAvailable(HomeActivity.this, "com.tencent.mobileqq")) {
                                    authorize(new QQ());
                                } else {
                                    ToastUtils.showToast(getResources().getString(R.string.qq_warn));
                                }
                            }
                            break;
                    }
                }
            }, null);
        }
    }

    //第三方开始
    private void authorize(Platform plat) {
        // Skips the authorisation UI when the platform already holds a valid session with a user
        // id and logs in directly. Otherwise showUser starts the flow, with SSO turned off, and
        // its result comes back through onComplete, onError or onCancel.
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // MSG_USERID_FOUND has no action in handleMessage.
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                loginWx(plat);
                return;
            }
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Used for both WeChat and QQ. Posting MSG_LOGIN through UIHandler means the server login runs
     * later from handleMessage, not inside the ShareSDK callback.
     */
    private void loginWx(Platform platform) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    //第三方结束

    //手机登录
    private void loginByCode(final String phone, final String code) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(loginListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("mobile", phone);
                build.addParam("code", code);
                // The push registration id is sent along with the login request.
                build.addParam("jgRegisterId", Tools.getRegistrationId(JPushInterface.getRegistrationID(HomeActivity.this)));
                return methods.loginByCodeDriver(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * On success it saves the token, the login flag, the phone and the user id, in that order, and
     * then loads the profile for the returned id.
     */
    HttpOnNextListener<String> loginListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            VerificationCodeDialog.dismissDialog();
            closeInputMethod();
            final LoginResult result = new Gson().fromJson(s, LoginResult.class);
            DebugUtility.showLog("获取token成功");
            MyApplication.instance.saveToken(Tools.getTextData(result.getData().getToken()));
            if (currPhone != null) {
                MyApplication.instance.saveUserInfo("phone", currPhone);
            }
            MyApplication.instance.saveUser("isLogin", true);
            MyApplication.instance.saveUserInfo("userId", Tools.getTextData(result.getData().getUserId()));
            getUserInfo(true, Tools.getTextData(result.getData().getUserId()));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            // Code 33 shows its message for 5000 ms. Other errors use the default toast length.
            if (e.getCode() == 33) {
                ToastUtils.showToast(e.getError(), 5000);
            } else {
                ToastUtils.showToast(e.getError());
            }
        }
    };

    /**
     * The drawer callbacks only log. The drawer's behaviour does not depend on them.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Log.i("drawer", slideOffset + "");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Log.i("drawer", "抽屉被完全打开了！");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Log.i("drawer", "抽屉被完全关闭了！");
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        Log.i("drawer", "drawer的状态：" + newState);
    }

    /**
     * A first press, or one more than 2000 ms after the last, shows a reminder and records the
     * time. A second press within 2000 ms goes to the launcher and finishes. exitTime starts at 0,
     * so the very first press always shows the reminder.
     */
    @Override
    public void onBackPressed() {
        //System.currentTimeMillis():获取当前系统时间
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(getResources().getString(R.string.quit_remind));
            // 再按一次退出程序
            exitTime = System.currentTimeMillis();
        } else {//在两秒以内，点击两次物理返回键退出
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }

    /**
     * 回调接口
     */
    public interface OnAddressClickListener {
        /**
         * Reports a start address as strings: province, city, county, area code, latitude and
         * longitude.
         */
        void getStartAddress(String province, String city, String county, String Adcode, String lat, String lng);

        void getTargetAddress(String province, String city, String county, String Adcode, String lat, String lng);
    }

    /**
     * 回调接口
     */
    public interface OnPopStartAddressClickListener {
        /**
         * Same string parameters as OnAddressClickListener, for a start address chosen from a
         * popup.
         */
        void getPopStartStartAddress(String province, String city, String county, String Adcode, String lat, String lng);
    }

    /**
     * Set through setOnPopStartAddressClickListener. It stays null until then.
     */
    private OnPopStartAddressClickListener onPopStartAddressClickListener;

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setOnPopStartAddressClickListener(OnPopStartAddressClickListener onPopStartAddressClickListener) {
        this.onPopStartAddressClickListener = onPopStartAddressClickListener;
    }

    /**
     * 回调接口
     */
    public interface OnSelectAddressClickListener {
        /**
         * Same string parameters as OnAddressClickListener, for selected start and target
         * addresses.
         */
        void getSelectStartAddress(String province, String city, String county, String Adcode, String lat, String lng);

        void getSelectTargetAddress(String province, String city, String county, String Adcode, String lat, String lng);
    }

    /**
     * Reacts to events from the shared user-info observable. Logout resets the drawer and the top
     * icon, an audit application sets the status to "0" so taps open the audit screen in mode 2,
     * and a money update reloads the profile.
     */
    @Override
    public void update(java.util.Observable observable, Object data) {
        if (data.equals(UserInfo.UPDATE_USERINFO)) {
        }
        if (data.equals(UserInfo.LOGOUT_UPDATE)) {
            riv_home_menu_img.setImageResource(R.mipmap.defult_head_portrait);
            tv_home_menu_nickname.setText("尚未登录");
            iv_home_top_user.setImageResource(R.mipmap.home_usercenter_no);
        }
        if (data.equals(UserInfo.OWNER_AUDIT_APPLY)) {
            isAuthentication = "0";
        }
        if (data.equals(UserInfo.UPDATE_HOME_MONEY)) {
            getUserInfo(true, MyApplication.instance.userInfoSp.getString("userId", ""));
        }
    }

    /**
     * Only the user-info action from showUser continues the login. It goes through loginWx so the
     * rest runs from handleMessage.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            loginWx(platform);
        }
    }

    /**
     * Only failures of the user-info action lead to the "authorisation failed" toast in
     * handleMessage.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
    }

    /**
     * Posts MSG_AUTH_CANCEL, which handleMessage does not act on.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * MSG_LOGIN stores the platform, toggles the loading dialog and checks whether the third-party
     * account exists. MSG_AUTH_ERROR shows a toast. Every other message is ignored, and false is
     * always returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND:
                break;
            case MSG_LOGIN:
                currPlatform = (Platform) msg.obj;
                UIManager.toggleDialog(loadingDialog);
                isExitUser(currPlatform);
                break;
            case MSG_AUTH_ERROR:
                ToastUtils.showToast("授权失败");
                break;
        }
        return false;
    }

    //第三方用户是否存在
    private void isExitUser(final Platform platform) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(isExitUserListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("openId", platform.getDb().getUserId());
                build.addParam("accessToken", platform.getDb().getToken());
                build.addParam("chnType", chnType);
                build.addParam("jgRegisterId", Tools.getRegistrationId(JPushInterface.getRegistrationID(HomeActivity.this)));
                return methods.loginByThirdDriver(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * On success it saves the session like the phone login, but without a phone. Code 8 starts the
     * bind-phone flow instead, which ends in thirdLoginByCode.
     */
    HttpOnNextListener<String> isExitUserListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            DebugUtility.showLog("第三方再次登录成功");
            closeInputMethod();
            final LoginResult result = new Gson().fromJson(s, LoginResult.class);
            MyApplication.instance.saveToken(Tools.getTextData(result.getData().getToken()));
            MyApplication.instance.saveUser("isLogin", true);
            MyApplication.instance.saveUserInfo("userId", Tools.getTextData(result.getData().getUserId()));
            getUserInfo(true, Tools.getTextData(result.getData().getUserId()));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            if (e.getCode() == 8) {
                BindPhoneDialog.showSheet(HomeActivity.this, new BindPhoneDialog.OnActionSheetSelected() {
                    @Override
                    public void onClick(int whichButton, String phone) {
                        switch (whichButton) {
                            case 1:
                                currPhone = phone;
                                // Needs currPlatform from MSG_LOGIN, because the platform's id,
                                // name and icon are sent when the phone is bound.
                                if (!Tools.isFastClick() && currPlatform != null) {
                                    VerificationCodeDialog.showSheet(HomeActivity.this, new VerificationCodeDialog.OnActionSheetSelected() {
                                        @Override
                                        public void onClick(String phone, String code) {
                                            thirdLoginByCode(currPlatform, phone, code);
                                        }
                                    }, null, phone);
                                }
                                break;
                        }
                    }
                });
            } else if (e.getCode() == 33) {
                ToastUtils.showToast(e.getError(), 5000);
            } else {
                ToastUtils.showToast(e.getError());
            }
        }
    };

    //绑定手机
    private void thirdLoginByCode(final Platform platform, final String phone, final String code) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(thirdLoginListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("mobile", phone);
                build.addParam("userName", platform.getDb().getUserName());
                build.addParam("code", code);
                build.addParam("headPhotoPath", platform.getDb().getUserIcon());
                build.addParam("openId", platform.getDb().getUserId());
                build.addParam("jgRegisterId", Tools.getRegistrationId(JPushInterface.getRegistrationID(HomeActivity.this)));
                return methods.registerDriverThird(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * On success it saves the token, the login flag, the phone and the user id, then loads the
     * profile.
     */
    HttpOnNextListener<String> thirdLoginListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            VerificationCodeDialog.dismissDialog();
            closeInputMethod();
            DebugUtility.showLog("第三方登录成功");
            final ThirdLoginResult result = new Gson().fromJson(s, ThirdLoginResult.class);
            MyApplication.instance.saveToken(Tools.getTextData(result.getData().getToken()));
            MyApplication.instance.saveUser("isLogin", true);
            if (currPhone != null) {
                MyApplication.instance.saveUserInfo("phone", currPhone);
            }
            MyApplication.instance.saveUserInfo("userId", Tools.getTextData(result.getData().getUserId()));
            getUserInfo(true, Tools.getTextData(result.getData().getUserId()));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            // Clears the verification dialog's input so the user can enter a new code.
            VerificationCodeDialog.clearDataDialog();
            if (e.getCode() == 33) {
                ToastUtils.showToast(e.getError(), 5000);
            } else {
                ToastUtils.showToast(e.getError());
            }
        }
    };

    /**
     * 隐藏输入法
     */
    private void closeInputMethod() {
        // Hides the keyboard for the window's decor view, since the dialogs that showed it are
        // gone.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Builds a new GeocodeSearch for each finished camera move and reverse-geocodes the camera
     * target within a 500 radius. The result arrives in onRegeocodeSearched.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * The marker is placed at the query point, not at the returned address, and rCode is not
     * checked. Example: before the third result markersCount is 2, so the new marker is tagged 2,
     * markers holds 3, indices 0 and 1 are hidden, 2 is shown, and the count becomes 3.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            DebugUtility.showLog("FormatAddress==" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
            LatLng latLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                    regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
            DebugUtility.showLog("经度:" + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "纬度:" + regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.visible(true);
            markerOption.draggable(true);
            markerOption.setFlat(false);
            Marker marker = mAMap.addMarker(markerOption);
            marker.setObject(markersCount);
            markers.add(marker);
            for (int i = 0; i < markers.size(); i++) {
                if (markersCount == i) {
                    markers.get(i).setVisible(true);
                } else {
                    markers.get(i).setVisible(false);
                }
            }
            markersCount++;
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.home_blue_position));
            if (currAMapLocation != null) {
                // Moves the stored location to the geocoded point, so currAMapLocation follows the
                // map centre.
                currAMapLocation.setLatitude(latLng.latitude);
                currAMapLocation.setLongitude(latLng.longitude);
            }
        }
    }

    /**
     * Forward geocoding is not used; the method only fulfils OnGeocodeSearchListener.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Keeps the first occurrence of each character, in order. Example: "aabca" gives "abc". An
     * empty string gives "", and a null value throws NullPointerException. Each step searches the
     * result built so far, so the time grows with the square of the length.
     */
    public String removeRepeatedChar(String value) {
        String str = "";
        for (int i = 0; i < value.length(); i++) {
            if (!str.contains(value.substring(i, i + 1))) {
                str = str + value.substring(i, i + 1);
            }
        }
        return str;
    }

}
