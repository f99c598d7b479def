/*
 * Abstract callback for an operation that reports progress; subclasses must implement onNext,
 * updateProgress, onStart and onComplete, while onError, onPuase and onStop default to doing
 * nothing.
 */
package com.pelterel.yueyou.tongxing_sjd.listener;

/**
 * 功能：oncnext监听
 */

public abstract class HttpProgressOnNextListener<T> {
    public abstract void onNext(T e);

    public void onError(Throwable e) {

    }

    /**
     * 更新进度
     *
     * @param readLength   已经读取
     * @param countLength  总大小
     */
    public abstract void updateProgress(long readLength, long countLength);

    public abstract void onStart();

    public abstract void onComplete();

    public void onPuase() {

    }

    public void onStop() {

    }
}
