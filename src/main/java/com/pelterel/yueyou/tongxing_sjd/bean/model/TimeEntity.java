package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.io.Serializable;

/**
 * 一个时间选项, 如 "08时" 或 "01日".
 */
public class TimeEntity implements Serializable {
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The text a picker shows.
     */
    @Override
    public String toString() {
        return startTime;
    }
}
