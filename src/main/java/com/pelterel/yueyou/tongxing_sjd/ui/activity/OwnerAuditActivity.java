/*
 * Shows the state of a car owner application from the status and reason extras that launch
 * supplies. initView fills the fixed deposit notice and then styles the screen for status 2 or 3.
 * Any other value, including the default 1 when the extra is missing, leaves the layout's own
 * texts and images. onClick uses the same status to decide what the bottom button does, and
 * onDestroy marks the shared user info as changed whenever the screen closes.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.config.ActivityPageManager;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;

/**
 * 成为车主
 */

public class OwnerAuditActivity extends BaseFragmentActivity {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.tv_top_common_right)
    TextView tv_top_common_right;

    @InjectView(R.id.tv_owner_audit_prompt)
    TextView tv_owner_audit_prompt;
    @InjectView(R.id.tv_owner_audit_reason)
    TextView tv_owner_audit_reason;
    @InjectView(R.id.tv_owner_audit_prompt_mini)
    TextView tv_owner_audit_prompt_mini;
    @InjectView(R.id.tv_owner_audit_bt)
    TextView tv_owner_audit_bt;
    @InjectView(R.id.iv_owner_audit_img)
    ImageView iv_owner_audit_img;
    @InjectView(R.id.tv_owner_audit_line)
    TextView tv_owner_audit_line;
    @InjectView(R.id.iv_owner_audit_circular)
    ImageView iv_owner_audit_circular;
    @InjectView(R.id.tv_owner_audit_result)
    TextView tv_owner_audit_result;
    @InjectView(R.id.tv_owner_audit_deposit_prompt)
    TextView tv_owner_audit_deposit_prompt;


    /**
     * Read once in onCreate; both initView and the bottom button branch on it, so the screen's
     * look and the button's action stay in step.
     */
    private int status;
    /**
     * May be null when launch was given null; it is only shown, through Tools.getTextData, in the
     * status 3 branch.
     */
    private String reason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window =getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_owner_audit);
        ButterKnife.inject(this);
        // Defaults to 1, which matches neither branch in initView nor in the button handler.
        status = getIntent().getIntExtra("status",1);
        reason = getIntent().getStringExtra("reason");
        initView();
    }

    private void initView() {
        tv_top_common_title.setText(R.string.owner_audit);
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_right.setVisibility(View.VISIBLE);
        tv_top_common_right.setText(R.string.customer_service);

        // Html.fromHtml renders the font tag as a coloured span and br as a line break inside the
        // deposit notice.
        tv_owner_audit_deposit_prompt.setText(Html.fromHtml("\t1.为保证司机和乘客的利益，司机需缴纳<font color = '#FD381A'>500元押金（押金从已完成订单中获得的金额里扣除）</font>。司机使用同行时不可提取，如若提取，同行将锁定司机部分的使用功能，想再次开启功能需要手动缴纳押金，或者联系客服开通。<br/>" +
                "\t2.乘客临时改变或者取消行程导致司机利益受损，也将扣除乘客一定的费用。"));

        // In this branch the reason line is hidden, the button becomes a return-home action, and
        // the progress line and circle switch to the gray assets.
        if(status == 2){ //已提交
            tv_owner_audit_prompt.setText(R.string.owner_audit_commit_success);
            tv_owner_audit_prompt_mini.setText(R.string.owner_audit_commit_prompt);
            tv_owner_audit_reason.setVisibility(View.GONE);
            tv_owner_audit_bt.setText(R.string.return_home);
            iv_owner_audit_img.setImageResource(R.mipmap.owner_audit_ok);
            tv_owner_audit_line.setBackgroundColor(getResources().getColor(R.color.owner_audit_gray_color));
            iv_owner_audit_circular.setImageResource(R.mipmap.owner_audit_gray);
            tv_owner_audit_result.setText(R.string.become_car_owner);

        }else if(status == 3){ //未通过
            // Stores a rejection message with the current time string every time onCreate runs
            // with status 3, so recreating the activity stores it again.
            MyApplication.instance.dao.insertMessage("很遗憾您提交的资料没用通过审核，请重新认证",""+ Tools.getRealTimeSecond());
            tv_owner_audit_prompt.setText(R.string.owner_audit_examine_error);
            tv_owner_audit_prompt_mini.setText(R.string.owner_audit_examine_error_prompt);
            // Made visible explicitly, since this branch is the only one that shows the rejection
            // reason.
            tv_owner_audit_reason.setVisibility(View.VISIBLE);
            tv_owner_audit_reason.setText(Tools.getTextData(reason));
            tv_owner_audit_bt.setText(R.string.again_authentication);
            iv_owner_audit_img.setImageResource(R.mipmap.owner_audit_failure);
            tv_owner_audit_line.setBackgroundColor(getResources().getColor(R.color.owner_audit_red_color));
            iv_owner_audit_circular.setImageResource(R.mipmap.owner_audit_red);
            tv_owner_audit_result.setText(R.string.audit_not_pass);
        }
    }



    @OnClick({R.id.iv_top_common_return, R.id.tv_owner_audit_bt,R.id.tv_top_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_top_common_right : //客服
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                Intent phone= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0731-00000000"));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
                break;
            case R.id.tv_owner_audit_bt: //重新认证
                // Taps for which Tools.isFastClick() returns true do nothing.
                if(!Tools.isFastClick()) {
                    if (status == 2) {
                        finish();
                    } else if (status == 3) {
                        // Registers this activity with ActivityPageManager before finishing.
                        // finish only schedules the close, so this context can still launch
                        // AddPlatformActivity on the line after.
                        ActivityPageManager.getInstance().addActivity(this);
                        finish();
                        AddPlatformActivity.launch(OwnerAuditActivity.this);
                    }
                }
                break;

        }
    }


    /**
     * Both extras are always written, so the screen receives a status of 1 as given and a reason
     * even when it is null.
     */
    public static void launch(Activity context, int status, String reason) {
        Intent intent = new Intent(context, OwnerAuditActivity.class);
        intent.putExtra("status",status);
        intent.putExtra("reason",reason);
        context.startActivity(intent);
       context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whatever the status, after super.onDestroy.
        MyApplication.instance.userInfo.setChanged(UserInfo.OWNER_AUDIT_APPLY);
    }

}
