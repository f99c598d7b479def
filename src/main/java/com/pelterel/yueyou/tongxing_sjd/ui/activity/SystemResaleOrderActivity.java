/*
 * Shows a paged, pull-to-refresh list of trips that an order can be handed over to, searched by
 * the route of the order it was started with. Each launch overload fills one of two extra pairs:
 * data/orderData or lastOrder/lastTrip. Whether data is null then picks the route source, the
 * request parameters and which of the two list adapters is used. onCreate reads the extras, fills
 * the header and fetches page 1. onRefresh resets or advances the shared page field before calling
 * getData, and systemResaleOrderListListener fills or appends to the adapter, or rolls page back
 * or shows an error view when a result is empty or fails.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.LastSystemResaleOrderAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.SystemResaleOrderAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.SystemResaleOrderResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import rx.Observable;

/**
 * 系统转让单的订单列表
 */
public class SystemResaleOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
    /**
     * Sent as currentPage. It is read when the request is built, so onRefresh must change it
     * before calling getData, and onError steps it back after a later page fails.
     */
    private int page=1;
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.ptlv_resale_order)
    PullToRefreshListView ptlv_resale_order;
    @InjectView(R.id.tv_resale_start)
    TextView tv_resale_start;
    @InjectView(R.id.tv_resale_target)
    TextView tv_resale_target;
    private ListView lv;
    /**
     * Non-null only when started through the first launch overload. When it is null, the lastTrip
     * route and LastSystemResaleOrderAdapter are used everywhere in this class.
     */
    private ItineraryDetailsResult.Data data;
    private OrdersManagementResult.Data orderData;
    /**
     * Handover fee, sent as the fee parameter and passed to whichever adapter is built.
     */
    private String currPrice;
    /**
     * Empty means a general handover. Otherwise the search targets one driver, the value is sent
     * as mobile, and the empty-result messages change.
     */
    private String phone;
    private SystemResaleOrderAdapter systemResaleOrderAdapter;
    private LastSystemResaleOrderAdapter lastSystemResaleOrderAdapter;
    private LastOrdersManagementResult.Data.List lastOrder;
    private LastOrdersManagementResult.Data.Trip lastTrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_system_resale_order);
        ButterKnife.inject(this);
        // Each launch overload sets only one pair of these extras, so the other pair reads back as
        // null.
        data = (ItineraryDetailsResult.Data) getIntent().getSerializableExtra("data");
        orderData = (OrdersManagementResult.Data) getIntent().getSerializableExtra("orderData");
        lastOrder = (LastOrdersManagementResult.Data.List) getIntent().getSerializableExtra("lastOrder");
        lastTrip = (LastOrdersManagementResult.Data.Trip) getIntent().getSerializableExtra("lastTrip");
        currPrice = getIntent().getStringExtra("currPrice");
        phone = getIntent().getStringExtra("phone");
        initView();
        // The first load requests page 1 with the progress indicator shown.
        getData(true);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.transfer_order);
        // With data null, the route text comes from lastTrip, which the second launch overload
        // supplies.
        if (data==null){
            tv_resale_start.setText(Tools.getTextData(lastTrip.getScheduleBeginning()));
            tv_resale_target.setText(Tools.getTextData(lastTrip.getScheduleTerminal()));
        }else {
            tv_resale_start.setText(Tools.getTextData(data.getBeginning()));
            tv_resale_target.setText(Tools.getTextData(data.getTerminal()));
        }

        iv_top_common_return.setVisibility(View.VISIBLE);
        ptlv_resale_order.setOnRefreshListener(this);
        // BOTH enables pulling down at the header and pulling up at the footer. onRefresh tells
        // the two apart with isHeaderShown.
        ptlv_resale_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv = ptlv_resale_order.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    @OnClick({R.id.iv_top_common_return})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_top_common_return:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Handles each page response: it parses the JSON and reports empty results through onError.
     * For a non-empty result, it builds the adapter on the first one, replaces the rows on page 1
     * and appends rows on later pages.
     */
    HttpOnNextListener<String> systemResaleOrderListListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String result) {
           DebugUtility.showLog("page=="+page);
            ptlv_resale_order.onRefreshComplete();
            SystemResaleOrderResult orderResult = new Gson().fromJson(result,SystemResaleOrderResult.class);
            // An empty result beyond page 1 means the list has ended. On page 1 the message
            // depends on whether a driver's phone was given.
            if (orderResult.isEmpty()){
                if (page>1){//上一页大于1则是上拉加载
                    onError(new ErrorInfo("没有更多数据",-2007));
                }else {
                    if (TextUtils.isEmpty(phone)){//订单正常转让
                        onError(new ErrorInfo("暂时没有搜索到行程",-2008));
                    }else {//转让给某个司机
                        onError(new ErrorInfo("暂时没有搜索到该司机的行程",-2008));
                    }
                }
            }else {
                if (data==null){
                    // The adapter is built once, from the first non-empty page. Later responses
                    // change its backing list in place and then notify it.
                    if (lastSystemResaleOrderAdapter==null){
                        lastSystemResaleOrderAdapter = new LastSystemResaleOrderAdapter(SystemResaleOrderActivity.this,orderResult.getData().getPage(),lastOrder,currPrice);
                        lv.setAdapter(lastSystemResaleOrderAdapter);
                    }else {
                        // Example: pulling up from page 1 sets page to 2, so the new rows are
                        // added after the existing ones. A header pull resets page to 1, so the
                        // old rows are cleared first.
                        if (page>1){
                            lastSystemResaleOrderAdapter.getData().addAll(orderResult.getData().getPage());
                        }else {
                            lastSystemResaleOrderAdapter.getData().clear();
                            lastSystemResaleOrderAdapter.getData().addAll(orderResult.getData().getPage());
                        }
                        lastSystemResaleOrderAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (systemResaleOrderAdapter==null){
                        systemResaleOrderAdapter = new SystemResaleOrderAdapter(SystemResaleOrderActivity.this,orderResult.getData().getPage(),orderData,currPrice);
                        lv.setAdapter(systemResaleOrderAdapter);
                    }else {
                        if (page>1){
                            systemResaleOrderAdapter.getData().addAll(orderResult.getData().getPage());
                        }else {
                            systemResaleOrderAdapter.getData().clear();
                            systemResaleOrderAdapter.getData().addAll(orderResult.getData().getPage());
                        }
                        systemResaleOrderAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            ptlv_resale_order.onRefreshComplete();
            // For a later page the list is kept and page goes back by one. For example, an empty
            // page 3 sets page to 2, so the next pull-up asks for page 3 again.
            if (page>1){
                page--;
               ToastUtils.showToast(error.getError());
            }else {
                // On page 1, whichever adapters exist are emptied and the list shows an empty
                // state with the error text. The extra hint appears only for a general handover.
                if (systemResaleOrderAdapter!=null){
                    systemResaleOrderAdapter.getData().clear();
                    systemResaleOrderAdapter.notifyDataSetChanged();
                }
                if (lastSystemResaleOrderAdapter!=null){
                    lastSystemResaleOrderAdapter.getData().clear();
                    lastSystemResaleOrderAdapter.notifyDataSetChanged();
                }
                if (ptlv_resale_order!=null){
                    if (TextUtils.isEmpty(phone)){
                        ptlv_resale_order.showError(R.mipmap.common_stroke_empty_img,error.getError(),"没有合适的行程转让");
                    }else {
                        ptlv_resale_order.showError(R.mipmap.common_stroke_empty_img,error.getError(),"");
                    }
                }else {
                    ToastUtils.showToast(error.getError());
                }

            }
        }
    };
    /**
     * isShowDialog controls the progress indicator: onCreate and header pulls pass true, footer
     * pulls pass false.
     */
    private void getData(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> simpleApi = new SimpleApi<String>(systemResaleOrderListListener,SystemResaleOrderActivity.this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                // Uses the same null test as initView to pick lastTrip or data. Regions are added
                // only when non-empty, while city, start time and passenger count are always sent.
                if (data==null){
                    build.addParam("startCity",lastTrip.getStartCity());//出发城市
                    if (!TextUtils.isEmpty(lastTrip.getStartRegion())){
                        build.addParam("startRegion",lastTrip.getStartRegion());//出发地点
                    }
                    build.addParam("endCity",lastTrip.getEndCity());//目的城市
                    if (!TextUtils.isEmpty(lastTrip.getEndRegion())){
                        build.addParam("endRegion",lastTrip.getEndRegion());//目的地
                    }
                    build.addParam("startTime",lastTrip.getScheduleStartTime());//出发时间
                    build.addParam("passagerCount",lastTrip.getSchedulePassagerCount());//可载人数
                }else {
                    build.addParam("startCity",data.getStartCity());//出发城市
                    if (!TextUtils.isEmpty(data.getStartRegion())){
                        build.addParam("startRegion",data.getStartRegion());//出发地点
                    }
                    build.addParam("endCity",data.getEndCity());//目的城市
                    if (!TextUtils.isEmpty(data.getEndRegion())){
                        build.addParam("endRegion",data.getEndRegion());//目的地
                    }
                    build.addParam("startTime",data.getStartTime());//出发时间
                    build.addParam("passagerCount",data.getPassagerCount());//可载人数
                }
                // page is read here, at build time, so it carries the value onRefresh set just
                // before.
                build.addParam("currentPage",page+"");//当前页码
                build.addParam("fee",currPrice);//转让费用
                // The user id comes from shared preferences, or an empty string when none is
                // stored.
                build.addParam("userId", MyApplication.userInfoSp.getString("userId",""));//当前用户id
                if (!TextUtils.isEmpty(phone)){
                    build.addParam("mobile",phone);//转让给的手机号码
                }
                // The collected parameters become the request body for tripTranPage.
                return methods.tripTranPage(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(simpleApi,SystemResaleOrderActivity.this);
    }

    /**
     * Starts the screen for a current order. data decides the route used, while lastOrder and
     * lastTrip stay unset.
     */
    public static void launch(Activity context,OrdersManagementResult.Data orderData,ItineraryDetailsResult.Data data,String currPrice,String phone){
        Intent intent = new Intent(context,SystemResaleOrderActivity.class);
        intent.putExtra("orderData",orderData);
        intent.putExtra("data",data);
        intent.putExtra("currPrice",currPrice);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
    /**
     * Starts the screen for a last-orders entry. data stays unset, so lastTrip supplies the route
     * and LastSystemResaleOrderAdapter lists the results.
     */
    public static void launch(Activity context,LastOrdersManagementResult.Data.List lastOrder,LastOrdersManagementResult.Data.Trip lastTrip,String currPrice,String phone){
        Intent intent = new Intent(context,SystemResaleOrderActivity.class);
        intent.putExtra("lastOrder",lastOrder);
        intent.putExtra("lastTrip",lastTrip);
        intent.putExtra("currPrice",currPrice);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The labels are reset on every pull, with the last-updated text set to the current time.
        ptlv_resale_order.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_resale_order.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
        ptlv_resale_order.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));
        // A header pull reloads from page 1 with the progress indicator. A footer pull requests
        // the next page without it.
        if (refreshView.isHeaderShown()) {
            page = 1;
            getData(true);
        } else {
            page++;
            getData(false);
        }
    }
}
