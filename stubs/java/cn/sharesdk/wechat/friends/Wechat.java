// Plain stand-in for ShareSDK's WeChat platform, written from the app's callers; its accounts are set with
// Platform.setAccount("Wechat", ...).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public Wechat() {
        super("Wechat");
    }
}
