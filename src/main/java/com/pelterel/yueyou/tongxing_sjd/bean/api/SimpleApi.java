/*
 * Base class for requests that set themselves up in init() and build their Observable in
 * getApiService, and getObservable simply delegates to that method. The listener constructor calls
 * init() after BaseApi's constructor, which is before any subclass field initializers run; the
 * no-argument constructor never calls it.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.api;

import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * 完成对BaseApi的封装
 *
 */
public abstract class SimpleApi<T> extends BaseApi<T> {

    public SimpleApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        init();
    }

    public SimpleApi() {
    }

    protected abstract void init();

    @Override
    public Observable<?> getObservable(HttpService methods) {
        return getApiService(methods);
    }

    protected abstract Observable<?> getApiService(HttpService methods);
}
