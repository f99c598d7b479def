/*
 * Builds and shows a phone-login dialog whose buttons report the user's choice to a
 * caller-supplied OnActionSheetSelected and then close it. showSheet inflates the layout and sizes
 * the window to 80% of the display width. It wires the phone field, clear icon, agreement toggle,
 * agreement link, close, next, WeChat and QQ controls, then shows the dialog. The dialog and the
 * agreement flag are static fields. Each showSheet call therefore replaces the dialog that
 * dismissDialog closes, and a toggled agreement state carries over to the next dialog shown in the
 * same process.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.WebViewActivity;

/**
 * 登录dialog
 */
public class LoginDialog {

	/**
	 * Most recently built dialog; overwritten by every showSheet call and used by the click
	 * listeners and dismissDialog.
	 */
	private static Dialog dlg;
	/**
	 * Agreement checkbox state; starts checked and, being static, keeps its last toggled value for
	 * later dialogs.
	 */
	private static boolean isAgreement = true;

	private LoginDialog() {
	}


	/**
	 * 手机号登录
	 */
	public static Dialog showSheet(final Context context, final OnActionSheetSelected actionSheetSelected, DialogInterface.OnCancelListener cancelListener) {
		dlg = new Dialog(context, R.style.dialog);

		// 页面初始化
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_login, null);
		// The context is cast to Activity to reach its WindowManager, so any other kind of Context
		// throws ClassCastException here.
		final WindowManager windowManager = ((Activity) context).getWindowManager();
		Window window = dlg.getWindow();
		Display display = windowManager.getDefaultDisplay();
		window.getDecorView().setBackgroundColor(Color.TRANSPARENT);//设置window背景
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		// Width is 80% of the display width, e.g. a 1080-pixel display gives (int) 864.0 = 864
		// pixels; the height is left as it was.
		params.width = (int) (display.getWidth() * 0.8);
		dlg.getWindow().setAttributes(params);

		// 页面参数初始化
		final ImageView iv_login_dialog_close = (ImageView) layout.findViewById(R.id.iv_login_dialog_close);
		final EditText et_login_dialog_phone = (EditText) layout.findViewById(R.id.et_login_dialog_phone);
		final ImageView iv_login_dialog_phone_fork = (ImageView) layout.findViewById(R.id.iv_login_dialog_phone_fork);
		LinearLayout ll_register_agreement = (LinearLayout) layout.findViewById(R.id.ll_register_agreement);
		final ImageView iv_login_dialog_img = (ImageView) layout.findViewById(R.id.iv_login_dialog_img);
		// The starting icon reflects the flag as left by any earlier dialog.
		iv_login_dialog_img.setImageResource(isAgreement ? R.mipmap.agreement_of_consent_select : R.mipmap.agreement_of_consent_normal);
		final TextView tv_login_dialog_consent = (TextView) layout.findViewById(R.id.tv_login_dialog_consent);
		TextView tv_login_dialog_next = (TextView) layout.findViewById(R.id.tv_login_dialog_next);
		ImageView iv_login_dialog_wechat = (ImageView) layout.findViewById(R.id.iv_login_dialog_wechat);
		ImageView iv_login_dialog_qq = (ImageView) layout.findViewById(R.id.iv_login_dialog_qq);

		// 点击事件
		et_login_dialog_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the length is checked here: a length of exactly 11 turns the next button
				// green and any other non-zero length greys it. The button stays clickable either
				// way; the real validation happens on click.
				int phoneLength = s.toString().length();
				if (phoneLength > 0) {
					iv_login_dialog_phone_fork.setVisibility(View.VISIBLE);
					if (phoneLength == 11) {
						tv_login_dialog_next.setBackgroundResource(R.drawable.login_next_green_bg);
					} else {
						tv_login_dialog_next.setBackgroundResource(R.drawable.login_next_gray_bg);
					}
				} else {
					// Emptying the field hides the clear icon and greys the button.
					iv_login_dialog_phone_fork.setVisibility(View.GONE);
					tv_login_dialog_next.setBackgroundResource(R.drawable.login_next_gray_bg);
				}
			}
		});

		iv_login_dialog_phone_fork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged with length 0, which hides this icon
				// and greys the button again.
				et_login_dialog_phone.setText("");
			}
		});

		ll_register_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the static flag and its icon together, so the icon always matches the
				// value the next button checks.
				if (isAgreement) {
					isAgreement = false;
					iv_login_dialog_img.setImageResource(R.mipmap.agreement_of_consent_normal);
				} else {
					isAgreement = true;
					iv_login_dialog_img.setImageResource(R.mipmap.agreement_of_consent_select);
				}
			}
		});

		tv_login_dialog_consent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WebViewActivity.create(context, "用户注册协议", "https://download.example/uploads/agreement.html");
			}
		});

		iv_login_dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 0 means closed; the phone argument is null for every code except 1.
				actionSheetSelected.onClick(0, null);
				dlg.dismiss();
			}
		});

		tv_login_dialog_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: empty, then Tools.isMobile, then the agreement flag. Each
				// failure shows a toast and leaves the dialog open. Only when all three pass is
				// code 1 sent with the trimmed number.
				String phone = et_login_dialog_phone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					et_login_dialog_phone.requestFocus();
					ToastUtils.showToast(context.getResources().getString(R.string.input_phone));
				} else if (!Tools.isMobile(phone)) {
					et_login_dialog_phone.requestFocus();
					ToastUtils.showToast(context.getResources().getString(R.string.input_correct_phone));
				} else if (!isAgreement) {
					ToastUtils.showToast(context.getResources().getString(R.string.agreement_of_consent_prompt));
				} else {
					actionSheetSelected.onClick(1, phone);
					dlg.dismiss();
				}
			}
		});

		iv_login_dialog_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Code 2 for the WeChat icon and code 3 for the QQ icon below; neither path looks
				// at the agreement flag.
				actionSheetSelected.onClick(2, null);
				dlg.dismiss();
			}
		});

		iv_login_dialog_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				actionSheetSelected.onClick(3, null);
				dlg.dismiss();
			}
		});

		// 设置相关位置
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.x = 0;
		lp.gravity = Gravity.CENTER;
		dlg.onWindowAttributesChanged(lp);
		// Outside touches do not close the dialog; a cancel reaches cancelListener only when one
		// was passed in.
		dlg.setCanceledOnTouchOutside(false);
		if (null != cancelListener) {
			dlg.setOnCancelListener(cancelListener);
		}
		dlg.dismiss();

		// 设置布局
		dlg.setContentView(layout);
		dlg.show();
		// 返回窗口
		return dlg;
	}

	/**
	 * 销毁LoginDialog
	 */
	public static void dismissDialog() {
		// Null until the first showSheet call; afterwards this acts on the latest dialog built.
		if (dlg != null) {
			dlg.dismiss();
		}
	}

	/**
	 * Callback codes: 0 close, 1 phone login with the entered number, 2 WeChat, 3 QQ.
	 */
	public interface OnActionSheetSelected {
		void onClick(int onClickPosition, String phone);
	}
}
