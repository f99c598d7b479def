/*
 * Helpers that drive the app's own HTTP layer and UI against StandInServer from Robolectric tests.
 * call sends one request through HttpManager, then uses await to idle the paused main looper until
 * the listener stores an answer. login, upload, approvedDriver, publishTrip, book and
 * confirmArrival build on call to put the server and the app's saved session into a known state.
 * approvedDriver logs in itself, and publishTrip reads the userId that login saved. The remaining
 * helpers read toasts, search view trees and feed a picked photo to an activity.
 */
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
        // getLatestToast gives null when no toast was shown. The text is read from tv_toast_error
        // inside the toast's custom view.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.tv_toast_error)).getText().toString();
    }

    /** Whether a TextView under the view shows the text. */
    public static boolean shows(android.view.View view, String text) {
        // Matches the whole text exactly, depth first, and returns at the first hit. Unlike the
        // visibility check in StartApp, hidden views are searched too.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            // The checked exception from start is wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at the most. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses nanoTime, which only moves forward.
        long end = System.nanoTime() + 10_000_000_000L;
        boolean met;
        // met keeps the last evaluation, so a condition that turns true on the final check before
        // the deadline still passes the assertion.
        while (!(met = condition.getAsBoolean()) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short real sleep gives background threads, such as network calls, time to
                // post their results between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", met);
    }

    /** The answer of one request through the app's HTTP layer: [onNext string, or ErrorInfo]. */
    public static Object[] call(final String baseUrl, final CallBody body) {
        // A one-element array lets the anonymous listener store the answer and the await lambda
        // read it. It stays null until either callback runs.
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
                // The base URL comes from the caller, so one helper serves the login, car and trip
                // paths.
                setBaseUrl(baseUrl);
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                // Each request gets a fresh Build, which the body fills and hands to the
                // HttpService method it picks.
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                return body.request(methods, build);
            }
        }, null);
        // An ErrorInfo also ends the wait, so callers check the type, as the instanceof String
        // assertions do.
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
        // The file is named by the caller and overwritten on each call.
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
        // Must run after the activity asked for a result; the assertion fails unless that request
        // is ACTION_PICK.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        // Removes the same intent from the plain started-activity queue, so later checks of
        // started activities do not see the album.
        shadowOf(activity).getNextStartedActivity();
        // Delivers RESULT_OK with the file's Uri to the activity's onActivityResult.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /** Uploads a document photo of the logged-in driver through the app's UploadApi. */
    public static void upload(String column) {
        // Only onNext sets done. A failed upload leaves it false until await times out and fails
        // with "timed out".
        final boolean[] done = new boolean[1];
        com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi<String> api =
                new com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi<String>(new HttpOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        done[0] = true;
                    }
                }, null, "https://api.example:8080/p/car/");
        HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
        // columnName names the document slot, and the file name reuses it.
        build.addParam("columnName", column);
        api.setFile(build.getParms(true), photo(column + ".png"));
        HttpManager.getInstance().doHttpDeal(api, null);
        await(() -> done[0]);
    }

    /** A logged-in driver whose car is bound and whose audit passed on the stand-in. */
    public static String approvedDriver(String mobile) {
        String userId = login(mobile);
        // The same four columns are listed again below, so each uploaded photo's stored path is
        // sent with the car.
        for (String column : new String[]{"avartarPath", "idCardPath", "drivingLicensePath", "travelLicensePath"}) {
            upload(column);
        }
        Object[] added = call("https://www.carpool.example:8080/p/car/", (m, b) -> {
            // For an 11-digit number such as 13812345678, substring(7) is "5678" and substring(6)
            // is "45678".
            b.addParam("realName", "司机" + mobile.substring(7));
            b.addParam("idCardNo", "430102199001011234");
            b.addParam("plateNumber", "湘A·" + mobile.substring(6));
            b.addParam("region", "长沙市岳麓区代理");
            b.addParam("brandId", "1");
            b.addParam("modelId", "1-0");
            for (String column : new String[]{"avartarPath", "idCardPath", "drivingLicensePath", "travelLicensePath"}) {
                // Asks the server's store for the path it kept for this mobile's upload in that
                // column.
                b.addParam(column, server().store().photo(mobile, column));
            }
            b.addParam("userId", userId);
            return m.add(b.getParmsRequestBody(true));
        });
        // On failure the message shows the ErrorInfo's text.
        org.junit.Assert.assertTrue(String.valueOf(added[0]), added[0] instanceof String);
        // Passes the audit directly in the server's store.
        server().store().audit(mobile, true, "");
        return userId;
    }

    /** "yyyy-MM-dd HH:mm:ss", minutes from now. */
    public static String inMinutes(int minutes) {
        // The 60000L makes the product long. Example: 40000 minutes is 2,400,000,000 ms, which
        // would overflow an int.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** Publishes a trip of the logged-in driver from 长沙市岳麓区 to 株洲市天元区 and answers its tripQu data. */
    public static com.google.gson.JsonObject publishTrip(String startTime, int seats, String fee) {
        // Publishes the trip, then lists trips and returns the first entry of data.page. With
        // several trips on the server, that entry is whichever the server lists first.
        Object[] published = call("https://www.carpool.example:8080/p/trip/", (m, b) -> {
            b.addParam("beginning", "长沙市-岳麓区");
            b.addParam("terminal", "株洲市-天元区");
            b.addParam("startCity", "长沙市");
            b.addParam("startRegion", "岳麓区");
            b.addParam("endCity", "株洲市");
            b.addParam("endRegion", "天元区");
            b.addParam("startTime", startTime);
            b.addParam("fee", fee);
            b.addParam("passagerTotal", "" + seats);
            b.addParam("repeated", "0");
            // Reads the userId that login saved; it is an empty string if nobody logged in.
            b.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
            return m.tripIn(b.getParmsRequestBody(true));
        });
        org.junit.Assert.assertTrue(String.valueOf(published[0]), published[0] instanceof String);
        Object[] trips = call("https://www.carpool.example:8080/p/trip/", (m, b) -> m.tripFind(b.getParmsRequestBody(true)));
        return com.google.gson.JsonParser.parseString((String) trips[0]).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("page").get(0).getAsJsonObject();
    }

    /** A passenger's booking, sent as the passenger's app sends it; answers the order id. */
    public static String book(String tripId, String name, String mobile, int seats) {
        Object[] booked = call("https://www.carpool.example:8080/p/trip/", (m, b) -> {
            b.addParam("scheduleId", tripId);
            b.addParam("userName", name);
            b.addParam("mobile", mobile);
            b.addParam("passagerCount", "" + seats);
            // Passenger-side calls, like login, build the body with false; the driver-side calls
            // here use true.
            return m.orderIn(b.getParmsRequestBody(false));
        });
        // The order id is read from data.id of the answer.
        return com.google.gson.JsonParser.parseString((String) booked[0]).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** The passenger confirms the arrival, as the passenger's app does. */
    public static void confirmArrival(String orderId) {
        call("https://www.carpool.example:8080/p/trip/", (m, b) -> {
            b.addParam("id", orderId);
            b.addParam("status", "5");
            return m.orderMo(b.getParmsRequestBody(false));
        });
    }

    /** Logs a driver in as the app does (SMS code, then loginByCodeDriver) and keeps the session. */
    public static String login(String mobile) {
        String login = "https://www.carpool.example:8080/p/login/";
        call(login, (m, b) -> {
            b.addParam("mobile", mobile);
            return m.getSMSCode(b.getParmsRequestBody(false));
        });
        // Reads the code the server issued for this mobile instead of waiting for an SMS.
        String code = server().store().smsCode(mobile);
        Object[] answer = call(login, (m, b) -> {
            b.addParam("mobile", mobile);
            b.addParam("code", code);
            return m.loginByCodeDriver(b.getParmsRequestBody(false));
        });
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString((String) answer[0])
                .getAsJsonObject().getAsJsonObject("data");
        // Stores the token, login flag and userId in the app's own preferences, where publishTrip
        // reads the userId back.
        MyApplication.instance.saveToken(data.get("token").getAsString());
        MyApplication.instance.saveUser("isLogin", true);
        MyApplication.instance.saveUserInfo("userId", data.get("userId").getAsString());
        return data.get("userId").getAsString();
    }
}
