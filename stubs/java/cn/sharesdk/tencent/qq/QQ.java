// Plain stand-in for ShareSDK's QQ platform, written from the app's callers; its accounts are set with
// Platform.setAccount("QQ", ...).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public QQ() {
        super("QQ");
    }
}
