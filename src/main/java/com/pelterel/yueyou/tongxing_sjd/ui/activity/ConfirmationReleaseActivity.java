/*
 * Shows a read-only summary of a trip about to be published: start, destination, departure time,
 * passenger count, vehicle, price per person and remarks. launch packs the seven strings into the
 * intent under fixed keys. onCreate reads them back into fields, and getData formats each one into
 * its labelled text view. Nothing here sends the trip anywhere; the only action is closing the
 * screen.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;

/**
 *
 * 说明: 确认发布
 */
public class ConfirmationReleaseActivity extends BaseFragmentActivity {

	@InjectView(R.id.iv_top_common_return)
	ImageView iv_top_common_return;
	@InjectView(R.id.tv_top_common_title)
	TextView tv_top_common_title;

	@InjectView(R.id.tv_confirmation_release_start)
	TextView tv_confirmation_release_start;
	@InjectView(R.id.tv_confirmation_release_target)
	TextView tv_confirmation_release_target;
	@InjectView(R.id.tv_confirmation_release_time)
	TextView tv_confirmation_release_time;
	@InjectView(R.id.tv_confirmation_release_person)
	TextView tv_confirmation_release_person;
	@InjectView(R.id.tv_confirmation_release_vehicle)
	TextView tv_confirmation_release_vehicle;
	@InjectView(R.id.tv_confirmation_release_price)
	TextView tv_confirmation_release_price;
	@InjectView(R.id.tv_confirmation_release_remarks)
	TextView tv_confirmation_release_remarks;

	/**
	 * Copies of the intent extras, set once in onCreate; any extra the caller left out is null.
	 */
	private String start;
	private String target;
	private String startTime;
	private String person;
	private String vehicle;
	private String price;
	private String remarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_confirmation_release);
		ButterKnife.inject(this);
		// initView only sets up the title bar, so it can run before the extras are read; getData
		// must come after them.
		initView();
		start = getIntent().getStringExtra("start");
		target = getIntent().getStringExtra("target");
		startTime = getIntent().getStringExtra("startTime");
		person = getIntent().getStringExtra("person");
		vehicle = getIntent().getStringExtra("vehicle");
		price = getIntent().getStringExtra("price");
		remarks = getIntent().getStringExtra("remarks");
		getData();
	}

	private void initView() {
		tv_top_common_title.setText(R.string.release_itinerary);
		iv_top_common_return.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.iv_top_common_return)
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.iv_top_common_return:
				finish();
				break;
		}
	}

	private void getData(){
		tv_confirmation_release_start.setText(Tools.getTextData(start));
		tv_confirmation_release_target.setText(Tools.getTextData(target));
		tv_confirmation_release_time.setText("出发时间: " + Tools.getTextData(startTime));
		tv_confirmation_release_person.setText("载客人数: " + Tools.getTextData(person) + "人");
		tv_confirmation_release_vehicle.setText("选择车辆: " + Tools.getTextData(vehicle));
		// The price goes through the money formatter rather than getTextData, and the label reads
		// as yuan per person.
		tv_confirmation_release_price.setText("票价: " + Tools.getFormatMoney(price) + " 元/人");
		// An empty or missing remark shows the word for none instead of a blank label.
		if (TextUtils.isEmpty(remarks)){
			tv_confirmation_release_remarks.setText("备注: 无");
		} else {
			tv_confirmation_release_remarks.setText("备注: " + Tools.getTextData(remarks));
		}
	}

	/**
	 * Key names here must match the ones onCreate reads; currPerson, currVehicle and currPrice are
	 * stored as person, vehicle and price. The screen is started without asking for a result.
	 */
	public static void launch(Activity context, String start, String target,String startTime,
							  String currPerson, String currVehicle,
							  String currPrice, String remarks) {
		Intent intent = new Intent(context, ConfirmationReleaseActivity.class);
		intent.putExtra("start",start);
		intent.putExtra("target",target);
		intent.putExtra("startTime",startTime);
		intent.putExtra("person",currPerson);
		intent.putExtra("vehicle",currVehicle);
		intent.putExtra("price",currPrice);
		intent.putExtra("remarks",remarks);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Only defers to the base class; this screen registers no listeners or observers that need
	 * releasing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
