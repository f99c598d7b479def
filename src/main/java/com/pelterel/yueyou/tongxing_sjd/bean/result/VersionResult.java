package com.pelterel.yueyou.tongxing_sjd.bean.result;

/**
 * The newest version of the app (checkUpdate); its fields stand beside the answer's code.
 */
public class VersionResult {
    private int newVersion;
    private String forceUpdate;
    private String url;
    private String remark;

    public int getNewVersion() {
        return newVersion;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
