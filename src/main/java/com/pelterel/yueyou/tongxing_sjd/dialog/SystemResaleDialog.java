package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * 系统转让确认框: asks before an order is transferred to the chosen trip.
 */
public class SystemResaleDialog {

    private SystemResaleDialog() {
    }

    /**
     * context must be an Activity, because its window manager is used for sizing. whichButton 0
     * is 取消, 1 is 转让. prompt is shown under the question when not empty.
     */
    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, String prompt) {
        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_system_resale, null);

        WindowManager m = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay();
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的0.8
        dlg.getWindow().setAttributes(p);

        TextView tv_system_resale_dialog_prompt = (TextView) layout.findViewById(R.id.tv_system_resale_dialog_prompt);
        TextView tv_system_resale_dialog_cancel = (TextView) layout.findViewById(R.id.tv_system_resale_dialog_cancel);
        TextView tv_system_resale_dialog_sure = (TextView) layout.findViewById(R.id.tv_system_resale_dialog_sure);
        tv_system_resale_dialog_prompt.setText(prompt);
        tv_system_resale_dialog_prompt.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);

        tv_system_resale_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });
        tv_system_resale_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(1);
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        if (cancelListener != null)
            dlg.setOnCancelListener(cancelListener);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }
}
