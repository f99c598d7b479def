/*
 * Hosts a WebView that loads the "url" extra, with the "title" extra shown in the header. Page
 * script can call the JSaltWindowInterface bridge to show a dialog, open a nested page, close the
 * screen or open the dialer. MyWebViewClient keeps same-host links inside the view and hands other
 * links to outside apps. It also shows the reload button when a page finishes or fails before any
 * resource loaded. The return icon and the back key both step back through the WebView history
 * before they finish the activity.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.dialog.ServiceErrorDialog;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import java.lang.reflect.InvocationTargetException;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_top_common_return;
	private Dialog loadingDialog;
	private TextView tv_top_common_title;
	private TextView tv_webview_reload;
	private WebView wb_article_detail;
	private static final String WEB_TITLE = "title";
	private static final String WEB_URL = "url";
	private String viewUrl;
	private String title;
	private WebSettings settings;
	/**
	 * Reset to false at each page start and set to true once onLoadResource fires. It decides
	 * whether the reload button appears.
	 */
	private boolean mIsLoadResource = false;
	private String headUrl = "http://";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_webview);
		loadingDialog = UIManager.getLoadingDialog(this);
		// findView must run first, because initView and initData both dereference the views it
		// assigns.
		findView();
		initView();
		initData();
	}

	private void findView() {
		iv_top_common_return = (ImageView) findViewById(R.id.iv_top_common_return);
		tv_top_common_title = (TextView) findViewById(R.id.tv_top_common_title);
		wb_article_detail = (WebView) findViewById(R.id.wb_article_detail);
		tv_webview_reload = (TextView) findViewById(R.id.tv_webview_reload);
		iv_top_common_return.setVisibility(View.VISIBLE);
	}

	private void initView() {
		iv_top_common_return.setOnClickListener(this);
		tv_webview_reload.setOnClickListener(this);
	}

	@SuppressLint({ "SetJavaScriptEnabled","JavascriptInterface"})
	private void initData() {
		title = getIntent().getStringExtra(WEB_TITLE);
		viewUrl = getIntent().getStringExtra(WEB_URL);
		tv_top_common_title.setText(title);
		settings = wb_article_detail.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		wb_article_detail.setWebChromeClient(new WebChromeClient());
		// Page script reaches the inner class as the object named "WebView". Only its
		// @JavascriptInterface methods are callable.
		wb_article_detail.addJavascriptInterface(new JSaltWindowInterface(), "WebView");
		wb_article_detail.setWebViewClient(new MyWebViewClient());
		wb_article_detail.loadUrl(viewUrl);
		DebugUtility.showLog("加载的url:"+viewUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			
			// The method is looked up at runtime. If it is missing, NoSuchMethodException is
			// printed and the pause goes on. onResume works the same way.
			wb_article_detail.getClass().getMethod("onPause").invoke(wb_article_detail, (Object[]) null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			
			wb_article_detail.getClass().getMethod("onResume").invoke(wb_article_detail, (Object[]) null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
	}

	/**
	 * 点击事件分发处理
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_common_return:
			// Goes back one page while the WebView has history. The activity finishes only from
			// the first page.
			if (wb_article_detail.canGoBack()) {
				wb_article_detail.goBack();
			} else {
				finish();
			}
			break;
		case R.id.tv_webview_reload:
			initData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent and stripped of child views before destroy().
		if (wb_article_detail != null) {
			ViewGroup vp = (ViewGroup) wb_article_detail.getParent();
			if (vp != null) {
				vp.removeView(wb_article_detail);
			}
			wb_article_detail.removeAllViews();
			wb_article_detail.destroy();
		}
	}

	/**
	 * The context must be an Activity. The cast runs after startActivity, so a non-Activity
	 * context starts the screen and then throws ClassCastException.
	 */
	public static void create(Context context, String title, String url) {
		context.startActivity(getNewIntent(context, title, url));
		((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	public static Intent getNewIntent(Context context, String title, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(WEB_TITLE, title);
		intent.putExtra(WEB_URL, url);
		return intent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press with history is consumed by goBack. Without history the activity finishes.
		// In every other case, including after finish(), the method returns false without calling
		// super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (wb_article_detail.canGoBack()) {
					wb_article_detail.goBack();
					return true;
				} 
				finish();
			}
		}
		return false;
	}

	/**
	 * js调用安卓方法
	 *
	 */
	public class JSaltWindowInterface {
		/**
		 * Shows msg in a ServiceErrorDialog whose button presses do nothing.
		 */
		@JavascriptInterface
		public void showMessage(String msg) {
			DebugUtility.showLog("JSaltWindowInterface-showMessage" + msg);
			ServiceErrorDialog.showSheet(WebViewActivity.this, new ServiceErrorDialog.OnActionSheetSelected() {

				@Override
				public void onClick(int whichButton) {

				}
			}, null, msg);
		}

		@JavascriptInterface
		public void skipIntentActivity(String url, String title) {
			DebugUtility.showLog("url:" + url + "title:" + title);
			WebViewActivity.create(WebViewActivity.this, title, url);
		}

		@JavascriptInterface
		public void finishActivity() {
			WebViewActivity.this.finish();
		}

		@JavascriptInterface
		public void playPhone(String phone) {
			DebugUtility.showLog("phone:" + phone);
			try {
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebViewActivity.this.startActivity(phoneIntent);
			} catch (Exception e) {

			}
		}

	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new page starts with the reload button hidden and the flag cleared.
			mIsLoadResource =false;
			wb_article_detail.setVisibility(View.VISIBLE);
			tv_webview_reload.setVisibility(View.GONE);
			DebugUtility.showLog("onPageStarted"+mIsLoadResource);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Called on every finished page, whether or not the load succeeded.
			UIManager.toggleDialog(loadingDialog);
			wb_article_detail.setVisibility(View.VISIBLE);
			// For example, a page that fails before loading any resource leaves the flag false, so
			// the reload button appears. A page that loaded even one resource keeps the button
			// hidden.
			if (!mIsLoadResource) {
				tv_webview_reload.setVisibility(View.VISIBLE);
			}
			DebugUtility.showLog("onPageFinished"+mIsLoadResource);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 只在本页所在站点内跳转(带JS接口), 站外链接交给浏览器打开
			Uri link = Uri.parse(url);
			// Returning true below means the WebView never navigates by itself. Links on viewUrl's
			// host are loaded explicitly here, so they stay in this view with the bridge.
			if (link.getHost() != null && link.getHost().equals(Uri.parse(viewUrl).getHost())) {
				view.loadUrl(url);
			} else if (url.indexOf("tel:") < 0) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, link));
				} catch (Exception e) {

				}
			}
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Set before super, so the flag is already true by the time onPageFinished or
			// onReceivedError checks it.
			mIsLoadResource = true;
			super.onLoadResource(view, url);
			DebugUtility.showLog("onLoadResource"+mIsLoadResource);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Uses the same rule as onPageFinished: a failure after some resource has loaded does
			// not show the reload button.
			if (!mIsLoadResource) {
				tv_webview_reload.setVisibility(View.VISIBLE);
			}
			DebugUtility.showLog("onReceivedError"+mIsLoadResource);
		}

	}
}
