/*
 * Shows a centered dialog where the user enters the SMS code sent to a given phone number. Opening
 * it immediately requests a code through getCode. On success, codeListener starts a 60-second
 * countdown on codeHandler that keeps the resend button disabled, and on error it re-enables the
 * button. When every digit is entered, the phone and code go to the callback. The dialog, its
 * views, the phone, the context and the counter are all static, so each showSheet call replaces
 * the previous ones. The context must be an Activity that is also an RxAppCompatActivity.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.NumberInputView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

public class VerificationCodeDialog {
    private static Dialog dlg;
    private static TextView tv_code_dialog_get;
    private static NumberInputView niv_code_dialog_code;
    /**
     * Seconds left before a resend is allowed. It is reset to 60 on each successful request and
     * when the countdown ends.
     */
    private static int count = 60;
    private static String currPhone;
    private static Context currContext;

    private VerificationCodeDialog() {
    }

    public static Dialog showSheet(
            final Context context,
            final OnActionSheetSelected actionSheetSelected,
            DialogInterface.OnCancelListener cancelListener,final String phone) {

        dlg = new Dialog(context, R.style.dialog);
        currContext = context;
        currPhone = phone;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_verification_code, null);

        WindowManager m = ((Activity) context).getWindowManager();

        Window win = dlg.getWindow();
        Display d = m.getDefaultDisplay();

        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // The dialog takes 80% of the display width. For example, 1080 pixels gives 864.
        p.width = (int) (d.getWidth() * 0.8);
        dlg.getWindow().setAttributes(p);

        ImageView iv_code_dialog_close = (ImageView)layout.findViewById(R.id.iv_code_dialog_close);/*关闭*/
        TextView tv_code_dialog_phone = (TextView)layout.findViewById(R.id.tv_code_dialog_phone);/*电话*/
        tv_code_dialog_get = (TextView)layout.findViewById(R.id.tv_code_dialog_get);/*获取验证码*/
        niv_code_dialog_code = (NumberInputView)layout.findViewById(R.id.niv_code_dialog_code);/*验证码*/

        tv_code_dialog_phone.setText(phone);
        tv_code_dialog_get.setText(R.string.get_validation_code);
        // Kept disabled while the first request is pending. Only an error or the end of the
        // countdown turns it back on.
        tv_code_dialog_get.setEnabled(false);
        getCode();

        iv_code_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        tv_code_dialog_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is skipped whenever Tools.isFastClick returns true.
                if (!Tools.isFastClick()) {
                    getCode();
                }
            }
        });

        niv_code_dialog_code.setOnInputFinishListener(new NumberInputView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String code) {
                // Hides the keyboard, then hands the phone and the completed code to the caller.
                niv_code_dialog_code.closeInputMethod();
                actionSheetSelected.onClick(phone,code);
            }
        });

        Window w = dlg.getWindow();
        final WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }

        dlg.dismiss();
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    public interface OnActionSheetSelected {
        void onClick(String phone,String code);
    }

    /**
     * A single static listener is shared by every request.
     */
    static HttpOnNextListener<String> codeListener = new HttpOnNextListener<String>(){

        @Override
        public void onNext(String result) {
            // 新验证码重新倒计时, 停掉上一个对话框未走完的倒计时
            codeHandler.removeMessages(0);
            count = 60;
            // The first tick decrements at once, so the button shows "59秒后重发" right after success.
            codeHandler.sendEmptyMessage(0);
            ToastUtils.showToast("验证码发送成功");
        }

        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            ToastUtils.showToast(error.getError());
            // Restores the default label so the user can retry straight away.
            tv_code_dialog_get.setText(R.string.get_validation_code);
            tv_code_dialog_get.setEnabled(true);
        }
    };

    private static void getCode(){
        HttpManager manager = HttpManager.getInstance();
        // Shows a progress indicator and posts the phone number as "mobile". The stored context
        // must be an RxAppCompatActivity.
        SimpleApi<String> api = new SimpleApi<String>(codeListener,(RxAppCompatActivity) currContext){

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.server.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("mobile",currPhone);
                return methods.getSMSCode(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api,currContext);
    }

    public static void dismissDialog(){
        if (dlg != null){
            dlg.dismiss();
        }
    }

    /**
     * Clears the entered digits, passing the view's current number to clearData. It does nothing
     * if no dialog has been shown yet.
     */
    public static void clearDataDialog(){
        if (dlg != null){
            if (niv_code_dialog_code != null){
                niv_code_dialog_code.clearData(niv_code_dialog_code.getCurrentNumber());
            }
        }
    }
    /**
     * Each message subtracts one second. While time remains, it updates the label and schedules
     * the next tick 1000 ms later. When the count reaches 0, it resets to 60 and re-enables the
     * button. Starting from 60, the 60th tick ends the countdown.
     */
    private static Handler codeHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            count = count - 1;
            if (count > 0){
                tv_code_dialog_get.setText(count+"秒后重发");
                tv_code_dialog_get.setEnabled(false);
                codeHandler.sendEmptyMessageDelayed(0,1000);
            }else {
                tv_code_dialog_get.requestFocus();
                count = 60;
                tv_code_dialog_get.setText(R.string.get_validation_code);
                tv_code_dialog_get.setEnabled(true);
            }
        }
    };

}
