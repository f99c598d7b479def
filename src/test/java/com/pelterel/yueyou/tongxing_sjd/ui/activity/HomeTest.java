/*
 * Covers the app's start and home screen against the local server: splash and guide on first run,
 * the located city and the update offer, SMS and WeChat login through the home screen's dialogs,
 * and gating of the home buttons and menu by login and audit state. It also covers new-order
 * pushes, release of the shared userInfo observers and of the orientation sensor, and logout and
 * exit. Location comes from the standin.location system properties set before each test. openHome
 * waits until that city shows, and next reads the intent a tap started. Login state is set up
 * through TestSupport and MyApplication.instance before the screen opens.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.pause;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.receiver.MyJPushReceiver;
import com.pelterel.yueyou.tongxing_sjd.view.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set before each test. Its store() publishes versions, issues SMS codes and holds audit
     * results.
     */
    private StandInServer server;

    @Before
    public void startStandIn() {
        server = TestSupport.server();
        // Every test starts with version 1 published.
        // homeShowsTheLocatedCityAndOffersANewerVersion raises it to 2 to get the update dialog.
        server.store().publishVersion(1, "0", "");
        // Latitude, longitude and city are taken as the device location. openHome waits for this
        // city in the title bar.
        System.setProperty("standin.location.latitude", "28.2");
        System.setProperty("standin.location.longitude", "112.9");
        System.setProperty("standin.location.city", "长沙市");
        pause();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Explicit intents are compared by target class and implicit ones, such as the dial intent, by
     * their action, so one list of expected strings covers both.
     */
    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    /**
     * The title shows the city only after location has arrived, so once this wait returns the home
     * screen has finished its first location step.
     */
    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        await(() -> text(home, R.id.tv_home_top_center).equals("长沙市"));
        return home;
    }

    /** Enters the phone and the stand-in's SMS code in the login dialogs the home screen opened. */
    private void enterPhoneAndCode(int phoneField, int next, String phone) {
        // The code dialog is filled only after its resend button starts counting down, which shows
        // the SMS request was answered. The code typed is the one the server stored for this
        // phone.
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(phoneField)).setText(phone);
        pause();
        login.findViewById(next).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        await(() -> ((TextView) code.findViewById(R.id.tv_code_dialog_get)).getText().toString().endsWith("秒后重发"));
        ((EditText) code.findViewById(R.id.niv_code_dialog_code)).setText(server.store().smsCode(phone));
    }

    @Test
    public void theFirstRunGoesThroughTheGuideAndTheNextStartGoesHome() {
        // On a first run the splash screen goes to the guide. After the guide's button has been
        // tapped, a new splash screen goes straight to HomeActivity.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(GuideActivity.class.getName(), next(splash));
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        MyViewPager pages = (MyViewPager) guide.findViewById(R.id.mvp_guide);
        // The guide has three pages and three dots. The experience button stays hidden until the
        // last page, index 2, is current.
        assertEquals(3, ((android.view.ViewGroup) guide.findViewById(R.id.ll_guide_dot)).getChildCount());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_immediate_experience).getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_guide_immediate_experience).getVisibility());
        guide.findViewById(R.id.tv_guide_immediate_experience).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(SplashActivity.class.getName(), next(guide));
        assertEquals(HomeActivity.class.getName(), next(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void homeShowsTheLocatedCityAndOffersANewerVersion() {
        server.store().publishVersion(2, "0", "新版本更稳定");
        HomeActivity home = openHome();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本更稳定", ((TextView) update.findViewById(R.id.tv_common_center_content)).getText().toString());
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.tv_common_center_right)).getText().toString());
        assertEquals("尚未登录", text(home, R.id.tv_home_menu_nickname));
    }

    @Test
    public void aDriverLogsInWithAnSmsCodeAfterAWrongOne() {
        // logout clears any session left by an earlier test, so the itinerary button opens the
        // login dialog instead of a screen.
        MyApplication.instance.logout();
        HomeActivity home = openHome();
        home.findViewById(R.id.ll_home_itinerary_management).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_login_dialog_phone)).setText("13800000060");
        login.findViewById(R.id.tv_login_dialog_next).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        await(() -> ((TextView) code.findViewById(R.id.tv_code_dialog_get)).getText().toString().endsWith("秒后重发"));
        EditText digits = (EditText) code.findViewById(R.id.niv_code_dialog_code);
        // 000000 is expected to be refused with a toast while the dialog stays open. Entering the
        // right digits then logs in with no further tap, and the menu shows the phone as the
        // nickname.
        digits.setText("000000");
        await(() -> "验证码错误".equals(toast()));
        digits.setText(server.store().smsCode("13800000060"));
        await(() -> text(home, R.id.tv_home_menu_nickname).equals("13800000060"));
        assertTrue(MyApplication.instance.isLogin());
    }

    @Test
    public void aWechatAccountWithoutAPhoneBindsOneAndLogsIn() {
        MyApplication.instance.logout();
        // The WeChat platform is given a fixed account whose last value is empty, the case this
        // test treats as an account without a phone, so the app asks for a phone to bind.
        // clearAccounts at the end keeps the account from reaching later tests.
        Platform.setAccount("Wechat", "wx-open-61", "wx-token", "微信司机", "");
        HomeActivity home = openHome();
        home.findViewById(R.id.ll_home_order_management).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_login_dialog_wechat).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_bind_dialog_phone) != null);
        enterPhoneAndCode(R.id.et_bind_dialog_phone, R.id.tv_bind_dialog_next, "13800000061");
        // After binding, the nickname comes from the WeChat account name rather than from the
        // bound phone.
        await(() -> text(home, R.id.tv_home_menu_nickname).equals("微信司机"));
        Platform.clearAccounts();
    }

    @Test
    public void theAuthenticationStateGatesTheFunctions() {
        // Three states in turn. A driver with no identity is offered authentication, which opens
        // AddPlatformActivity. After a failed audit the management button opens the audit screen
        // with status 3 and its reason. An approved driver reaches every function.
        TestSupport.login("13800000062");
        HomeActivity none = openHome();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_immediate_authentication) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_immediate_authentication).performClick();
        assertEquals(AddPlatformActivity.class.getName(), next(none));

        TestSupport.approvedDriver("13800000063");
        server.store().audit("13800000063", false, "照片不清晰");
        HomeActivity failed = openHome();
        // Waits until a real nickname has loaded, so the user info that decides the gate is in
        // place before the tap.
        await(() -> text(failed, R.id.tv_home_menu_nickname).length() > 0 && !text(failed, R.id.tv_home_menu_nickname).equals("尚未登录"));
        failed.findViewById(R.id.ll_home_itinerary_management).performClick();
        Intent audit = shadowOf(failed).getNextStartedActivity();
        assertEquals(3, audit.getIntExtra("status", 0));
        assertEquals("照片不清晰", audit.getStringExtra("reason"));

        server.store().audit("13800000063", true, "");
        HomeActivity home = openHome();
        // The balance line appears once the approved driver's info has loaded; only then are the
        // buttons tapped.
        await(() -> text(home, R.id.tv_home_menu_money).startsWith("账户余额"));
        // buttons[i] must open screens[i], so the two arrays are kept in the same order.
        int[] buttons = {R.id.iv_home_release_itinerary, R.id.ll_home_itinerary_management, R.id.ll_home_order_management,
                R.id.ll_home_apply_for_cash, R.id.tv_home_menu_withdrawals, R.id.iv_home_top_msg};
        Class<?>[] screens = {ReleaseItineraryActivity.class, ItineraryManagementActivity.class, LastOrdersManagementActivity.class,
                IncomeDetailsActivity.class, ApplyForCashActivity.class, MessageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        ListView menu = (ListView) home.findViewById(R.id.lv_home_menu_list);
        // Menu rows 0 to 7 in order. Row 5 dials the service number, so its entry is the dial
        // action rather than a class name.
        String[] rows = {ReleaseItineraryActivity.class.getName(), ItineraryManagementActivity.class.getName(),
                LastOrdersManagementActivity.class.getName(), IncomeDetailsActivity.class.getName(),
                ApplyForCashActivity.class.getName(), Intent.ACTION_DIAL, ShareActivity.class.getName(), SettingActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(rows[i], next(home));
        }
    }

    @Test
    public void aNewOrderPushShowsItsTripAndOpensItsOrders() {
        TestSupport.approvedDriver("13800000064");
        // A trip 500 minutes ahead with 4 seats at fare 30; the push names its id as scheduleId.
        // Type 2 is the kind the receiver turns into the new-order dialog on the home screen.
        JsonObject trip = TestSupport.publishTrip(TestSupport.inMinutes(500), 4, "30");
        HomeActivity home = openHome();
        await(() -> text(home, R.id.tv_home_menu_money).startsWith("账户余额"));
        new MyJPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"extrasparam\":{\"type\":\"2\",\"scheduleId\":\"" + trip.get("id").getAsString()
                        + "\",\"userName\":\"周九\",\"mobile\":\"13900000009\",\"orderSource\":\"0\"}}"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_order_detail) != null);
        Dialog order = ShadowDialog.getLatestDialog();
        // The dialog shows the trip's start as city-district. Tapping detail opens
        // OrdersManagementActivity for the same scheduleId.
        assertEquals("长沙市-岳麓区", ((TextView) order.findViewById(R.id.tv_new_order_start)).getText().toString());
        order.findViewById(R.id.tv_new_order_detail).performClick();
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(OrdersManagementActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(trip.get("id").getAsString(), orders.getStringExtra("scheduleId"));
    }

    @Test
    public void closedScreensLetGoOfTheSharedUserInfoAndTheCompassRestsWhilePaused() {
        TestSupport.approvedDriver("13800000066");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added to the shadow sensor manager so that HomeActivity's
        // listener registration can be checked across pause and resume.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // Observer count on the shared userInfo before any screen opens. After every screen below
        // is created and destroyed the count must be unchanged, so each screen has to remove any
        // observer it adds.
        int listening = MyApplication.instance.userInfo.countObservers();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(shadowOf(sensors).hasListener(home.get()));
        home.pause();
        assertFalse(shadowOf(sensors).hasListener(home.get()));
        home.resume();
        assertTrue(shadowOf(sensors).hasListener(home.get()));
        home.pause().stop().destroy();

        // One intent serves all seven screens and carries the extras any of them reads: ids of 0,
        // and a last order with fare 30 parsed from JSON.
        Intent order = new Intent().putExtra("scheduleId", "0").putExtra("id", "0").putExtra("lastOrder",
                new Gson().fromJson("{\"fee\":\"30\"}", LastOrdersManagementResult.Data.List.class));
        for (Class<? extends Activity> screen : Arrays.asList(VehicleBindingsActivity.class, ItineraryManagementActivity.class,
                ItineraryDetailsActivity.class, CommonStrokeActivity.class, LastOrdersManagementActivity.class,
                OrdersManagementActivity.class, OrderResaleActivity.class)) {
            // Each screen runs through its whole life cycle, from setup to destroy, with nothing
            // in between.
            Robolectric.buildActivity(screen, new Intent(order).setClass(RuntimeEnvironment.getApplication(), screen))
                    .setup().pause().stop().destroy();
        }
        assertEquals(listening, MyApplication.instance.userInfo.countObservers());
    }

    @Test
    public void loggingOutShowsNotLoggedInAndBackTwiceLeaves() {
        TestSupport.login("13800000065");
        HomeActivity home = openHome();
        await(() -> text(home, R.id.tv_home_menu_nickname).equals("13800000065"));
        // SettingActivity is opened on its own. Confirming logout there must reach the home screen
        // already open, whose nickname turns back to 尚未登录.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_setting_loginout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(() -> text(home, R.id.tv_home_menu_nickname).equals("尚未登录"));

        // The first back press only warns with a toast; the second, right after it, finishes the
        // home screen.
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
