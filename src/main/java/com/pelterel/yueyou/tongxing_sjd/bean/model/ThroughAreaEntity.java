/*
 * Pairs an area name with a selection flag that starts false; getIsSelect and setIsSelect let a
 * list toggle areas on and off.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.io.Serializable;

/**
 * 一个途经区域, 是否选中.
 */
public class ThroughAreaEntity implements Serializable {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
