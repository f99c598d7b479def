/*
 * Shows a small wrap-content prompt popup near the top-left, just under the given parent view.
 * showPopupWindow toggles it open or closed. Tapping the prompt saves the "userPrompt" config flag
 * as false and closes the popup.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

public class HomeUserPopupWindows extends SupportPopupWindow {


    @InjectView(R.id.ll_user_pop)
    LinearLayout ll_user_pop;
    private Context context;

    private int personSize = 5;

    public HomeUserPopupWindows(Activity context) {
        View conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_home_user_popupwindow, null);
        ButterKnife.inject(this, conentView);
        this.context = context;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window underneath keeps input focus while the prompt is showing.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        initView();
    }

    private void initView() {

    }


    @OnClick(R.id.ll_user_pop)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_pop:
                MyApplication.instance.saveConfig("userPrompt", false);
                this.dismiss();
                break;
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Places the popup 10dp from the left, with its top at the status bar height plus
            // parent's measured height minus 20dp. With a 72-pixel status bar, a 150-pixel parent
            // and 20dp equal to 60 pixels, it appears at y = 162. Parent must already be measured,
            // or its height counts as 0.
            this.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, Tools.dip2px(context, 10), Tools.getStatusBarHeight(context) + parent.getMeasuredHeight() - Tools.dip2px(context, 20));
        } else {
            this.dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


}
