/*
 * Shows the message hub: a header with a return icon, the count of stored messages, a time label
 * and two rows that open the selected activities and system message screens. onCreate binds the
 * views, then initView fills the header and count, and getData sets the time label.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

public class MessageActivity extends BaseActivity {

    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.ll_msg_selected_activities)
    LinearLayout ll_msg_selected_activities;//精选活动
    @InjectView(R.id.ll_msg_system_message)
    LinearLayout ll_msg_system_message;//系统消息
    @InjectView(R.id.tv_msg_curr_time)
    TextView tv_msg_curr_time;//当前时间
    @InjectView(R.id.tv_message_number)
    TextView tv_message_number;//消息条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is only requested from API 19 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        initView();
        getData();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.message);
        // The count covers every message in the local dao. For example, three stored messages show
        // "3个消息", and none shows "暂无消息".
        if (MyApplication.instance.dao.getAllMessage().size() > 0) {
            tv_message_number.setText(MyApplication.instance.dao.getAllMessage().size() + "个消息");
        } else {
            tv_message_number.setText("暂无消息");
        }
    }

    private void getData() {
        // The time label shows a fixed text passed through Tools.getTextData, not the device's
        // current time.
        tv_msg_curr_time.setText(Tools.getTextData("04月01日 10:00"));
    }

    /**
     * The annotation and the injector both route these three ids here, and any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.iv_top_common_return, R.id.ll_msg_selected_activities, R.id.ll_msg_system_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_msg_selected_activities://精选活动
                // Uses BaseActivity's startActivity(Class) helper, and this screen is not finished
                // here.
                startActivity(SelectedActivitiesActivity.class);
                break;
            case R.id.ll_msg_system_message://系统消息
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.iv_top_common_return:
                this.finish();
                break;
            default:
                break;
        }
    }
}
