/*
 * One HttpManager and one OkHttpClient (10 s connect, 30 s read) serve every request. Each call
 * builds a Retrofit on the api's base URL and shows a loading dialog when the api asks for one and
 * an Activity is given. It binds the stream to the api's activity when there is one. Results then
 * go to the api's listener: any failure of the stream becomes one network error, and a String
 * answer may be checked for an error code first.
 */
package com.pelterel.yueyou.tongxing_sjd.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelterel.yueyou.tongxing_sjd.bean.api.BaseApi;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a BaseApi: the request goes out on the io scheduler, the answer comes back on the main
 * thread while the api's activity lives. The server answers {"code":0,"msg":...,...}; any other
 * code reaches the listener's onError with the server's message.
 */
public class HttpManager {
    /**
     * This is created on the first getInstance call.
     */
    private static HttpManager instance;
    /**
     * All Retrofit instances share this client, and so its connections and timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void doHttpDeal(BaseApi api, Context context) {
        // By default the answer is checked.
        doHttpDeal(api, context, true);
    }

    /**
     * @param isverify false when the answer is plain data, not the server's envelope
     */
    public void doHttpDeal(BaseApi api, Context context, boolean isverify) {
        // The answer is checked only when both the caller and the api ask for it.
        final boolean verify = isverify && api.isIsverify();
        final HttpOnNextListener listener = api.getListener();
        // The scalars converter is tried before Gson, so a String answer arrives raw and can be
        // parsed by checkAnswer.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(api.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Without an Activity no loading dialog is made, and progress stays null.
        final Dialog progress = api.isShowProgress() && context instanceof Activity
                ? UIManager.getLoadingDialog(context) : null;
        if (progress != null) {
            progress.show();
        }
        Observable observable = api.getObservable(retrofit.create(HttpService.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The stream then stops following the activity's lifecycle, so late answers do not reach
        // the listener.
        if (api.getRxAppCompatActivity() != null) {
            observable = observable.compose(api.getRxAppCompatActivity().bindToLifecycle());
        }
        observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // The same progress reference, possibly null, goes to toggleDialog whether the
                // stream ends normally or with an error.
                UIManager.toggleDialog(progress);
            }

            @Override
            public void onError(Throwable e) {
                UIManager.toggleDialog(progress);
                if (listener != null) {
                    // Every failure, whether network, timeout, HTTP status or conversion, becomes
                    // this one message with code -1. The Throwable itself is not passed on.
                    listener.onError(new ErrorInfo("网络连接失败，请稍后重试", -1));
                }
            }

            @Override
            public void onNext(Object o) {
                // With no listener the answer is dropped, but onCompleted still handles the
                // dialog.
                if (listener == null) {
                    return;
                }
                // Only String answers are checked; Gson-built objects go straight to onNext. For
                // example, {"code":0,...} passes the raw string on, and {"code":1001,"msg":"x"}
                // calls onError with ("x", 1001).
                ErrorInfo error = verify && o instanceof String ? checkAnswer((String) o) : null;
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onNext(o);
                }
            }
        });
    }

    /**
     * The error the answer's envelope carries, or null when its code is 0.
     */
    private ErrorInfo checkAnswer(String answer) {
        try {
            // Text that is not a JSON object, a missing code, or a nonzero code with no msg all
            // throw here and end in the parse error below.
            JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
            int code = json.get("code").getAsInt();
            return code == 0 ? null : new ErrorInfo(json.get("msg").getAsString(), code);
        } catch (RuntimeException e) {
            return new ErrorInfo("数据解析失败", -1);
        }
    }
}
