/*
 * Shows the user's saved trips as a paged list: it loads page 1 on open, reloads on pull-down and
 * appends the next page on pull-up. onRefresh moves the shared page counter before getData sends a
 * request. The shared listener reads the same counter to replace rows, append them, or roll the
 * counter back on failure. The activity observes the application's user info so another screen can
 * trigger a reload. When opened with source 1, a tapped trip is handed back to the caller as the
 * result.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.CommonStrokeAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CommonStrokeResult;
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

import java.util.Observer;

import rx.Observable;

/**
 * 说明: 常用行程界面
 */
public class CommonStrokeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,Observer,AdapterView.OnItemClickListener{

	@InjectView(R.id.iv_top_common_return)
	ImageView iv_top_common_return;
	@InjectView(R.id.tv_top_common_title)
	TextView tv_top_common_title;
	@InjectView(R.id.tv_top_common_right)
	TextView tv_top_common_right;
	@InjectView(R.id.ll_common_stroke_add)
	LinearLayout ll_common_stroke_add;
	@InjectView(R.id.ptlv_common_stroke)
	PullToRefreshListView ptlv_common_stroke;

	/**
	 * 默认第1页
	 */
	private int page = 1;

	/**
	 * 来源: 为1时点击条目返回所选行程
	 */
	private int source;

	private ListView lv;

	/**
	 * Created on the first successful load and then reused, so later loads edit its data list in
	 * place.
	 */
	private CommonStrokeAdapter commonStrokeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From KitKat (API 19) on, the status bar is made translucent so the layout draws beneath
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_common_stroke);
		ButterKnife.inject(this);
		source = getIntent().getIntExtra("source", 0);
		initView();
		// Registers for user-info changes. update() reloads the list when it is sent
		// UPDATE_COMMON_STROKE.
		MyApplication.instance.userInfo.addObserver(this);
		getData(true);
	}

	private void initView(){
		iv_top_common_return.setVisibility(View.VISIBLE);
		tv_top_common_title.setText(R.string.common_stroke);
		tv_top_common_right.setText(R.string.add);
		ptlv_common_stroke.setOnRefreshListener(this);
		// BOTH enables pull-down to reload and pull-up to load the next page; onRefresh tells the
		// two apart.
		ptlv_common_stroke.setMode(PullToRefreshBase.Mode.BOTH);
		lv = ptlv_common_stroke.getRefreshableView();
		lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		lv.setOnItemClickListener(this);
	}

	/**
	 * Handles every list response, for page 1 and later pages alike, so it relies on page still
	 * holding the number that was requested.
	 */
	HttpOnNextListener<String> commonStrokeListListener = new HttpOnNextListener<String>() {
		@Override
		public void onNext(String json) {
			DebugUtility.showLog("page==" + page);
			ptlv_common_stroke.onRefreshComplete();
			CommonStrokeResult result = new Gson().fromJson(json, CommonStrokeResult.class);
			// An empty result goes to onError with its own message. On page 3 it means no more
			// data, and onError rolls page back to 2. On page 1 it shows the empty state.
			if (result.isEmpty()) {
				if (page > 1) {
					onError(new ErrorInfo("没有更多数据", -2007));
				} else {
					onError(new ErrorInfo("您还没有行程", -2008));
				}
			} else {
				// The small title-bar add button shows when there are rows and the large add area
				// shows otherwise, so exactly one of them is visible.
				if (result.getData().getPage().size() > 0) {
					tv_top_common_right.setVisibility(View.VISIBLE);
					ll_common_stroke_add.setVisibility(View.GONE);
				} else {
					tv_top_common_right.setVisibility(View.GONE);
					ll_common_stroke_add.setVisibility(View.VISIBLE);
				}
				if (commonStrokeAdapter == null) {
					commonStrokeAdapter = new CommonStrokeAdapter(CommonStrokeActivity.this,result.getData().getPage());
					lv.setAdapter(commonStrokeAdapter);
				} else {
					// Later pages are appended; a page 1 response replaces all rows, which
					// pull-down and update() rely on.
					if (page > 1){
						commonStrokeAdapter.getData().addAll(result.getData().getPage());
					} else {
						commonStrokeAdapter.getData().clear();
						commonStrokeAdapter.getData().addAll(result.getData().getPage());
					}
					commonStrokeAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onError(ErrorInfo e) {
			super.onError(e);
			ptlv_common_stroke.onRefreshComplete();
			// page was already raised by onRefresh before the failed request, so it is lowered
			// again. For example, a failing pull-up from page 2 asked for page 3, drops back to 2,
			// and the next pull-up asks for 3 again.
			if (page > 1) {
				page--;
				ToastUtils.showToast(e.getError());
			} else {
				// When page 1 fails, old rows are cleared so the empty-state image is not drawn
				// over stale data, and only the large add area is shown.
				tv_top_common_right.setVisibility(View.GONE);
				ll_common_stroke_add.setVisibility(View.VISIBLE);
				if (commonStrokeAdapter != null) {
					commonStrokeAdapter.getData().clear();
					commonStrokeAdapter.notifyDataSetChanged();
				}
				if (ptlv_common_stroke != null) {
					ptlv_common_stroke.showError(R.mipmap.common_stroke_empty_img, e.getError(), "点击下方按钮新增");
				} else {
					ToastUtils.showToast(e.getError());
				}
			}
		}
	};

	/**
	 * isShowDialog decides whether the request shows a progress dialog. Opening and pull-down pass
	 * true; pull-up and observer reloads pass false.
	 */
	private void getData(boolean isShowDialog){
		HttpManager httpManager = HttpManager.getInstance();
		SimpleApi<String> commonStrokeApi = new SimpleApi<String>(commonStrokeListListener, this) {
			@Override
			protected void init() {
				this.setShowProgress(isShowDialog);
				this.setBaseUrl("https://trip.example:8080/p/trip/");
			}

			@Override
			protected Observable<?> getApiService(HttpService methods) {
				HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
				build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
				// page is read when the request is built, so callers must set it before calling
				// getData.
				build.addParam("currentPage", page + "");
				return methods.tripCommFind(build.getParmsRequestBody(true));
			}
		};
		httpManager.doHttpDeal(commonStrokeApi, this);
	}

	/**
	 * One handler serves both add controls, which open the add/edit screen with no trip to edit,
	 * and the return icon, which closes this screen.
	 */
	@OnClick({R.id.tv_top_common_right,R.id.ll_common_stroke_add,R.id.iv_top_common_return})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.tv_top_common_right:
				AddAndEditCommonStrokeActivity.launch(this,null);
			break;
			case R.id.ll_common_stroke_add:
				AddAndEditCommonStrokeActivity.launch(this,null);
			break;
			case R.id.iv_top_common_return:
				finish();
			break;
		}
	}

	/**
	 * @param source 为1时点击条目返回所选行程
	 */
	public static void launch(Activity context, int requestCode,int source) {
		Intent intent = new Intent(context, CommonStrokeActivity.class);
		intent.putExtra("source", source);
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ptlv_common_stroke.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));
		ptlv_common_stroke.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));
		ptlv_common_stroke.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));
		// The header shows on pull-down, which restarts from page 1; otherwise the footer pull
		// asks for the next page without a dialog.
		if (refreshView.isHeaderShown()) {
			page = 1;
			getData(true);
		} else {
			page++;
			getData(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the shared user info, which would otherwise keep calling update on this
		// finished activity.
		MyApplication.instance.userInfo.deleteObserver(this);
	}

	@Override
	public void update(java.util.Observable observable, Object data) {
		// Any other notification is ignored; a trip change quietly reloads page 1, replacing the
		// rows.
		if (data.equals(UserInfo.UPDATE_COMMON_STROKE)) {
			page = 1;
			getData(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (source == 1 && commonStrokeAdapter != null){
			Intent intent = new Intent();
			// Subtracts one from the list position to get the adapter index, so the first data row
			// sits at position 1.
			intent.putExtra("data",commonStrokeAdapter.getItem(position-1));
			setResult(Activity.RESULT_OK,intent);
			finish();
		}
	}
}
