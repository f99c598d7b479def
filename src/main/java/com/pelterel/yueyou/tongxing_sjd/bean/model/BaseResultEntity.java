package com.pelterel.yueyou.tongxing_sjd.bean.model;

import java.util.Collection;

/**
 * The server's answer: code and msg, and the data the request asked for.
 */
public class BaseResultEntity<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    /**
     * True when the answer holds no data: none, or an empty list.
     */
    public boolean isEmpty() {
        return data == null || data instanceof Collection && ((Collection<?>) data).isEmpty();
    }
}
