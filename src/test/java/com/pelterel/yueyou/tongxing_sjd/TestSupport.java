package com.pelterel.yueyou.tongxing_sjd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;

import java.util.function.BooleanSupplier;

import rx.Observable;
import standin.StandInServer;

/**
 * The stand-in server for the tests, and waiting for answers on the paused main looper.
 */
public class TestSupport {

    /** The text of the newest toast, or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.tv_toast_error)).getText().toString();
    }

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at the most. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", met);
    }

    /** The answer of one request through the app's HTTP layer: [onNext string, or ErrorInfo]. */
    public static Object[] call(final String baseUrl, final CallBody body) {
        final Object[] answer = new Object[1];
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(ErrorInfo e) {
                answer[0] = e;
            }
        };
        HttpManager.getInstance().doHttpDeal(new SimpleApi<String>(listener, null) {
            @Override
            protected void init() {
                setBaseUrl(baseUrl);
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                return body.request(methods, build);
            }
        }, null);
        await(() -> answer[0] != null);
        return answer;
    }

    public interface CallBody {
        Observable<?> request(HttpService methods, HttpPrarmsUtils.Build build);
    }

    /** Lets Tools.isFastClick count the next tap. */
    public static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG file in the app's cache, as a picked photo. */
    public static java.io.File photo(String name) {
        java.io.File file = new java.io.File(MyApplication.instance.getCacheDir(), name);
        try {
            java.nio.file.Files.write(file.toPath(), android.util.Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Picks the photo in the album the activity opened for a result, as the user would. */
    public static void pickFromAlbum(android.app.Activity activity, java.io.File photo) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /** Uploads a document photo of the logged-in driver through the app's UploadApi. */
    public static void upload(String column) {
        final boolean[] done = new boolean[1];
        com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi<String> api =
                new com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi<String>(new HttpOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        done[0] = true;
                    }
                }, null, "http://api.example:8080/p/car/");
        HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
        build.addParam("columnName", column);
        api.setFile(build.getParms(true), photo(column + ".png"));
        HttpManager.getInstance().doHttpDeal(api, null);
        await(() -> done[0]);
    }

    /** Logs a driver in as the app does (SMS code, then loginByCodeDriver) and keeps the session. */
    public static String login(String mobile) {
        String login = "http://www.carpool.example:8080/p/login/";
        call(login, (m, b) -> {
            b.addParam("mobile", mobile);
            return m.getSMSCode(b.getParmsRequestBody(false));
        });
        String code = server().store().smsCode(mobile);
        Object[] answer = call(login, (m, b) -> {
            b.addParam("mobile", mobile);
            b.addParam("code", code);
            return m.loginByCodeDriver(b.getParmsRequestBody(false));
        });
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString((String) answer[0])
                .getAsJsonObject().getAsJsonObject("data");
        MyApplication.instance.saveToken(data.get("token").getAsString());
        MyApplication.instance.saveUser("isLogin", true);
        MyApplication.instance.saveUserInfo("userId", data.get("userId").getAsString());
        return data.get("userId").getAsString();
    }
}
