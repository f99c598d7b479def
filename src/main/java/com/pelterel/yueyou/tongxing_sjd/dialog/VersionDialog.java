/*
 * Builds and shows an update-prompt dialog: a layout holding a WebView for the prompt HTML plus
 * cancel and confirm text buttons. Each button reports its index to the caller's callback, 0 for
 * cancel and 1 for confirm, and then dismisses the dialog. The latest dialog is kept in a static
 * field, so dismissDialog can close it from anywhere. Each showSheet call replaces that reference.
 * The context must be an Activity, because it is cast to one to reach the window manager.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

/**
 * 类： 弹出系统对话框, 升级提示窗口
 */
public class VersionDialog {

    /**
     * Shared by the button handlers and dismissDialog; it always points at the dialog from the
     * most recent showSheet call.
     */
    private static Dialog dlg; //对话框

    private static WebSettings settings; //网页设置

    /**
     * Only static members are used, so no instances are created.
     */
    private VersionDialog() {

    }

    /**
     * With isHaveCancel false, the cancel button is set to GONE and takes no layout space. A
     * non-null cancelListener runs when the dialog is cancelled, for example by the back key, not
     * when a button calls dismiss.
     */
    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected, DialogInterface.OnCancelListener cancelListener, String version_prompt, boolean isHaveCancel) {

        dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_version, null);
        // Throws ClassCastException when the context is not an Activity.
        WindowManager wm = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        wm.getDefaultDisplay();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WebView wv_version_prompt = (WebView)layout.findViewById(R.id.wv_version_prompt);
        // There is no base URL, so relative links or images in the prompt have nothing to resolve
        // against.
        wv_version_prompt.loadDataWithBaseURL(null, Tools.getTextData(version_prompt), "text/html", "utf-8",null);

        TextView tv_version_cancel = (TextView) layout.findViewById(R.id.tv_version_cancel);
        if (isHaveCancel) {
            tv_version_cancel.setVisibility(View.VISIBLE);
        }else {
            tv_version_cancel.setVisibility(View.GONE);
        }
        TextView tv_version_sure = (TextView) layout.findViewById(R.id.tv_version_sure);

        tv_version_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog open.
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });
        tv_version_sure.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                actionSheetSelected.onClick(1);
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.gravity = Gravity.CENTER;
        // Applies the centred gravity to the window; with x at 0 there is no horizontal offset.
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(false); // 外部点击不取消
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }
        // Content must be set before show so the dialog first appears with its layout.
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    /**
     * Does nothing before the first showSheet. The reference is not cleared afterwards, so later
     * calls dismiss that same dialog again.
     */
    public static void dismissDialog() {
        if(dlg!=null){
            dlg.dismiss();
        }
    }

    /**
     * whichButton is 0 for cancel and 1 for confirm.
     */
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

}
