// Plain stand-in for JPush's JPushInterface, written from the app's callers. There is no push service: pushes
// are the broadcasts JPush would send, sent by runs and tests; register() plays the service's registration.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static volatile String registrationId = "";

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Keeps the id and sends the registration broadcast to the app, as JPush's service would. */
    public static void register(Context context, String id) {
        registrationId = id;
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
