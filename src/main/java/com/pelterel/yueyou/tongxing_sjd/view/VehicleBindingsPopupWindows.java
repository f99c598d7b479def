package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;

/**
 * 使用手册的弹窗: a bubble under the top bar explaining the vehicle-binding steps. "知道了" saves
 * "isVehicleBindings" as false, so it is not shown again, and closes it.
 */
public class VehicleBindingsPopupWindows extends SupportPopupWindow {

    public VehicleBindingsPopupWindows(Activity context) {
        View conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_vehicle_bindings_popupwindow, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, like the home prompt: the screen underneath keeps the focus.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        conentView.findViewById(R.id.tv_vehicle_bindings_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.instance.saveConfig("isVehicleBindings", false);
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow: drops down under anchor when hidden, closes when showing.
     */
    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            this.showAsDropDown(anchor);
        } else {
            this.dismiss();
        }
    }
}
