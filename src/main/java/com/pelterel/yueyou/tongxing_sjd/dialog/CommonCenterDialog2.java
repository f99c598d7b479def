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
 * 带标题的居中提示框: a title, a text, and two buttons.
 */
public class CommonCenterDialog2 {

    private CommonCenterDialog2() {
    }

    /**
     * context must be an Activity, because its window manager is used for sizing. whichButton 0
     * is the left button, 1 the right one. canceledOnTouchOutside says whether a touch outside
     * closes the dialog; an empty content hides the text under the title.
     */
    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, boolean canceledOnTouchOutside,
                                   String title, String content, String left, String right) {
        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_common_center2, null);

        WindowManager m = ((Activity) context).getWindowManager();
        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay();
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的0.8
        dlg.getWindow().setAttributes(p);

        TextView tv_common_center2_title = (TextView) layout.findViewById(R.id.tv_common_center2_title);
        TextView tv_common_center2_content = (TextView) layout.findViewById(R.id.tv_common_center2_content);
        TextView tv_common_center2_left = (TextView) layout.findViewById(R.id.tv_common_center2_left);
        TextView tv_common_center2_right = (TextView) layout.findViewById(R.id.tv_common_center2_right);
        tv_common_center2_title.setText(title);
        tv_common_center2_content.setText(content);
        tv_common_center2_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tv_common_center2_left.setText(left);
        tv_common_center2_right.setText(right);

        tv_common_center2_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });
        tv_common_center2_right.setOnClickListener(new View.OnClickListener() {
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
        dlg.setCanceledOnTouchOutside(canceledOnTouchOutside);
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
