package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用的居中提示框 with a title: the title, a content text and two buttons, shown as
 * CommonCenterDialog shows them. whichButton 0 is the left button, 1 the right one.
 */
public class CommonCenterDialog2 {

    private CommonCenterDialog2() {
    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, boolean canceledOnTouchOutside,
                                   String title, String content, String left, String right) {
        return CommonCenterDialog.showSheet(context, new CommonCenterDialog.OnActionSheetSelected() {
            @Override
            public void onClick(int whichButton) {
                actionSheetSelected.onClick(whichButton);
            }
        }, cancelListener, canceledOnTouchOutside, title, content, left, right);
    }

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }
}
