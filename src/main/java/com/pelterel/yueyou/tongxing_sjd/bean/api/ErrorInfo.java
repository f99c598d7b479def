package com.pelterel.yueyou.tongxing_sjd.bean.api;

/**
 * A failed request: the server's message and code, or a client-side one.
 */
public class ErrorInfo {
    private String error;
    private int code;

    public ErrorInfo(String error, int code) {
        this.error = error;
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public int getCode() {
        return code;
    }
}
