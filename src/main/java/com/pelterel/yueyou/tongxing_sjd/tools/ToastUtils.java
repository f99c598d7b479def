/*
 * Shows a centred toast with a custom layout whose text view tv_toast_error carries the message. A
 * single static toast is shared: every show call first cancels the current one and then replaces
 * it, so a new message interrupts the previous one instead of queuing behind it. The overloads
 * differ in the context used (the caller's or MyApplication.instance) and in whether the duration
 * is long or supplied by the caller.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;

public class ToastUtils {
    /**
     * Holds the most recently shown toast so that cancelToast can dismiss it; the reference stays
     * set after the toast is shown or cancelled.
     */
    private static Toast toast;

    public static void showToast(Context context, String text) {
        cancelToast();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.activity_toast, null);
        TextView tv_toast_error = (TextView) toastView.findViewById(R.id.tv_toast_error);
        tv_toast_error.setText(text);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    public static void showToast(String text) {
        cancelToast();
        LayoutInflater inflater = (LayoutInflater)
                MyApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.activity_toast, null);
        TextView tv_toast_error = (TextView) toastView.findViewById(R.id.tv_toast_error);
        tv_toast_error.setText(text);
        toast = new Toast(MyApplication.instance);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    public static void showToast(String text, int durationTime) {
        cancelToast();
        LayoutInflater inflater = (LayoutInflater)
                MyApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.activity_toast, null);
        TextView tv_toast_error = (TextView) toastView.findViewById(R.id.tv_toast_error);
        tv_toast_error.setText(text);
        toast = new Toast(MyApplication.instance);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Passed straight to setDuration; Toast.LENGTH_SHORT and Toast.LENGTH_LONG are the
        // standard values.
        toast.setDuration(durationTime);
        toast.setView(toastView);
        toast.show();
    }

    public static void cancelToast() {
        // The field is null until the first show, so calling this earlier does nothing.
        if (toast != null) {
            toast.cancel();
        }
    }

}
