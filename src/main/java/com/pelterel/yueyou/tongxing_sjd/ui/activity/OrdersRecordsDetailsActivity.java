/*
 * Shows one order record read-only. launch stores the order as the serializable "data" extra and
 * starts the screen with a fade. onCreate reads it back, initView writes its fields into the text
 * views and getData loads the avatar image. Both steps dereference data, so the screen needs a
 * non-null order under that key.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersRecordsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

/**
 * Read-only detail screen for one order record, handed on as the "data" extra.
 */
public class OrdersRecordsDetailsActivity extends BaseFragmentActivity {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;

    @InjectView(R.id.riv_record_detail_img)
    RoundImageView riv_record_detail_img;
    @InjectView(R.id.tv_record_detail_name)
    TextView tv_record_detail_name;
    @InjectView(R.id.tv_record_detail_source)
    TextView tv_record_detail_source;
    @InjectView(R.id.tv_record_detail_status)
    TextView tv_record_detail_status;
    @InjectView(R.id.tv_record_detail_start)
    TextView  tv_record_detail_start;
    @InjectView(R.id.tv_record_detail_target)
    TextView  tv_record_detail_target;
    @InjectView(R.id.tv_record_detail_time)
    TextView  tv_record_detail_time;
    @InjectView(R.id.tv_record_detail_phone)
    TextView  tv_record_detail_phone;
    @InjectView(R.id.tv_record_detail_person)
    TextView  tv_record_detail_person;
    @InjectView(R.id.tv_record_detail_price)
    TextView  tv_record_detail_price;

    /**
     * Set once in onCreate from the intent and only read afterwards.
     */
    private OrdersRecordsResult.Order data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists from API 19 (KitKat), so older devices keep the
        // default bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window =getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_orders_records_details);
        // Must follow setContentView, since the injector looks the views up in the layout just
        // set.
        ButterKnife.inject(this);
        // The cast matches what launch puts under "data"; any other type stored under that key
        // would throw ClassCastException here.
        data = (OrdersRecordsResult.Order) getIntent().getSerializableExtra("data");
        initView();

        getData();
    }

    /**
     * Each value goes through Tools.getTextData before display. The source, time, phone, passenger
     * and total lines get a fixed Chinese label prefix, while name, status, start and terminal are
     * shown bare.
     */
    private void initView() {
        tv_top_common_title.setText(R.string.orders_record);
        iv_top_common_return.setVisibility(View.VISIBLE);

        tv_record_detail_name.setText(Tools.getTextData(data.getUserName()));
        tv_record_detail_source.setText("来源: "+Tools.getTextData(data.getSource()));
        tv_record_detail_status.setText(Tools.getTextData(data.getStatus()));
        tv_record_detail_start.setText(Tools.getTextData(data.getBeginning()));

        tv_record_detail_target.setText(Tools.getTextData(data.getTerminal()));
        tv_record_detail_time.setText("下单时间: "+Tools.getTextData(data.getOrderTime()));
        tv_record_detail_phone.setText("手机号码: "+Tools.getTextData(data.getMobile()));

        // The passenger count is shown as label, value and the unit 人; the total fee goes through
        // Tools.getFormatMoney and ends with 元.
        tv_record_detail_person.setText("乘员: "+Tools.getTextData(data.getPassagerCount())+"人");
        tv_record_detail_price.setText("共计: "+Tools.getFormatMoney(data.getTotalFee())+"元");
    }

    @OnClick({R.id.iv_top_common_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;

        }
    }

    /**
     * setType(0) is applied before loading, so the image view is set up by the time GlideUtils
     * fills it from the avatar path.
     */
    private void getData() {
        riv_record_detail_img.setType(0);
        GlideUtils.LoadImage(data.getAvartarPath(),riv_record_detail_img);

    }


    /**
     * overridePendingTransition comes right after startActivity so the fade applies to this
     * transition.
     */
    public static void launch(Activity context, OrdersRecordsResult.Order data) {
        Intent intent = new Intent(context, OrdersRecordsDetailsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
