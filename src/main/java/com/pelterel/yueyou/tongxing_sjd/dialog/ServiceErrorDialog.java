/*
 * Shows one error-message dialog at a time through static methods. showSheet closes any dialog
 * still held in the static field, builds a centred dialog at 80% of the screen width with the
 * given message, and shows it. Its confirm button reports position 0 to the callback and then
 * dismisses. dismissDialog closes the most recent dialog from outside.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ServiceErrorDialog {
    private static Dialog dlg;
    private static WindowManager m;

    private ServiceErrorDialog() {

    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected, DialogInterface.OnCancelListener cancelListener, String error) {

        // Close a dialog that is still showing before replacing it
        dismissDialog();
        dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.activity_service_error_dialog, null);
        // The context is cast to Activity to reach its window manager, so callers must pass an
        // Activity.
        m = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives a dialog 864 pixels wide.
        p.width = (int) (d.getWidth() * 0.8);
        dlg.getWindow().setAttributes(p);


        TextView tv_service_error = (TextView) layout.findViewById(R.id.tv_service_error);
        TextView tv_service_error_sure = (TextView) layout.findViewById(R.id.tv_service_error_sure);
        tv_service_error.setText(error);
        tv_service_error_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always receives 0, the only button here, and runs before the dialog
                // closes.
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        // Touching outside does not close it. Cancelling by other means, such as the back key,
        // reaches cancelListener when one is given.
        dlg.setCanceledOnTouchOutside(false);
        if (cancelListener != null)
            dlg.setOnCancelListener(cancelListener);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;

    }


    /**
     * Does nothing before the first showSheet; afterwards it dismisses the last dialog created.
     */
    public static void dismissDialog() {
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    public interface OnActionSheetSelected {
        void onClick(int pos);
    }


}
