/*
 * Robolectric tests of the settings screen, the update check and download, logging out, and the
 * message centre. Each test starts from the StandInServer that TestSupport.server() returns, with
 * version 1 already published. The tests drive the activities by clicking their views. They then
 * check the shown text, the intents Robolectric records and the latest dialog, and afterwards the
 * app's stored state or the server's answers. The update test publishes version 2 partway through,
 * so its steps must run in the order written.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingAndMessageTest {
    private StandInServer server;

    @Before
    public void startStandIn() {
        server = TestSupport.server();
        // Version 1 with empty notes makes the settings screen read "V 1.0.0". It also means the
        // first update check in the download test finds nothing newer.
        server.store().publishVersion(1, "0", "");
    }

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes the intent it returns from the shadow's queue, so successive calls pair up
     * with successive clicks.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowsTheVersionAndItsRowsOpenTheirScreens() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("V 1.0.0", text(setting, R.id.tv_setting_version));
        setting.findViewById(R.id.rl_setting_user).performClick();
        // The user-agreement row opens a screen whose "url" extra carries the agreement page.
        Intent web = next(setting);
        assertEquals("https://download.app.example/uploadImgs/agreement.html", web.getStringExtra("url"));
        setting.findViewById(R.id.rl_setting_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(setting).getComponent().getClassName());
        setting.findViewById(R.id.rl_setting_contact_us).performClick();
        assertEquals(ContactUsActivity.class.getName(), next(setting).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstaller() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        TestSupport.pause();
        setting.findViewById(R.id.rl_setting_version).performClick();
        // With nothing newer, the check's dialog is shown and then closed. The test therefore
        // waits for a dialog that exists and is no longer showing, then asserts it has no confirm
        // button.
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull("no newer version, no dialog", ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right));

        // Publishing version 2 makes the next check offer an update; the 600 ms sleep sits between
        // publishing and the second click.
        server.store().publishVersion(2, "0", "新版本");
        Thread.sleep(600);
        setting.findViewById(R.id.rl_setting_version).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.tv_common_center_right)).getText().toString());
        offer.findViewById(R.id.tv_common_center_right).performClick();

        // A one-element array lets the lambda keep the intent it polled for, since a lambda can
        // only capture effectively final locals.
        Intent[] install = new Intent[1];
        await(() -> (install[0] = next(setting)) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded package must land in the cache directory under the version's file name
        // and match the server's file byte for byte.
        File apk = new File(setting.getCacheDir(), "driver-2.apk");
        assertArrayEquals(server.file("/app/driver-2.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void logOutEndsTheSessionAndClearsTheStoredLogin() {
        TestSupport.login("13800000010");
        // Keeps the token from before logout so it can be sent again later, showing the server
        // ended the session and not just the local copy.
        String token = MyApplication.userInfoSp.getString("token", "");
        List<Object> told = new ArrayList<>();
        // Records every argument the user-info observable passes, so the test can check that a
        // "logout_update" notice went out.
        MyApplication.instance.userInfo.addObserver((o, arg) -> told.add(arg));

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_setting_loginout).performClick();
        // Confirms the logout dialog; the test then waits for the settings screen to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(setting::isFinishing);

        assertFalse(MyApplication.instance.isLogin());
        assertTrue(told.contains("logout_update"));
        // With the old token put back, a user-info request must fail with code -2006, so the
        // server no longer accepts that token.
        MyApplication.instance.saveToken(token);
        Object[] answer = TestSupport.call("https://www.carpool.example:8080/p/login/",
                (methods, build) -> methods.getUserInfo(build.getParmsRequestBody(true)));
        assertEquals(-2006, ((ErrorInfo) answer[0]).getCode());
    }

    @Test
    public void theMessageCentreCountsAndListsTheStoredMessagesWhichAreThenRead() {
        // Opened before any message is inserted, so the count label shows the empty text.
        MessageActivity empty = Robolectric.setupActivity(MessageActivity.class);
        assertEquals("暂无消息", text(empty, R.id.tv_message_number));

        MyApplication.instance.dao.insertMessage("乘客都已确认到达，请进入订单管理，完成行程", "1700000000");
        MyApplication.instance.dao.insertMessage("恭喜您成功通过审核，欢迎加入", "1700000100");
        // A second screen is set up after the inserts and must count both messages.
        MessageActivity centre = Robolectric.setupActivity(MessageActivity.class);
        assertEquals("2个消息", text(centre, R.id.tv_message_number));
        centre.findViewById(R.id.ll_msg_system_message).performClick();
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, next(centre)).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_system_message);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 holds the message inserted second, with the later time 1700000100, so the list
        // runs newest first.
        assertEquals("恭喜您成功通过审核，欢迎加入",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_system_message_content)).getText().toString());
        // Once the list has been shown, no message counts as unread.
        assertFalse(MyApplication.instance.dao.getIsNoRead());

        centre.findViewById(R.id.ll_msg_selected_activities).performClick();
        // The selected-activities screen only has to set up from the started intent without
        // throwing.
        Robolectric.buildActivity(SelectedActivitiesActivity.class, next(centre)).setup();
    }
}
