/*
 * Shows an about screen. onCreate makes the status bar translucent on newer systems, inflates the
 * layout, binds the annotated fields, then fills them in two steps. initView shows the return
 * button and sets the title, and getData loads the image and writes the contact, version and
 * company texts. Pressing the return button finishes the activity through onClick.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.iv_top_common_return)//返回
            ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)//标题
            TextView tv_top_common_title;
    @InjectView(R.id.iv_about_img)//二维码
            ImageView iv_about_img;
    @InjectView(R.id.tv_about_wechat)//微信公众号
            TextView tv_about_wechat;
    @InjectView(R.id.tv_about_telephone)//电话
            TextView tv_about_telephone;
    @InjectView(R.id.tv_about_website)//网址
            TextView tv_about_website;
    @InjectView(R.id.tv_about_version)//版本
            TextView tv_about_version;
    @InjectView(R.id.tv_about_company)//公司
            TextView tv_about_company;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat (API 19), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before ButterKnife.inject, because inject looks each required id
        // up in this content; without it the lookups fail.
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        // initView and getData both use injected fields, so they have to run after inject.
        initView();
        getData();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.about_us);
    }
    private void getData() {
        GlideUtils.LoadImage(R.mipmap.tx_public_number,iv_about_img);
        tv_about_wechat.setText(Tools.getTextData("example_wechat"));
        tv_about_telephone.setText("0000-55501234");
        tv_about_website.setText(Tools.getTextData("www.company.example"));
        // Adds the 版本V prefix to versionName; for example, versionName 1.2.0 shows as 版本V1.2.0.
        tv_about_version.setText("版本V"+Tools.getPackageInfo(this).versionName);
        tv_about_company.setText(Tools.getTextData("示例单位"));
    }
    @OnClick({R.id.iv_top_common_return})//返回
    public void onClick(View v) {
        // Only the return button is registered, so any other id falls through the switch and
        // nothing happens.
        switch (v.getId()) {
            case R.id.iv_top_common_return://返回点击
                finish();
                break;
        }
    }
}
