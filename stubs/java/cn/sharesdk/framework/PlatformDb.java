// Plain stand-in for ShareSDK's PlatformDb, written from the app's callers; holds the signed-in account.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;
    private String userName;
    private String userIcon;

    void set(String userId, String token, String userName, String userIcon) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
