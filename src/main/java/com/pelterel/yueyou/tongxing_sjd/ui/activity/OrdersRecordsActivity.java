/*
 * Lists the user's order records one server page at a time. page holds the page being shown or
 * requested: pulling down resets it to 1 and pulling up increments it. getData(boolean) then sends
 * userId and page to the mySchedule service, and the JSON reply arrives in ordersRecordsListener.
 * A non-empty first page replaces the adapter's list and a later page is appended. An empty reply
 * becomes an error: on later pages it undoes the increment and shows a toast, and on page 1 it
 * empties the list and shows the empty-state view.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.OrdersRecordsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersRecordsResult;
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

import rx.Observable;

/**
 * Order record list with pull-to-refresh, filled page by page by ordersRecordsListener.
 */
public class OrdersRecordsActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.ptlv_orders_record)
    PullToRefreshListView ptlv_orders_record;

    private ListView lv;
    private OrdersRecordsAdapter ordersRecordsAdapter;
    /**
     * 1-based page number; it moves before a request is sent and is rolled back only if that
     * request fails.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_orders_record);
        ButterKnife.inject(this);
        initView();
        // The first load shows the progress dialog; pull-up loads pass false.
        getData(true);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.orders_record);
        iv_top_common_return.setVisibility(View.VISIBLE);
        ptlv_orders_record.setOnRefreshListener(this);
        // BOTH: pulling down reloads page 1 and pulling up loads the next page (see onRefresh).
        ptlv_orders_record.setMode(PullToRefreshBase.Mode.BOTH);
        // Adapters go on the inner ListView, not on the pull-to-refresh wrapper.
        lv = ptlv_orders_record.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @OnClick({R.id.iv_top_common_return, R.id.tv_top_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
        }
    }

    private void getData() {
        if (ordersRecordsAdapter == null) {
            ordersRecordsAdapter = new OrdersRecordsAdapter(OrdersRecordsActivity.this, null);
            lv.setAdapter(ordersRecordsAdapter);
        } else {
            ordersRecordsAdapter.notifyDataSetChanged();
        }
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, OrdersRecordsActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    HttpOnNextListener<String> ordersRecordsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            DebugUtility.showLog("page==" + page);
            // The refresh indicator is stopped before parsing so it also ends for empty replies.
            ptlv_orders_record.onRefreshComplete();
            OrdersRecordsResult ordersRecordsResult = new Gson().fromJson(json, OrdersRecordsResult.class);
            if (ordersRecordsResult.isEmpty()) {
                // An empty later page, say 3, means there is no more data after page 2; onError
                // then moves page back to 2 so the next pull-up asks for 3 again.
                if (page > 1) {
                    onError(new ErrorInfo("没有更多数据", -2007));
                } else {
                    onError(new ErrorInfo("您还没有订单记录", -2008));
                }
            } else {
                // The adapter is made on the first non-empty reply and reused afterwards.
                if (ordersRecordsAdapter == null) {
                    ordersRecordsAdapter = new OrdersRecordsAdapter(OrdersRecordsActivity.this, ordersRecordsResult.getData().getPage());
                    lv.setAdapter(ordersRecordsAdapter);
                } else {
                    // Page 1 replaces the shown records, as on a pull-down; later pages are added
                    // to the end.
                    if (page > 1) {
                        ordersRecordsAdapter.getData().addAll(ordersRecordsResult.getData().getPage());
                    } else {
                        ordersRecordsAdapter.getData().clear();
                        ordersRecordsAdapter.getData().addAll(ordersRecordsResult.getData().getPage());
                    }
                    ordersRecordsAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ptlv_orders_record.onRefreshComplete();
            // Example: a failed request for page 4 sets page back to 3, keeping the records
            // already shown and only showing a toast.
            if (page > 1) {
                page--;
                ToastUtils.showToast(e.getError());
            } else {
                // On page 1 nothing valid remains to show, so the list is emptied before the error
                // view appears.
                if (ordersRecordsAdapter != null) {
                    ordersRecordsAdapter.getData().clear();
                    ordersRecordsAdapter.notifyDataSetChanged();
                }
                if (ptlv_orders_record != null) {
                    ptlv_orders_record.showError(R.mipmap.common_stroke_empty_img,
                            e.getError(), "");
                } else {
                    ToastUtils.showToast(e.getError());
                }
            }
        }
    };


    private void getData(boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        // isShowDialog is read inside the anonymous class, so it must not be reassigned in this
        // method.
        SimpleApi<String> ordersRecordsApi = new SimpleApi<String>(ordersRecordsListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService apiService) {
                HttpPrarmsUtils.Build builds = HttpPrarmsUtils.create();
                // An empty userId is sent when none is stored in the preferences.
                builds.addParam("userId", MyApplication.instance.userInfoSp.getString("userId", ""));
                // page is sent as text, for example currentPage "2" for the second page.
                builds.addParam("currentPage", "" + page);
                return apiService.mySchedule(builds.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(ordersRecordsApi, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Labels are set again on each refresh, and the last-updated label shows the current time
        // in the given pattern.
        ptlv_orders_record.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_orders_record.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
        ptlv_orders_record.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));
        // isHeaderShown is true for a pull-down from the top, which reloads page 1 with the
        // dialog; otherwise the footer was pulled and the next page loads without the dialog.
        if (refreshView.isHeaderShown()) {
            page = 1;
            getData(true);
        } else {
            page++;
            getData(false);
        }
    }
}
