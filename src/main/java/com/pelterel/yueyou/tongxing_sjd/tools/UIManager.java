package com.pelterel.yueyou.tongxing_sjd.tools;

import android.app.Dialog;
import android.content.Context;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * The loading dialog shown while a request runs.
 */
public class UIManager {

    /**
     * A loading dialog, not yet shown.
     */
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Closes the dialog when it is showing.
     */
    public static void toggleDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
