/*
 * Describes one HTTP request. A subclass builds the Rx Observable from the HttpService it is
 * handed, while this base carries the result listener, the RxAppCompatActivity the call belongs
 * to, the base URL and two flags. showProgress starts false and isverify starts true, and they
 * change only through their setters.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.api;

import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * One request for HttpManager: where it goes, the call it makes, and who hears the answer.
 */
public abstract class BaseApi<T> {
    private HttpOnNextListener listener;
    private RxAppCompatActivity rxAppCompatActivity;
    private String baseUrl;
    private boolean showProgress;
    // false for answers that are plain data, without the server's code/msg envelope
    private boolean isverify = true;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    /**
     * Leaves the listener and activity null; only the URL and the flags can be set afterwards.
     */
    public BaseApi() {
    }

    /**
     * Returns a raw Observable; the subclass chooses which HttpService method to call and with
     * what arguments.
     */
    public abstract Observable getObservable(HttpService methods);

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isIsverify() {
        return isverify;
    }

    public void setIsverify(boolean isverify) {
        this.isverify = isverify;
    }
}
