/*
 * Shows a bottom-anchored dialog announcing a new order, filled from a push-message payload and an
 * itinerary record. Its two detail controls report to a caller-supplied OnActionSheetSelected and
 * then close it. showSheet builds the window at 80% of the display width with 120 pixels of bottom
 * padding. It then fills in the avatar, name, source, phone, start and destination, and shows the
 * dialog. The dialog is held in a static field, so dismissDialog and isShow act on whichever
 * dialog the latest showSheet call built.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.JpushMessageResult;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class NewOrderDialog {

	/**
	 * Latest dialog built by showSheet; null until the first call.
	 */
	private static Dialog dlg;

	private NewOrderDialog() {
	}

	/**
	 * 新订单
	 */
	public static Dialog showSheet(final Context context, final OnActionSheetSelected actionSheetSelected, DialogInterface.OnCancelListener cancelListener, ItineraryDetailsResult.Data mItineraryDetails, JpushMessageResult.JpushMessageContent extras) {
		// Both extras and mItineraryDetails are dereferenced below, so neither may be null. The
		// context must be an Activity for the cast that follows.
		dlg = new Dialog(context, R.style.dialog);
		// 页面初始化
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_new_order, null);
		final WindowManager windowManager = ((Activity) context).getWindowManager();
		Window window = dlg.getWindow();
		Display display = windowManager.getDefaultDisplay();
		// Bottom padding on the decor view keeps the content 120 pixels above the window's bottom
		// edge once gravity is set to BOTTOM.
		window.getDecorView().setPadding(0, 0, 0, 120);
		window.getDecorView().setBackgroundColor(Color.TRANSPARENT);//设置window背景
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		params.width = (int) (display.getWidth() * 0.8);
		dlg.getWindow().setAttributes(params);

		// 页面参数初始化
		RoundImageView riv_new_order_head = (RoundImageView) layout.findViewById(R.id.riv_new_order_head);
		riv_new_order_head.setType(0);
		TextView tv_new_order_name = (TextView) layout.findViewById(R.id.tv_new_order_name);
		TextView tv_new_order_source = (TextView) layout.findViewById(R.id.tv_new_order_source);
		TextView tv_new_order_phone = (TextView) layout.findViewById(R.id.tv_new_order_phone);
		TextView tv_new_order_start = (TextView) layout.findViewById(R.id.tv_new_order_start);
		TextView tv_new_order_target = (TextView) layout.findViewById(R.id.tv_new_order_target);
		TextView tv_new_order_detail = (TextView) layout.findViewById(R.id.tv_new_order_detail);
		ImageView iv_new_order_detail = (ImageView) layout.findViewById(R.id.iv_new_order_detail);

		//赋值
		riv_new_order_head.setType(0);
		// The avatar is preferred; an empty avatar falls back to the head photo path.
		if (TextUtils.isEmpty(extras.getAvatar())) {
			GlideUtils.LoadPassengerHeadImage(Tools.getTextData(extras.getHeadPhotoPath()), riv_new_order_head);
		} else {
			GlideUtils.LoadPassengerHeadImage(Tools.getTextData(extras.getAvatar()), riv_new_order_head);
		}


		// Shows the user name, or the mobile number when the name is empty.
		if (TextUtils.isEmpty(extras.getUserName())) {
			tv_new_order_name.setText(Tools.getTextData(extras.getMobile()));
		} else {
			tv_new_order_name.setText(Tools.getTextData(extras.getUserName()));
		}

		// Source "0" or an empty source is shown as a system order in green; any other value is
		// shown as a transferred order in orange.
		if (!TextUtils.isEmpty(extras.getOrderSource())) {
			if (extras.getOrderSource().equals("0")) {//系统分单
				tv_new_order_source.setText(Html.fromHtml("来源: <font color='#09b62e'>系统订单</font>"));
			} else {//转让单
				tv_new_order_source.setText(Html.fromHtml("来源: <font color='#FC8B6C'>转让订单</font>"));
			}
		} else {
			tv_new_order_source.setText(Html.fromHtml("来源: <font color='#09b62e'>系统订单</font>"));
		}

		tv_new_order_phone.setText("联系电话: " + Tools.getTextData(extras.getMobile()));
		tv_new_order_start.setText(Tools.getTextData(mItineraryDetails.getBeginning()));
		tv_new_order_target.setText(Tools.getTextData(mItineraryDetails.getTerminal()));

		tv_new_order_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 0 comes from the detail text and code 1 from the detail image; both then
				// close the dialog.
				actionSheetSelected.onClick(0);
				dlg.dismiss();
			}
		});

		iv_new_order_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(1);
				dlg.dismiss();
			}
		});


		// 设置相关位置
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.x = 0;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (null != cancelListener) {
			dlg.setOnCancelListener(cancelListener);
		}

		// 设置布局
		dlg.setContentView(layout);
		dlg.show();
		// 返回窗口
		return dlg;
	}

	/**
	 * 销毁NewOrderDialog
	 */
	public static void dismissDialog() {
		if (dlg != null) {
			dlg.dismiss();
		}
	}

	/**
	 * return是否显示
	 */
	public static boolean isShow() {
		// False before any showSheet call and after the latest dialog has been dismissed.
		return dlg != null && dlg.isShowing();
	}

	public interface OnActionSheetSelected {
		void onClick(int onClickposition);
	}
}
