/*
 * Handles JPush broadcasts by logging the intent, parsing its custom-extra JSON into a
 * JpushMessageResult and branching on the action. A received notification of type "2" is
 * rebroadcast inside the app, and type "3" stores a fixed message through the application's dao.
 * An opened notification launches the orders screen with the payload, and a registration-ID
 * broadcast saves the ID. Failures inside the try block end handling with no further effect.
 */
package com.pelterel.yueyou.tongxing_sjd.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.JpushMessageResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.OrdersManagementActivity;

/**
 * 功能：极光推送
 */
public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Action for the in-app (local) rebroadcast of type "2" pushes, with the parsed payload under
     * extra "newOrder".
     */
    public static final String ACTION_NEW_ORDER = "push.broadcast.action.new.order";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logging runs before the try block, so every action's extras are printed before any
        // parsing.
        DebugUtility.showLog("MyReceiver2===" + intent.getAction() + ", extras: " + printBundle(intent.getExtras()));
        try {
            // This raw JSON string is used only for logging; the same extra is read again below
            // for parsing.
            String extras = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            DebugUtility.showLog("推送EXTRA:" + extras);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(
                    context);
            BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.mini_logo);
            Bitmap notificationLargeIconBitmap = bd.getBitmap();
            Gson gson = new Gson();
            // Gson returns null for a null string, and jmr is dereferenced only in the
            // notification-received branch, so a missing extra does not block the opened or
            // registration branches.
            JpushMessageResult jmr = gson.fromJson(intent.getExtras().getString(JPushInterface.EXTRA_EXTRA), JpushMessageResult.class);
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // A type "2" payload goes out through LocalBroadcastManager, so only receivers
                // registered with that manager in this process for ACTION_NEW_ORDER get it.
                if (Tools.getTextData(jmr.getExtrasparam().getType()).equals("2")) {
                    Intent newOrderIntent = new Intent(ACTION_NEW_ORDER);
                    newOrderIntent.putExtra("newOrder",jmr);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(newOrderIntent);
                }else if (Tools.getTextData(jmr.getExtrasparam().getType()).equals("3")){
                    // The empty-string concatenation turns the timestamp from
                    // Tools.getRealTimeSecond into the String the insert takes.
                    MyApplication.instance.dao.insertMessage("乘客都已确认到达，请进入订单管理，完成行程",""+ Tools.getRealTimeSecond());
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Intent openOrderIntent = new Intent(context, OrdersManagementActivity.class);
                openOrderIntent.putExtra("newOrder",jmr);
                // NEW_TASK is needed because a receiver's Context is not an Activity, and
                // CLEAR_TOP closes any activities above an existing instance of the orders screen.
                openOrderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(openOrderIntent);
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                MyApplication.instance.saveRegistrationId(intent.getExtras().getString(JPushInterface.EXTRA_REGISTRATION_ID));
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // The notification ID is read as an int and the connection flag as a boolean. Every other
        // key goes through getString, which yields null for non-String values, and each entry
        // starts on its own line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
