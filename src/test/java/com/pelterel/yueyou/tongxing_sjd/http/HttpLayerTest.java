/*
 * Exercises the app's HTTP layer end to end against the local server that TestSupport.server()
 * starts before each test. Each test hands TestSupport.call a lambda that fills the request
 * builder and picks one API method. The first slot of the returned array holds what reached the
 * listener: a raw JSON String on success or an ErrorInfo on failure, as the casts here require.
 */
package com.pelterel.yueyou.tongxing_sjd.http;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.call;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Base address that every call in this class is sent to, for the success, error and
     * unknown-token cases alike.
     */
    private static final String LOGIN = "https://www.carpool.example:8080/p/login/";

    @Before
    public void startStandIn() {
        TestSupport.server();
    }

    @Test
    public void aLoggedInDriversRequestReachesTheStandInAndItsAnswerTheListener() {
        String userId = login("13800000001");
        // TestSupport.login returns the user id and leaves that driver signed in, so the user-info
        // request is expected to succeed and echo the same phone back.
        Object[] answer = call(LOGIN, (methods, build) -> {
            build.addParam("userId", userId);
            return methods.getUserInfo(build.getParmsRequestBody(true));
        });
        assertTrue(answer[0].toString(), answer[0] instanceof String);
        assertTrue((String) answer[0], ((String) answer[0]).contains("\"mobile\":\"13800000001\""));
    }

    @Test
    public void anErrorAnswerReachesOnErrorWithItsCodeAndMessage() {
        Object[] answer = call(LOGIN, (methods, build) -> {
            // 000000 is expected not to match the code the server issued, so loginByCodeDriver
            // must fail with code 2 and its message rather than return a user.
            build.addParam("mobile", "13800000002");
            build.addParam("code", "000000");
            return methods.loginByCodeDriver(build.getParmsRequestBody(false));
        });
        ErrorInfo error = (ErrorInfo) answer[0];
        assertEquals(2, error.getCode());
        assertEquals("验证码错误", error.getError());
    }

    @Test
    public void anUnknownTokenGetsMinus2006() {
        // The saved token matches no session on the server, so the request built with
        // getParmsRequestBody(true) is expected to be refused with -2006.
        MyApplication.instance.saveToken("no-such-session");
        Object[] answer = call(LOGIN, (methods, build) -> methods.getUserInfo(build.getParmsRequestBody(true)));
        assertEquals(-2006, ((ErrorInfo) answer[0]).getCode());
    }
}
