package com.pelterel.yueyou.tongxing_sjd.listener;

import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;

/**
 * Subscribe回调 抽象类
 *
 * 执行结果 回调
 */

public abstract class HttpOnNextListener<T> {
    /**
     * 成功后的回调方法onNext
     */
    public abstract void onNext(T resulte);

    /**
     * 缓存回调结果
     * @param resulte 缓存数据
     */
    public void onCacheNext(T resulte) {

    }

    /**
     * 失败 或者 错误方法
     * 可用于 检测 错误 种类
     * @param e
     */
    public void onError(ErrorInfo e) {
    }

    /**
     * 取消回调
     * 当 前台 点击取消操作时回调
     * 可用于对 回调 或 时间 需要处理时 使用
     */
    public void onCancel() {
    }
}
