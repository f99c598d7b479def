/*
 * Shows a dialog that collects a phone number and agreement consent before handing the number to
 * the caller. As the user types, the text watcher only restyles the next button and toggles the
 * clear icon; the real checks run when next is tapped. The last dialog shown is kept in a static
 * field so dismissDialog can close it from elsewhere. The consent choice is also static, so it
 * carries over to later showings in the same process. Closing reports button 0 with a null phone,
 * and a valid submission reports button 1 with the trimmed number.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class BindPhoneDialog {
    /**
     * Overwritten by every showSheet call, so only the most recently created dialog is reachable
     * here.
     */
    private static Dialog dlg;
    /**
     * Starts as consented and is never reset by showSheet, so the image set below reflects
     * whatever the user last chose.
     */
    private static boolean isAgreement = true;
    private BindPhoneDialog() {
    }

    /**
     * @param context             上下文
     * @param actionSheetSelected 操作接口
     * @return
     */
    public static Dialog showSheet(final Context context, final OnActionSheetSelected actionSheetSelected) {
        dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_bind_phone, null);

        WindowManager m = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值

        // Only the width is changed: on a 1080-pixel-wide screen the dialog is 864 pixels wide,
        // and the height is left as it was.
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的0.8
        dlg.getWindow().setAttributes(p); // 设置生效

        final ImageView iv_bind_dialog_close = (ImageView) layout.findViewById(R.id.iv_bind_dialog_close);
        final EditText et_bind_dialog_phone = (EditText) layout.findViewById(R.id.et_bind_dialog_phone);
        final ImageView iv_bind_dialog_phone_fork = (ImageView) layout.findViewById(R.id.iv_bind_dialog_phone_fork);
        LinearLayout ll_register_agreement = (LinearLayout) layout.findViewById(R.id.ll_register_agreement);
        final ImageView iv_bind_dialog_img = (ImageView) layout.findViewById(R.id.iv_bind_dialog_img);
        iv_bind_dialog_img.setImageResource(isAgreement ? R.mipmap.agreement_of_consent_select : R.mipmap.agreement_of_consent_normal);
        TextView tv_bind_dialog_consent = (TextView) layout.findViewById(R.id.tv_bind_dialog_consent);
        final TextView tv_bind_dialog_next = (TextView) layout.findViewById(R.id.tv_bind_dialog_next);

        et_bind_dialog_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is taken from the raw, untrimmed text. Exactly 11 characters turns the
                // button green, any other non-zero length turns it gray, and empty also hides the
                // clear icon. The colour is only a hint and does not block taps.
                int phoneLength = s.toString().length();
                if (phoneLength > 0) {
                    iv_bind_dialog_phone_fork.setVisibility(View.VISIBLE);
                    if (phoneLength == 11) {
                        tv_bind_dialog_next.setBackgroundResource(R.drawable.login_next_green_bg);
                    } else {
                        tv_bind_dialog_next.setBackgroundResource(R.drawable.login_next_gray_bg);
                    }
                } else {
                    iv_bind_dialog_phone_fork.setVisibility(View.GONE);
                    tv_bind_dialog_next.setBackgroundResource(R.drawable.login_next_gray_bg);
                }
            }
        });

        iv_bind_dialog_phone_fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and greys the
                // next button.
                et_bind_dialog_phone.setText("");
            }
        });

        ll_register_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared static flag, so the new choice also applies to the next dialog
                // shown.
                if (isAgreement) {
                    isAgreement = false;
                    iv_bind_dialog_img.setImageResource(R.mipmap.agreement_of_consent_normal);
                } else {
                    isAgreement = true;
                    iv_bind_dialog_img.setImageResource(R.mipmap.agreement_of_consent_select);
                }
            }
        });

        tv_bind_dialog_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.create(context, "用户注册协议", "https://download.app.example/uploads/agreement.html");
            }
        });

        iv_bind_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(0, null);
                dlg.dismiss();
            }
        });

        tv_bind_dialog_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty after trimming, then
                // Tools.isMobile, then consent. For example, a valid number with consent unticked
                // passes the first two and shows only the consent prompt. Focus moves back to the
                // field only for the two phone errors.
                String phone = et_bind_dialog_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    et_bind_dialog_phone.requestFocus();
                    ToastUtils.showToast(context.getResources().getString(R.string.input_phone));
                } else if (!Tools.isMobile(phone)) {
                    et_bind_dialog_phone.requestFocus();
                    ToastUtils.showToast(context.getResources().getString(R.string.input_correct_phone));
                } else if (!isAgreement) {
                    ToastUtils.showToast(context.getResources().getString(R.string.agreement_of_consent_prompt));
                } else {
                    // The dialog is dismissed only on success, so a failed check leaves it open
                    // for correction.
                    actionSheetSelected.onClick(1, phone);
                    dlg.dismiss();
                }
            }
        });

        // 微调
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        // 设置居中
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        // 点击对话框之外不关闭对话框
        dlg.setCanceledOnTouchOutside(false);
        dlg.dismiss();
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    public static void dismissDialog() {
        // Does nothing before the first showSheet call, and otherwise acts on the last dialog
        // created.
        if (dlg != null)
            dlg.dismiss();
    }

    public static interface OnActionSheetSelected {
        void onClick(int whichButton, String phone);
    }
}
