/*
 * Builds and shows a centred real-name verification dialog that outside touches cannot close, and
 * reports button taps to the caller. The status argument picks the content: 1 shows the success
 * image with the sure label, and any other value shows the prompt image with the
 * immediate_authentication label. The close icon and the action label both call back with a button
 * index and the same status, then dismiss the dialog.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

/**
 * 实名认证
 *
 */
public class AuthenticationDialog {

    private AuthenticationDialog() {}

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, final int status) {
        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_authentication, null);

        // The context must be an Activity because it is cast to one to reach the window manager;
        // any other Context fails with a ClassCastException.
        WindowManager m = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值

        // On a 1080 x 1920 screen this gives a dialog 972 pixels wide and 1344 tall, with the int
        // cast dropping any fraction.
        p.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕高度的0.7
        dlg.getWindow().setAttributes(p); // 设置生效

        final ImageView iv_authentication_fork = (ImageView) layout.findViewById(R.id.iv_authentication_fork);
        final ImageView iv_immediate_authentication_img = (ImageView) layout.findViewById(R.id.iv_immediate_authentication_img);
        final TextView tv_immediate_authentication = (TextView) layout.findViewById(R.id.tv_immediate_authentication);

        if(status == 1){
            iv_immediate_authentication_img.setImageResource(R.mipmap.authentication_success);
            tv_immediate_authentication.setText(context.getResources().getString(R.string.sure));
        }else{
            iv_immediate_authentication_img.setImageResource(R.mipmap.authentication_img);
            tv_immediate_authentication.setText(context.getResources().getString(R.string.immediate_authentication));
        }

        iv_authentication_fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 means the close icon was tapped, and the callback runs before the dialog
                // is dismissed.
                actionSheetSelected.onClick(0, status);
                dlg.dismiss();
            }
        });

        tv_immediate_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the action label, whichever text it shows for the given status.
                actionSheetSelected.onClick(1, status);
                dlg.dismiss();
            }
        });
        // 微调
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0; // 新位置X坐标
        // 设置居中
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);

        dlg.setCanceledOnTouchOutside(false);
        // A cancel listener is attached only when one is given, and only outside touches are
        // blocked, so the back key can still cancel.
        if (cancelListener != null)
            dlg.setOnCancelListener(cancelListener);
        dlg.dismiss();
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    public static interface OnActionSheetSelected {
        void onClick(int whichButton, int status);
    }
}
