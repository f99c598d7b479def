// Plain stand-in for ShareSDK's Platform, written from the app's callers. There is no sign-in service:
// showUser answers on the main looper with the account set by setAccount for this platform, else with onError.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    /** Sets the account that signs in on the platform named "Wechat" or "QQ". */
    public static synchronized void setAccount(String platformName, String userId, String token, String userName,
            String userIcon) {
        accounts.put(platformName, new String[]{userId, token, userName, userIcon});
    }

    public static synchronized void clearAccounts() {
        accounts.clear();
    }

    private static synchronized String[] accountOf(String platformName) {
        return accounts.get(platformName);
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] a = accountOf(name);
                if (a == null) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("not signed in"));
                    }
                    return;
                }
                db.set(a[0], a[1], a[2], a[3]);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("userId", a[0]);
                res.put("token", a[1]);
                res.put("userName", a[2]);
                res.put("userIcon", a[3]);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}
