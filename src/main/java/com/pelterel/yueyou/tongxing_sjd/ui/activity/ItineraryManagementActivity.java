/*
 * Shows the signed-in user's trips in one list, split into ongoing and completed groups and
 * fetched from the trip service page by page. onCreate binds views, loads page 1 with a progress
 * dialog and subscribes to the app-wide userInfo observable, and onDestroy unsubscribes. getData
 * posts userId, page and showCount, and the shared itineraryManagementListener turns the reply
 * into the two lists or an error view. The page field is shared by onRefresh, getData and the
 * listener, which steps it back when a later page fails.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.pelterel.yueyou.tongxing_sjd.adapter.ItineraryManagementAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryManagementResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Observer;

import rx.Observable;

/**
 * 类描述：行程管理
 */

public class ItineraryManagementActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, Observer {

    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.ptlv_itinerary_management)
    PullToRefreshListView ptlv_itinerary_management;
    private ListView lv;

    /**
     * Page numbers start at 1 and are sent as currentPage. onRefresh changes this value and
     * onError steps it back.
     */
    private int page = 1;//页码
    private int showCount = 100;//每页显示个数

    /**
     * Both lists are created once in onCreate and then reused, and the adapter holds these same
     * instances.
     */
    private ArrayList<ItineraryManagementResult.Page> ongoingTrip;//进行中的行程
    private ArrayList<ItineraryManagementResult.Page> completedTrip;//已完成的行程

    private ItineraryManagementAdapter itineraryManagementAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag only exists from API 19 (KitKat), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_itinerary_management);
        ButterKnife.inject(this);
        ongoingTrip = new ArrayList<>();
        completedTrip = new ArrayList<>();
        initView();
        getData(true);
        // Listens for changes on userInfo. update() reloads the trips when it receives
        // UPDATE_ITINERARY_MANAGEMENT.
        MyApplication.instance.userInfo.addObserver(this);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.itinerary_management);
        iv_top_common_return.setVisibility(View.VISIBLE);
        ptlv_itinerary_management.setOnRefreshListener(this);
        // DISABLED turns off both pull directions, so onRefresh runs only after the mode is
        // changed.
        ptlv_itinerary_management.setMode(PullToRefreshBase.Mode.DISABLED);
        lv = ptlv_itinerary_management.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @OnClick({R.id.iv_top_common_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_common_return:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Takes an Activity rather than a Context because overridePendingTransition is an Activity
     * method, and it applies the fade pair to this launch.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, ItineraryManagementActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate, so the long-lived userInfo no longer holds or
        // notifies this destroyed activity.
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    HttpOnNextListener<String> itineraryManagementListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String t) {
            DebugUtility.showLog("page==" + page);
            // Stops the refresh indicator before parsing, so it also ends when the reply turns out
            // to be empty.
            ptlv_itinerary_management.onRefreshComplete();
            ItineraryManagementResult itineraryManagementResult = new Gson().fromJson(t, ItineraryManagementResult.class);
            // An empty result on page 1 shows the no-trips error view. On a later page it reports
            // that there is no more data, and onError rolls page back.
            if (itineraryManagementResult.isEmpty()) {
                if (page > 1) {
                    onError(new ErrorInfo("没有更多数据", -2007));
                } else {
                    onError(new ErrorInfo("您还没有行程", -2008));
                }
            } else {
                // The lists are cleared first, so each reply replaces what is shown instead of
                // adding to earlier pages.
                ongoingTrip.clear();
                completedTrip.clear();
                for (int i = 0; i < itineraryManagementResult.getData().getPage().size(); i++) {
                    // States "0", "1" and "3" count as ongoing, and any other state, including
                    // null, counts as completed. For example, states "1", "2" and null give one
                    // ongoing trip and two completed trips.
                    if (itineraryManagementResult.getData().getPage().get(i).getState() != null && (itineraryManagementResult.getData().getPage().get(i).getState().equals("0") || itineraryManagementResult.getData().getPage().get(i).getState().equals("1") || itineraryManagementResult.getData().getPage().get(i).getState().equals("3"))) {
                        ongoingTrip.add(itineraryManagementResult.getData().getPage().get(i));
                    } else {
                        completedTrip.add(itineraryManagementResult.getData().getPage().get(i));
                    }
                }
                DebugUtility.showLog("ongoingTrip==" + ongoingTrip.size() + " completedTrip==" + completedTrip.size());
                // The adapter is built on the first non-empty reply. Later replies pass the same
                // list objects again and tell the adapter to redraw.
                if (itineraryManagementAdapter == null) {
                    itineraryManagementAdapter = new ItineraryManagementAdapter(ItineraryManagementActivity.this, ongoingTrip, completedTrip);
                    lv.setAdapter(itineraryManagementAdapter);
                } else {
                    itineraryManagementAdapter.setOngoingTrip(ongoingTrip);
                    itineraryManagementAdapter.setCompletedTrip(completedTrip);
                    itineraryManagementAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            ptlv_itinerary_management.onRefreshComplete();
            // A failed later page steps page back, so the next attempt retries it. For example,
            // pulling up from page 1 asks for page 2, and an empty reply returns page to 1 and
            // shows a toast.
            if (page > 1) {
                page--;
                ToastUtils.showToast(error.getError());
            } else {
                // On the first page the error replaces the list with an empty-state image, the
                // message and a hint to publish a trip from the home page.
                if (ptlv_itinerary_management != null) {
                    ptlv_itinerary_management.showError(R.mipmap.orders_management_empty, error.getError(), "请回到主页发布合适您出行计划的行程");
                } else {
                    ToastUtils.showToast(error.getError());
                }
            }
        }

    };

    /**
     * isShowDialog decides whether SimpleApi shows a progress dialog. page and showCount are read
     * inside getApiService, not captured when this method is called.
     */
    private void getData(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(itineraryManagementListener, ItineraryManagementActivity.this) {

            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://www.tripserver.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                // userId comes from the app's shared preferences, or an empty string when none is
                // stored.
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                build.addParam("currentPage", page + "");
                build.addParam("showCount", showCount + "");
                return methods.tripFind(build.getParmsRequestBody(true));
            }
        };
        // The api was built with itineraryManagementListener, and that is how the reply reaches
        // onNext or onError above.
        manager.doHttpDeal(api, ItineraryManagementActivity.this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ptlv_itinerary_management.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_itinerary_management.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
        ptlv_itinerary_management.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));
        // A header pull reloads from page 1 with a dialog, and a footer pull asks for the next
        // page without one.
        if (refreshView.isHeaderShown()) {
            page = 1;
            getData(true);
        } else {
            page += 1;
            getData(false);
        }
    }

    @Override
    public void update(java.util.Observable observable, Object data) {
        // Only the UPDATE_ITINERARY_MANAGEMENT notification triggers a reload, at the current page
        // and without a dialog. Other userInfo changes are ignored.
        if (data.equals(UserInfo.UPDATE_ITINERARY_MANAGEMENT)) {
            getData(false);
        }
    }
}
