/*
 * Single-method callback that receives a current count and a total count as longs.
 */
package com.pelterel.yueyou.tongxing_sjd.listener.upload;

/**
 * 上传进度回调接口
 */
public interface UploadProgressListener {

    void onProgress(long current,long total);
}
