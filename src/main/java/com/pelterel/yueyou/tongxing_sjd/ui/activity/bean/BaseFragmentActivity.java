/*
 * Base activity that, on creation, sets up Umeng analytics and registers itself with
 * ActivityPageManager, then reports resume and pause to MobclickAgent so each screen's session is
 * timed. Its startActivity overloads open another activity with a fade transition, and one of them
 * also passes a string under the "index" extra. disposeError logs the user out for a single error
 * code.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity.bean;

import android.content.Intent;
import android.os.Bundle;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.config.ActivityPageManager;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends RxAppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Per-activity page tracking is turned off here, and a return within 1000 ms of leaving
        // counts as the same analytics session.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", "Umeng",
                MobclickAgent.EScenarioType.E_UM_NORMAL));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        ActivityPageManager.getInstance().addActivity(this);


    }

    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);

        // This call must come right after startActivity so that the fade animations apply to this
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void startActivity(Class<?> cls, String index) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("index", index);
        this.startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cancels any toast still on screen so that it does not linger over the next page.
        ToastUtils.cancelToast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 异常信息处理工具
     */
    protected void disposeError(ErrorInfo err) {
        // Only code -2006 is acted on, and every other error is ignored here.
        if (err.getCode() == -2006){
            MyApplication.instance.logout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
