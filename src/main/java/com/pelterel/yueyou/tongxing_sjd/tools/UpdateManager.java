/*
 * Downloads a file from the given URL into the app cache while a non-cancelable dialog shows a
 * percent bar, then opens the saved file with the package installer. showDownloadDialog builds the
 * dialog and calls download, which builds a one-off Retrofit service on the URL's host root. The
 * body is written to disk on an io thread, and each chunk posts its progress back to the main
 * thread through handler. The result then reaches listener on the main thread: onNext starts the
 * installer, and onComplete or onError closes the dialog.
 */
package com.pelterel.yueyou.tongxing_sjd.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpProgressOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 版本更新: downloads the new version's APK with its progress shown, then hands it to the
 * installer.
 */
public class UpdateManager {
    private final Context context;
    private final String url;
    /**
     * Bound to the main looper because write runs on an io thread, and the progress bar and text
     * may only be changed on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private ProgressBar pb_update_progress;
    private TextView tv_update_progress;

    public UpdateManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void showDownloadDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_update_progress, null);
        pb_update_progress = (ProgressBar) view.findViewById(R.id.pb_update_progress);
        tv_update_progress = (TextView) view.findViewById(R.id.tv_update_progress);
        dialog.setContentView(view);
        // Not cancelable, so the dialog stays up until listener dismisses it on completion or
        // error.
        dialog.setCancelable(false);
        dialog.show();
        // The file takes the last path segment of url and goes in the cache directory, e.g.
        // ".../files/driver.apk" becomes cacheDir/driver.apk; a url with no '/' gives lastIndexOf
        // -1, so the whole string is used as the name.
        download(new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1)));
    }

    private final HttpProgressOnNextListener<File> listener = new HttpProgressOnNextListener<File>() {
        @Override
        public void onStart() {
            tv_update_progress.setText("0%");
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            // countLength is the body's contentLength, which is -1 when the length is unknown; the
            // guard then shows 0 instead of dividing by it. Example: 3,000,000 of 12,000,000 bytes
            // gives 300,000,000 / 12,000,000 = 25%.
            int percent = countLength > 0 ? (int) (readLength * 100 / countLength) : 0;
            pb_update_progress.setProgress(percent);
            tv_update_progress.setText(percent + "%");
        }

        @Override
        public void onNext(File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileProvider turns the cache file into a content URI under the authority packageName
            // + ".fileprovider", and the read-grant flag lets the installer open it; NEW_TASK is
            // required when context is not an Activity.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }

        @Override
        public void onComplete() {
            // The stream calls this after onNext, so the dialog closes once the installer has been
            // started.
            dialog.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            dialog.dismiss();
            ToastUtils.showToast("下载失败，请稍后重试");
        }
    };

    private void download(final File file) {
        HttpService service = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(url).resolve("/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(HttpService.class);
        // Called directly, before subscribing, so the text reads 0% while the connection opens.
        listener.onStart();
        // The Range value "bytes=0-" asks for the whole file from its first byte.
        service.download("bytes=0-", url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        return write(body, file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        listener.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(File file) {
                        listener.onNext(file);
                    }
                });
    }

    private File write(ResponseBody body, File file) {
        final long count = body.contentLength();
        // try-with-resources closes both streams before the file is returned, so the installer
        // gets the fully written file.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long read = 0;
            // read returns -1 at end of stream; each chunk of up to 8192 bytes is written and then
            // added to the total.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // The Runnable can only capture a final variable, so it gets a copy of the running
                // total taken at this chunk.
                final long done = read;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.updateProgress(done, count);
                    }
                });
            }
        } catch (IOException e) {
            // Func1.call cannot throw a checked exception, so the IOException is wrapped; RxJava
            // passes it to onError, which closes the dialog and shows the failure toast.
            throw new IllegalStateException(e);
        }
        return file;
    }
}
