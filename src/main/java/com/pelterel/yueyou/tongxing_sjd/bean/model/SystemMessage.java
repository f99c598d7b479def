package com.pelterel.yueyou.tongxing_sjd.bean.model;

/**
 * A stored system message: its text and when it came.
 */
public class SystemMessage {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
