/*
 * Builds a bottom sheet as wide as the display. One row is inflated into ll_select_list for each
 * name, in order, and each row reports its index and then dismisses. The cancel row cancels the
 * dialog instead. showSheet is not static, so callers need an instance.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * A list of choices at the bottom of the screen, with a cancel row. whichButton is the index of
 * the chosen name; cancel closes it without a choice.
 */
public class SelectListDialog {

    public Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                            DialogInterface.OnCancelListener cancelListener, String[] names) {
        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_select_list, null);
        LinearLayout ll_select_list = (LinearLayout) layout.findViewById(R.id.ll_select_list);
        // An empty names array shows only the cancel row, and a null array throws
        // NullPointerException.
        for (int i = 0; i < names.length; i++) {
            // The row is inflated against ll_select_list without attaching, so it gets
            // LinearLayout params, and it is added below.
            TextView item = (TextView) inflater.inflate(R.layout.dialog_select_list_item, ll_select_list, false);
            item.setText(names[i]);
            // which holds each row's own index for its listener. For example, with {"A", "B"} the
            // second row reports 1.
            final int which = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSheetSelected.onClick(which);
                    dlg.dismiss();
                }
            });
            ll_select_list.addView(item);
        }
        layout.findViewById(R.id.tv_select_list_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, unlike the rows' dismiss, runs cancelListener and reports no index. A
                // touch outside takes the same path.
                dlg.cancel();
            }
        });

        Window w = dlg.getWindow();
        w.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = w.getAttributes();
        // context must be an Activity, or this cast throws ClassCastException.
        lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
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
