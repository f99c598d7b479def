/*
 * Builds and shows a bottom action sheet with three buttons (take photo, pick from album, cancel).
 * Each button reports its code (0, 1 or 2) to the callback and then dismisses the sheet. The most
 * recent dialog is kept in a static field so disMissDialog can close it from elsewhere. The
 * context passed in must be an Activity because of the cast.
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

public class UploadPictureDialog {

    /**
     * Only the most recently shown sheet is held here, since each showSheet call replaces it.
     */
    private static Dialog dlg;

    private UploadPictureDialog() {
    }

    public static Dialog showSheet(
            final Context context,
            final OnActionSheetSelected actionSheetSelected,
            DialogInterface.OnCancelListener cancelListener) {

        dlg = new Dialog(context, R.style.dialog);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.activity_head_portrait_dialog, null);

        WindowManager m = ((Activity) context).getWindowManager();

        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay();

        win.getDecorView().setPadding(20, 0, 20, 20);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // The sheet takes 23% of the display height and the full width. For example, a
        // 1920-pixel-tall display gives a height of 441.
        p.height = (int) (d.getHeight() * 0.23);
        p.width = d.getWidth();
        dlg.getWindow().setAttributes(p);

        TextView tv_head_photograph = (TextView)layout.findViewById(R.id.tv_head_photograph);/*拍照*/
        TextView tv_head_album = (TextView)layout.findViewById(R.id.tv_head_album);/*相册*/
        TextView tv_head_cancel = (TextView)layout.findViewById(R.id.tv_head_cancel);/*取消*/

        tv_head_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss. The cancel button also reports through the
                // callback with code 2 rather than through cancelListener.
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });

        tv_head_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(1);
                dlg.dismiss();
            }
        });

        tv_head_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(2);
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        final WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        // Bottom gravity keeps the sheet against the lower edge, with lp.x 0 and the negative y
        // offset set just above.
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Touching outside the sheet does not close it. When cancelListener is given, it handles
        // any other cancellation of the dialog.
        dlg.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    public static void disMissDialog(){
        if (dlg != null){
            dlg.dismiss();
        }
    }
}
