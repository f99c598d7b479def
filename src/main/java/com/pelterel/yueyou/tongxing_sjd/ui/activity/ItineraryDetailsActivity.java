/*
 * Shows one trip's details on a map screen and lets the driver cancel it or open its orders.
 * onCreate reads the trip id from the intent, prepares the map and the route search, then requests
 * the details. The response listener fills the text views and shows or hides the buttons by trip
 * state. It then starts a two-step geocode chain, start city first and end city second, counted by
 * the count field and sharing one GeocodeSearch. Once both points are known, markers are placed
 * and a driving route is requested and drawn in onDriveRouteSearched. The activity also observes
 * the shared UserInfo between onCreate and onDestroy, and forwards the map view's lifecycle calls.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.AMapUtil;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.DrivingRouteOverlay;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observer;

import rx.Observable;

/**
 * Observer here is java.util.Observer, not the rx Observable imported below, which is why update()
 * spells out java.util.Observable in full.
 */
public class ItineraryDetailsActivity extends BaseActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener,
        GeocodeSearch.OnGeocodeSearchListener,Observer {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.mv_itinerary_details_map)
    MapView mv_itinerary_details_map;
    /**
     * Fetched once from the map view in initView and used by every marker, listener and route
     * drawing call.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    @InjectView(R.id.tv_itinerary_details_start)
    TextView tv_itinerary_details_start;
    @InjectView(R.id.tv_itinerary_details_target)
    TextView tv_itinerary_details_target;
    @InjectView(R.id.tv_itinerary_details_time)
    TextView tv_itinerary_details_time;
    @InjectView(R.id.tv_itinerary_details_number)
    TextView tv_itinerary_details_number;
    @InjectView(R.id.tv_itinerary_details_vehicle)
    TextView tv_itinerary_details_vehicle;
    @InjectView(R.id.tv_itinerary_details_price)
    TextView tv_itinerary_details_price;
    @InjectView(R.id.tv_itinerary_details_remarks)
    TextView tv_itinerary_details_remarks;
    @InjectView(R.id.tv_itinerary_details_cancel)
    TextView tv_itinerary_details_cancel;
    @InjectView(R.id.tv_itinerary_details_orders)
    TextView tv_itinerary_details_orders;
    /**
     * Trip id taken from the intent extra "id". It is sent with both the details request and the
     * cancel request, and handed to the orders screen.
     */
    private String id;
    /**
     * Created in searchAddress and reused by onGeocodeSearched for the end-city query, so both
     * results arrive at the same listener.
     */
    private GeocodeSearch search;
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，
    /**
     * Of these route types only ROUTE_TYPE_DRIVE triggers a query in searchRouteResult.
     */
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_CROSSTOWN = 4;
    /**
     * Null until the first details response arrives; the orders button ignores clicks until then,
     * and the end-region lookup reads it.
     */
    private ItineraryDetailsResult.Data data;
    /**
     * Counts successful geocode callbacks: 0 means the next result is the start point, 1 means it
     * is the end point.
     */
    private int count = 0;
    private String endCity;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    @InjectView(R.id.ll_itinerary_details_bt)
    LinearLayout ll_itinerary_details_bt;
    /**
     * Parsed from the passenger count in the response; a value above zero selects the
     * informational dialog instead of the cancel confirmation.
     */
    private int personNumber=0;
    @InjectView(R.id.ll_itinerary_details_through)
    LinearLayout ll_itinerary_details_through;
    @InjectView(R.id.tv_itinerary_details_through)
    TextView tv_itinerary_details_through;
    /**
     * Null until the details response arrives, so cancel clicks are ignored until then.
     */
    private String itineraryState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The content view must be set before ButterKnife.inject, because injection looks the ids
        // up in this layout.
        setContentView(R.layout.activity_itinerary_details);
        ButterKnife.inject(this);
        // The MapView must receive onCreate with the saved state before initView calls getMap and
        // configures it.
        mv_itinerary_details_map.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        initView();
        // The true argument shows the progress dialog while the details load.
        getData(true);
        // Paired with deleteObserver in onDestroy so the shared UserInfo does not keep calling a
        // destroyed activity.
        MyApplication.instance.userInfo.addObserver(this);
    }

    /**
     * 设置起始点终点标记
     */
    private void setFromandtoMarker() {
        // Meant to run only after both geocode results have set mStartPoint and mEndPoint.
        // onDriveRouteSearched starts with aMap.clear(), so these two markers are removed when the
        // route result arrives.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        onDriveLine();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.itinerary_details);
        // Keeps an already obtained map instead of fetching it again.
        if (aMap == null) {
            aMap = mv_itinerary_details_map.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-100);
        registerListener();
        // The route search reports back through this activity's OnRouteSearchListener methods, of
        // which only the driving one does work.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

    }

    /**
     * 获取行程详情数据
     */
    private void getData(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        // The response goes to itineraryDetailsListener. isShowDialog decides whether the request
        // shows progress, and the body carries only the trip id.
        SimpleApi<String> api = new SimpleApi<String>(itineraryDetailsListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://www.trip-service.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", id);
                return methods.tripQu(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }


    /**
     * 根据起点地址搜索经纬度
     */
    private void searchAddress(ItineraryDetailsResult.Data data) {
        GeocodeQuery query;
        search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        // The region joins the query only when it is non-empty and differs from the excluded
        // literal; otherwise the start city alone is geocoded.
        if (!TextUtils.isEmpty(data.getStartRegion()) && !data.getStartRegion().equals("不限")) {
            query = new GeocodeQuery(data.getStartCity(), data.getStartRegion());
        } else {
            query = new GeocodeQuery(data.getStartCity(), "");
        }
        // Asynchronous: the result arrives in onGeocodeSearched with count still 0, so it is
        // stored as the start point.
        search.getFromLocationNameAsyn(query);
    }

    /**
     * @param time 格式化 发车时间
     */
    private String formatStartTimeString(String time) {
        String currTime = "";
        // An empty or null time returns "" without parsing; a value that fails to parse is logged
        // and also yields "".
        if (TextUtils.isEmpty(time)) {
            return currTime;
        } else {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                // Reformats to month, day and hours:minutes; for example a time part of 08:05:30
                // comes out ending in 08:05, with the seconds dropped.
                currTime = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return currTime;
    }

    /**
     * @param time 格式化为 HH:mm
     */
    private String formatEndTimeString(String time) {
        String currTime = "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            currTime = new SimpleDateFormat("HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currTime;
    }

    @OnClick({R.id.tv_itinerary_details_cancel, R.id.tv_itinerary_details_orders, R.id.iv_top_common_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_itinerary_details_cancel:
                // 如果正在乘车不能取消
                if (!Tools.isFastClick()&&itineraryState!=null) {
                    if(!itineraryState.equals("3")){
                        if (personNumber > 0) {
                            // 已有乘客时只做提示，不取消行程
                            CommonCenterDialog.showSheet(this, new CommonCenterDialog.OnActionSheetSelected() {
                                        @Override
                                        public void onClick(int index) {
                                            switch (index) {
                                                default:
                                                    break;
                                            }
                                        }
                                    }, null, true, getResources().getString(R.string.sure_cancel_the_trip_prompt),
                                    getResources().getString(R.string.sure_cancel_the_trip_prompt2), getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
                        } else {
                            // Only index 1 starts the cancel request; any other index just closes
                            // the sheet.
                            CommonCenterDialog.showSheet(this, new CommonCenterDialog.OnActionSheetSelected() {
                                @Override
                                public void onClick(int index) {
                                    switch (index) {
                                        case 1:
                                            cancelItinerary();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, null, false, getResources().getString(R.string.sure_cancel_the_trip), "", getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
                        }
                    }else {
                        // Reached only for state "3", where the cancel button is also hidden after
                        // loading.
                        ToastUtils.showToast("行程不可取消");
                    }
                }
                break;
            case R.id.tv_itinerary_details_orders:
                //查看订单
                if (data!=null) {
                    // Passes the loaded detail object together with the trip id.
                    OrdersManagementActivity.launch(this, data, id);
                }
                break;
            case R.id.iv_top_common_return:
                finish();
                break;
        }
    }

    /**
     * 行程详情
     */
    HttpOnNextListener<String> itineraryDetailsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            // Parses the raw JSON and stores the detail object before the views are filled, so the
            // orders button and the end-region lookup can use it.
            ItineraryDetailsResult result = new Gson().fromJson(t, ItineraryDetailsResult.class);
            data=result.getData();
            tv_itinerary_details_start.setText(Tools.getTextData(result.getData().getBeginning()));
            tv_itinerary_details_target.setText(Tools.getTextData(result.getData().getTerminal()));
            tv_itinerary_details_time.setText(Tools.getTextData(formatStartTimeString(result.getData().getStartTime())));
            // Integer.parseInt throws NumberFormatException when the passenger count is not a
            // plain integer, and the rest of this method is then skipped.
            personNumber=Integer.parseInt(result.getData().getPassagerCount());
            // The displayed figure is the passenger total, while the separate passenger count
            // above only drives the cancel dialog choice.
            tv_itinerary_details_number.setText(Tools.getTextData(result.getData().getPassagerTotal())+"人");
            tv_itinerary_details_vehicle.setText(Tools.getTextData(result.getData().getPlateNumber()));
            tv_itinerary_details_price.setText(Tools.getFormatMoney(result.getData().getFee())+"元/人");
            // An empty remark shows a fixed placeholder text instead of going through
            // Tools.getTextData.
            if(TextUtils.isEmpty(result.getData().getRemark())){
                tv_itinerary_details_remarks.setText("无");
            }else {
                tv_itinerary_details_remarks.setText(Tools.getTextData(result.getData().getRemark()));
            }
            // The through row is shown only when the channel field has text.
            if(TextUtils.isEmpty(result.getData().getChannel())){
            ll_itinerary_details_through.setVisibility(View.GONE);
            }else {
            ll_itinerary_details_through.setVisibility(View.VISIBLE);
            tv_itinerary_details_through.setText(Tools.getTextData(result.getData().getChannel()));
            }
            // 状态为 2 4 不显示按钮，3 隐藏取消按钮、显示订单按钮
            itineraryState = result.getData().getState();
            // For any state other than "2", "3" or "4" the button row is made visible and both
            // buttons keep their layout visibility.
            if(itineraryState.equals("2")||itineraryState.equals("4")){
                ll_itinerary_details_bt.setVisibility(View.GONE);
            }else {
                ll_itinerary_details_bt.setVisibility(View.VISIBLE);
                if(itineraryState.equals("3")){
                    tv_itinerary_details_cancel.setVisibility(View.GONE);
                    tv_itinerary_details_orders.setVisibility(View.VISIBLE);
                }
            }
            // endCity must be set before searchAddress, because the second geocode step reads it
            // when the start result arrives.
            endCity = result.getData().getEndCity();
            searchAddress(result.getData());
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 取消行程
     */
    private void cancelItinerary() {
        HttpManager manager = HttpManager.getInstance();
        // Same endpoint base and id parameter as getData, but it calls tripRe and always shows
        // progress.
        SimpleApi<String> api = new SimpleApi<String>(cancelItineraryListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.trip-service.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", id);
                return methods.tripRe(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * 取消行程
     */
    HttpOnNextListener<String> cancelItineraryListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ToastUtils.showToast("行程取消成功");
            // Closes the screen after the toast, then reports the change to the shared UserInfo
            // with the itinerary-management key.
            ItineraryDetailsActivity.this.finish();
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_ITINERARY_MANAGEMENT);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 注册监听
     */
    private void registerListener() {
        // Both handlers do nothing; onMarkerClick returns true, marking each marker click as
        // handled.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        return true;
    }


    /**
     * 规划驾车路线
     */
    public void onDriveLine() {
        // Passes mode 0 as the driving mode for the query and makes the map visible.
        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        mv_itinerary_details_map.setVisibility(View.VISIBLE);
    }

    /**
     * 跳入类
     */
    public static void launch(Activity context, String id) {
        // The extra key "id" must match the one read in onCreate; the screen opens with a fade in
        // and fade out transition.
        Intent intent = new Intent(context, ItineraryDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void searchRouteResult(int routeType, int mode) {
        // Without a start point the user gets a toast and no query is built.
        if (mStartPoint == null) {
            ToastUtils.showToast("起点未设置");
        } else {
            if (mEndPoint == null) {
                ToastUtils.showToast("终点未设置");
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                        null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Every result, including failures, first clears all overlays from the map.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this.getApplicationContext(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setRouteWidth(10f);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole drawn route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();

                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    // A result with no paths, a null result, or an error code each show the same
                    // no-result toast.
                    ToastUtils.showToast("没有结果");
                }

            } else {
                ToastUtils.showToast("没有结果");
            }
        } else {
            ToastUtils.showToast("没有结果");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded from the activity to resume, pause,
        // save and release its rendering.
        mv_itinerary_details_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_itinerary_details_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_itinerary_details_map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv_itinerary_details_map.onDestroy();
        // Removes the observer added in onCreate.
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        // 成功但没有匹配的地址时列表为空, 不画路线
        if (code == AMapException.CODE_AMAP_SUCCESS && geocodeResult.getGeocodeAddressList().size() > 0) {
            // 第一次回调为起点，第二次为终点
            if (count == 0) {
                // Only the first address of the list is used.
                startLatitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                startLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                mStartPoint = new LatLonPoint(startLatitude, startLongitude);
                DebugUtility.showLog("startLatitude==" + startLatitude + "startLongitude" + startLongitude);
            } else {
                endLatitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                endLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                DebugUtility.showLog("endLatitude==" + endLatitude + "endLongitude" + endLongitude);
                mEndPoint = new LatLonPoint(endLatitude, endLongitude);
            }
            count++;
            GeocodeQuery query;
            // Trace: the first success stores the start point and raises count to 1, so the end
            // city is queried. The second success stores the end point and raises count to 2, so
            // the else branch draws the route.
            if (count == 1) {
                // With no end city no second query is sent, and nothing further happens in the
                // chain.
                if (endCity!=null) {
                    // Same region rule as for the start, read from the loaded detail object.
                    if (!TextUtils.isEmpty(data.getEndRegion()) && !data.getEndRegion().equals("不限")) {
                        query = new GeocodeQuery(endCity, data.getEndRegion());
                    } else {
                        query = new GeocodeQuery(endCity, "");
                    }
                    search.getFromLocationNameAsyn(query);
                }
            } else {
                setFromandtoMarker();
                onDriveLine();
            }

        }else {
            // A failed or empty result is only logged, and count stays as it was.
            DebugUtility.showLog("code=="+code);
        }
    }

    @Override
    public void update(java.util.Observable observable, Object data) {
        // Only the item-details notification is handled; it hides the whole button row, and any
        // other value is ignored.
        if(data.equals(UserInfo.UPDATE_ITINERARY_DETAILS)){
            ll_itinerary_details_bt.setVisibility(View.GONE);
        }
    }
}
