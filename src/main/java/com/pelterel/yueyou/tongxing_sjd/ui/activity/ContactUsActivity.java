/*
 * Shows a contact screen with a title bar, whose return icon closes the screen, and a line giving
 * the customer service phone number.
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
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

/**
 * 说明: 联系我们
 */

public class ContactUsActivity extends BaseActivity{

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.tv_contact_us_phone)
    TextView tv_contact_us_phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat (API 19) and later the status bar is made translucent so the layout extends
        // under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_contact_us);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.inject(this);
        initView();
    }
    private void initView(){
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.contact_us);
        tv_contact_us_phone.setText("客服电话: " + Tools.getTextData("0000-00000000"));
    }

    @OnClick({R.id.iv_top_common_return})
    public void onClick(View view){
        // Only the return icon is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
            break;
        }
    }
}
