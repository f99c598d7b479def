// Plain stand-in for AMap's search result codes, written from the app's callers.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
