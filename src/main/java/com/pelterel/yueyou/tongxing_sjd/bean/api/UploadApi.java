/*
 * Uploads image files as a multipart form through HttpService.uploadFile. Callers must store a
 * body with setFile, setFiles or setPart before the request runs, because getObservable sends
 * whatever part is held. Both builders first add every form parameter in the TreeMap's sorted key
 * order. They then add one "file" part for each path that SelectPhotoManager accepts as a photo
 * format, and other files are left out without notice. The constructor's URL becomes the base url.
 */
package com.pelterel.yueyou.tongxing_sjd.bean.api;

import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.SelectPhotoManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * <p>描述：上传图片专用Api<p>
 */
public class UploadApi<T> extends BaseApi<T> {
    /**
     * Stays null until one of the setters runs, and in that case uploadFile receives null.
     */
    private MultipartBody part;

    public UploadApi(HttpOnNextListener<T> listener, RxAppCompatActivity rxAppCompatActivity, String urlFormat) {
        super(listener, rxAppCompatActivity);
        this.setBaseUrl(urlFormat);
    }


    public MultipartBody getPart() {
        return part;
    }

    public void setPart(MultipartBody part) {
        this.part = part;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.uploadFile(getPart());
    }

    /**
     * 上传单张图片
     *
     * @param parms 表单参数
     * @param file  要上传的文件
     */
    public void setFile(TreeMap<String, String> parms, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (parms != null) {
            DebugUtility.showLog("parms==" + parms.toString());
            for (String key : parms.keySet()) {
                builder.addFormDataPart(key, parms.get(key));
            }
        }
        // The file must not be null. If it is not a photo format, the body carries only the form
        // fields.
        if (SelectPhotoManager.isPhotoFormat(file.getAbsolutePath())) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        setPart(builder.build());
    }

    /**
     * 上传多张图片
     *
     * @param parms 表单参数
     * @param files 要上传的文件
     */
    public void setFiles(TreeMap<String, String> parms, File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (parms != null) {
            for (String key : parms.keySet()) {
                builder.addFormDataPart(key, parms.get(key));
            }
        }

        // All files share the part name "file". For example, two jpg files and one txt file
        // produce two file parts.
        for (File f : files) {
            if (SelectPhotoManager.isPhotoFormat(f.getAbsolutePath())) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), f);
                builder.addFormDataPart("file", f.getName(), requestBody);
            }
        }
        builder.setType(MultipartBody.FORM);
        setPart(builder.build());
    }
}
