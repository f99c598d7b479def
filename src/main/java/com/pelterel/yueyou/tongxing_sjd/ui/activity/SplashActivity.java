package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Bundle;

import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

/**
 * 启动页: the guide pages on the first run, the home screen after that.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.config.getBoolean("isguide", true)) {
            startActivity(GuideActivity.class);
        } else {
            startActivity(HomeActivity.class);
        }
        finish();
    }
}
