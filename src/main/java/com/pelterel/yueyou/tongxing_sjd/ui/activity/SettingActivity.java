/*
 * Runs the settings screen. It shows the installed version name, opens the contact, about and
 * user-agreement pages, checks for an update and logs out. onCreate sets the layout, binds the
 * views and runs initView. A version-row tap or a confirmed logout builds a SimpleApi: its init
 * turns on the progress indicator and sets a base URL, and its getApiService picks the service
 * call. HttpManager.doHttpDeal runs that request and hands the reply or error to versionListener
 * or logOutListener. Both listeners are instance fields, so they are already set when any click
 * arrives.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.VersionResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.tools.UpdateManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import rx.Observable;

/**
 * 作用：设置
 * 描述：设置
 */
public class SettingActivity extends BaseActivity {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;

    @InjectView(R.id.rl_setting_version)
    RelativeLayout rl_setting_version;//版本更新
    @InjectView(R.id.tv_setting_version)
    TextView tv_setting_version;
    @InjectView(R.id.rl_setting_user)
    RelativeLayout rl_setting_user;//用户使用协议
    @InjectView(R.id.rl_setting_about)
    RelativeLayout rl_setting_about;//关于我们
    @InjectView(R.id.rl_setting_contact_us)
    RelativeLayout rl_setting_contact_us;//联系我们
    @InjectView(R.id.tv_setting_loginout)
    TextView tv_setting_loginout;//退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent; older versions keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_setting);
        // This must come after setContentView so the ids resolve, and before initView, which
        // writes to the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.setting);
        // Shows the installed versionName after a "V " prefix; for example, a versionName of 2.1
        // displays as "V 2.1".
        tv_setting_version.setText("V " + Tools.getPackageInfo(this).versionName);
    }


    @OnClick({R.id.iv_top_common_return, R.id.rl_setting_version, R.id.rl_setting_contact_us, R.id.rl_setting_user, R.id.rl_setting_about, R.id.tv_setting_loginout})
    public void onClick(View view) {
        // All six bound click targets arrive here, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.rl_setting_contact_us: {
                startActivity(ContactUsActivity.class);
                break;
            }
            case R.id.rl_setting_user: {
                // Opens the agreement page in WebViewActivity, titled with the user_agreement
                // string.
                WebViewActivity.create(this, getResources().getString(R.string.user_agreement), "https://download.app.example/uploadImgs/agreement.html");
                break;
            }
            case R.id.rl_setting_about: {
                startActivity(AboutUsActivity.class);
                break;
            }
            case R.id.tv_setting_loginout: {
                CommonCenterDialog.showSheet(this,
                        new CommonCenterDialog.OnActionSheetSelected() {
                            @Override
                            public void onClick(int which) {
                                // Only index 1 from the sheet sends the logout request; any other
                                // index does nothing here.
                                switch (which) {
                                    case 1:
                                        loginOut();
                                        break;
                                }
                            }

                        },
                        null, false, getResources().getString(R.string.logout_prompt), "", getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
                break;
            }
            case R.id.iv_top_common_return: {
                finish();
                break;
            }
            case R.id.rl_setting_version://版本更新
            {
                // The update check is sent only when Tools.isFastClick returns false.
                if (!Tools.isFastClick()) {
                    getVersionInfo();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取版本信息
     */
    private void getVersionInfo() {

        HttpManager manager = HttpManager.getInstance();
        // The SimpleApi passes the String reply to versionListener. init supplies per-request
        // settings and getApiService the service call.
        SimpleApi<String> versionInfoSimpleApi = new SimpleApi<String>(
                versionListener, this) {

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.app.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                // Builds the request body with a false flag; the logout request passes true
                // instead.
                return methods.checkUpdate(HttpPrarmsUtils.create().getParmsRequestBody(false));
            }
        };

        // Runs the request with this activity as context; the outcome goes to versionListener.
        manager.doHttpDeal(versionInfoSimpleApi, this);
    }

    /**
     * Parses the update-check reply as VersionResult and compares the installed versionCode with
     * result.getNewVersion(). For example, installed 5 against 6 shows the update sheet, while 6
     * against 6 shows nothing.
     */
    HttpOnNextListener<String> versionListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String data) {
            // result is final because the sheet callback below reads its download URL later.
            final VersionResult result = new Gson().fromJson(data, VersionResult.class);
            int currVersionCode = Tools.getPackageInfo(SettingActivity.this).versionCode;
            // Only a strictly higher server version prompts the user. Equal or lower versions give
            // no message at all.
            if (currVersionCode < result.getNewVersion()) {
                CommonCenterDialog.showSheet(SettingActivity.this, new CommonCenterDialog.OnActionSheetSelected() {
                    @Override
                    public void onClick(int index) {
                        switch (index) {
                            // Index 1 builds an UpdateManager with the download URL from the reply
                            // and shows its download dialog. Other indices fall through to do
                            // nothing.
                            case 1:

                                UpdateManager updateManager = new UpdateManager(SettingActivity.this, result.getUrl());
                                //动态升级模块
                                updateManager.showDownloadDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }, null, true, "示例应用需要升级\n快来更新吧!", "", getResources().getString(R.string.update_later), getResources().getString(R.string.update_immediately));

            }
        }

        @Override
        public void onError(ErrorInfo e) {
            // The base error handling runs first, then the error text is shown as a toast.
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };


    /**
     * 退出登录
     */
    private void loginOut() {

        // Same request pattern as getVersionInfo, with a different base URL and service call; the
        // reply goes to logOutListener.
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> loginOutSimpleApi = new SimpleApi<String>(
                logOutListener, this) {

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.app.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                // The body is built with a true flag, unlike the false flag in the update check.
                return methods.loginOut(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };

        manager.doHttpDeal(loginOutSimpleApi, this);
    }

    HttpOnNextListener<String> logOutListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String data) {
            // Clears the app-wide session, marks the shared userInfo with LOGOUT_UPDATE and then
            // closes this screen. setChanged runs after logout, so logout must leave
            // MyApplication.instance.userInfo non-null.
            MyApplication.instance.logout();
            MyApplication.instance.userInfo.setChanged(UserInfo.LOGOUT_UPDATE);
            finish();
        }

        @Override
        public void onError(ErrorInfo e) {
            // On failure the session stays as it was, and only the error text is shown as a toast.
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };
}
