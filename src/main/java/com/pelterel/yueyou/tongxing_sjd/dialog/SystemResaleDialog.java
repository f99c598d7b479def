package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 系统转让确认框: asks before an order is transferred to the chosen trip, as CommonCenterDialog
 * asks. whichButton 0 is 取消, 1 is 转让; prompt is shown under the question when not empty.
 */
public class SystemResaleDialog {

    private SystemResaleDialog() {
    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener, String prompt) {
        return CommonCenterDialog.showSheet(context, new CommonCenterDialog.OnActionSheetSelected() {
            @Override
            public void onClick(int whichButton) {
                actionSheetSelected.onClick(whichButton);
            }
        }, cancelListener, false, "确定将订单转让到该行程?", prompt, "取消", "转让");
    }

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }
}
