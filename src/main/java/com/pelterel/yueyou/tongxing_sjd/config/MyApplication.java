package com.pelterel.yueyou.tongxing_sjd.config;

import android.app.Application;
import android.content.SharedPreferences;

import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.database.SystemMessageDAO;
import com.pelterel.yueyou.tongxing_sjd.database.SystemMessageDAOImpl;

/**
 * The application: the stored login (userInfoSp), the app settings (config), the app-wide change
 * notifier (userInfo) and the local system messages (dao).
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static SharedPreferences userInfoSp;
    public static SharedPreferences config;
    public UserInfo userInfo = new UserInfo();
    public SystemMessageDAO dao;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userInfoSp = getSharedPreferences("userInfo", MODE_PRIVATE);
        config = getSharedPreferences("config", MODE_PRIVATE);
        dao = new SystemMessageDAOImpl(this);
    }

    public void saveToken(String token) {
        userInfoSp.edit().putString("token", token).apply();
    }

    public void saveUserInfo(String key, String value) {
        userInfoSp.edit().putString(key, value).apply();
    }

    public void saveUser(String key, boolean value) {
        userInfoSp.edit().putBoolean(key, value).apply();
    }

    public boolean isLogin() {
        return userInfoSp.getBoolean("isLogin", false);
    }

    /**
     * 退出登录: forgets the token, the user id and the phone.
     */
    public void logout() {
        userInfoSp.edit().clear().apply();
    }

    public void saveConfig(String key, boolean value) {
        config.edit().putBoolean(key, value).apply();
    }

    public boolean isUserPrompt() {
        return config.getBoolean("userPrompt", true);
    }

    /**
     * Whether the vehicle-binding manual is still to be shown.
     */
    public boolean isVehicleBindings() {
        return config.getBoolean("isVehicleBindings", true);
    }

    public void saveRegistrationId(String registrationId) {
        config.edit().putString("registrationId", registrationId).apply();
    }
}
