/*
 * Shows the logged-in user's balance, withdrawable amount and a paged list of trip income.
 * onCreate requests user info only when the user is logged in. Both the success and failure
 * callbacks of that request then load page 1 of the income list, so the list never loads before
 * that request finishes. Pulling the list's end increments page and appends the next page. An
 * error on a later page rolls page back, while an error or empty result on page 1 clears the list
 * and shows an empty view. Header buttons open cash withdrawal, a deposit help page or the dialer,
 * or close the screen.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.IncomeDetailsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.IncomeDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.UserInfoResult;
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
 * 收入明细
 */

public class IncomeDetailsActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.tv_top_common_right)
    TextView tv_top_common_right;
    @InjectView(R.id.ptlv_income_details)
    PullToRefreshListView ptlv_income_details;
    @InjectView(R.id.tv_income_balance)
    TextView tv_income_balance;//余额
    @InjectView(R.id.tv_income_presented_money)
    TextView tv_income_presented_money;//可提现金额
    @InjectView(R.id.tv_income_cash)
    TextView tv_income_cash;
    @InjectView(R.id.tv_income_bond)
    TextView tv_income_bond;//保证金

    /**
     * Inner ListView of the pull-to-refresh wrapper; the adapter is attached to this view.
     */
    private ListView lv;

    /**
     * 1-based page number sent as currentPage. onRefresh changes it before each request, and the
     * income error path moves it back when a later page fails.
     */
    private int page = 1;
    private IncomeDetailsAdapter incomeDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_income_details);
        ButterKnife.inject(this);

        initView();
        if (MyApplication.instance.isLogin()) {
            getUserInfo(true, MyApplication.userInfoSp.getString("userId", ""));
        }
    }

    private void initView() {
        tv_top_common_title.setText(R.string.income_details);
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_right.setVisibility(View.VISIBLE);
        tv_top_common_right.setText(R.string.customer_service);

        ptlv_income_details.setOnRefreshListener(this);
        // Only pulling up from the list end triggers a refresh, which is how further pages are
        // loaded.
        ptlv_income_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv = ptlv_income_details.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Posts the user id to the user-info endpoint through HttpManager, and the response goes to
     * userInfoListener. isShowDialog decides whether a progress dialog is shown.
     */
    private void getUserInfo(final boolean isShowDialog, final String userId) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> simpleApi = new SimpleApi<String>(userInfoListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build request_get_build = HttpPrarmsUtils.create();
                request_get_build.addParam("userId", userId);

                return methods.getUserInfo(request_get_build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(simpleApi, this);
    }

    HttpOnNextListener<String> userInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String strJosn) {
            // The balance is shown formatted. The withdrawable amount is parsed back from the same
            // formatted string, so getFormatMoney must return a plain number for parseDouble to
            // succeed.
            UserInfoResult userResult = new Gson().fromJson(strJosn, UserInfoResult.class);

            tv_income_balance.setText("¥ " + Tools.getFormatMoney(userResult.getData().getBlance()));
            Double blance = Double.parseDouble(Tools.getFormatMoney(userResult.getData().getBlance()));
            // A balance above zero is shown in full as withdrawable, in red; a zero or negative
            // balance shows 0.00 instead.
            if (blance > 0) {
                // blance - 0 + "" turns the double back into a string for getFormatMoney, so the
                // whole balance counts as withdrawable.
                tv_income_presented_money.setText(Html.fromHtml("<font color='#FD381A'>" + "¥ " + Tools.getFormatMoney(blance - 0 + "") + "</font>"));
            } else {
                tv_income_presented_money.setText(Html.fromHtml("<font color='#FD381A'>" + "¥ 0.00" + "</font>"));
            }

            // The income list loads only after the user-info response arrives, on success here and
            // on failure below.
            getData(true);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
            // On failure both amounts fall back to zero and the list still loads.
            tv_income_balance.setText("¥ 0");
            tv_income_presented_money.setText(Html.fromHtml("<font color='#FD381A'>" + "¥ 0.00" + "</font>"));
            getData(true);
        }
    };

    @OnClick({R.id.tv_income_cash, R.id.tv_income_bond, R.id.iv_top_common_return, R.id.tv_top_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_income_cash:
                ApplyForCashActivity.launch(this);
                break;
            case R.id.tv_income_bond:
                WebViewActivity.create(this, "什么是保证金", "https://download.carpool.example/uploadImgs/margin.html");
                break;
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_top_common_right:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:0000-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isShowDialog) {
        // Requests one page of trip income for the saved user id, with results going to
        // presentationDetailsListener. currentPage is read from the page field, so callers set
        // page before calling.
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> simpleApi = new SimpleApi<String>(presentationDetailsListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.carpool.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build request_get_build = HttpPrarmsUtils.create();
                request_get_build.addParam("currentPage", "" + page);
                request_get_build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));

                return methods.tripIncome(request_get_build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(simpleApi, this);
    }

    HttpOnNextListener<String> presentationDetailsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String strJosn) {
            DebugUtility.showLog("page==" + page);
            // The pull indicator is stopped first, so it clears on both the data path and the
            // empty path.
            ptlv_income_details.onRefreshComplete();
            IncomeDetailsResult incomeDetailsResult = new Gson().fromJson(strJosn, IncomeDetailsResult.class);

            // An empty result is routed into onError. Past page 1 it means the end of the list; on
            // page 1 it means there are no records at all.
            if (incomeDetailsResult.isEmpty()) {
                if (page > 1) {
                    onError(new ErrorInfo("没有更多数据", -2007));
                } else {
                    onError(new ErrorInfo("暂时没有收入记录", -2008));
                }

            } else {
                // The first data creates the adapter. After that, page 1 replaces the rows while
                // higher pages are appended to them.
                if (incomeDetailsAdapter == null) {
                    incomeDetailsAdapter = new IncomeDetailsAdapter(IncomeDetailsActivity.this, incomeDetailsResult.getData().getPage());
                    lv.setAdapter(incomeDetailsAdapter);
                } else {
                    if (page > 1) {
                        incomeDetailsAdapter.getData().addAll(incomeDetailsResult.getData().getPage());
                    } else {
                        incomeDetailsAdapter.getData().clear();
                        incomeDetailsAdapter.getData().addAll(incomeDetailsResult.getData().getPage());
                    }
                    incomeDetailsAdapter.notifyDataSetChanged();

                }
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);

            ptlv_income_details.onRefreshComplete();
            // A failed or empty later page undoes the increment from onRefresh, so the next pull
            // asks for the same page again. For example, an empty page 3 sets page back to 2 and
            // only shows a toast.
            if (page > 1) {
                page--;
                ToastUtils.showToast(e.getError());
            } else {
                // On page 1 the old rows are cleared, and the wrapper shows an empty-state image
                // with the message.
                if (incomeDetailsAdapter != null) {
                    incomeDetailsAdapter.getData().clear();
                    incomeDetailsAdapter.notifyDataSetChanged();
                }

                if (ptlv_income_details != null) {
                    ptlv_income_details.showError(R.mipmap.common_stroke_empty_img, e.getError(), "");
                } else {
                    ToastUtils.showToast(e.getError());
                }
            }
        }
    };

    /**
     * Starts this screen from another activity with a fade transition.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, IncomeDetailsActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The loading labels and the last-updated time are refreshed on every pull.
        ptlv_income_details.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
        ptlv_income_details.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));// 刷新时
        ptlv_income_details.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));

        // A header pull restarts at page 1 with a dialog, while a footer pull loads the next page
        // without one. With the mode set in initView, only the footer pull is enabled.
        if (refreshView.isHeaderShown()) {
            page = 1;
            getData(true);
        } else {
            page++;
            getData(false);
        }
    }
}
