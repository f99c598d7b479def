/*
 * Robolectric tests of the app's picker, login and code dialogs, each shown over an
 * AboutUsActivity host after StandInServer is started. The address and city pickers fill their
 * wheels from server answers. So the tests idle the main looper and await a wheel becoming visible
 * before scrolling or confirming. Each dialog's callback writes into chosen, which JUnit creates
 * anew for every test method. Assertions compare chosen and the latest toast with expected values.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.AboutUsActivity;
import com.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AboutUsActivity host;
    /**
     * Holds province, city and district, or one concatenated result in the first slot.
     */
    private final String[] chosen = new String[3];

    @Before
    public void openHost() {
        TestSupport.server();
        host = Robolectric.setupActivity(AboutUsActivity.class);
    }

    @Test
    public void theStartAddressCascadeShowsTheStandInsLinesAndConfirmsThePick() {
        SelectStartAddressDialog dialog = SelectStartAddressDialog.getDialog("", "", "", "", "", "");
        dialog.setOnClicklistener((province, city, district) -> {
            chosen[0] = province;
            chosen[1] = city;
            chosen[2] = district;
        });
        dialog.show(host.getSupportFragmentManager(), "start");
        // Idling runs the pending fragment transaction, so getView is no longer null.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        WheelView province = (WheelView) view.findViewById(R.id.wv_start_address_province);
        WheelView district = (WheelView) view.findViewById(R.id.wv_start_address_district);
        // The district wheel becoming visible shows the whole cascade has loaded.
        await(() -> district.getVisibility() == View.VISIBLE);

        // Moves the province wheel one item down. The second await waits for that province's
        // cities and districts before confirming.
        province.scroll(1);
        await(() -> district.getVisibility() == View.VISIBLE);
        view.findViewById(R.id.tv_start_address_sure).performClick();
        // Compares all three slots in order.
        assertEquals(Arrays.asList("广东省", "广州市", "天河区"), Arrays.asList(chosen));
    }

    @Test
    public void confirmingANewProvinceBeforeItsCitiesComeKeepsNoOldCity() {
        SelectStartAddressDialog dialog = SelectStartAddressDialog.getDialog("", "", "", "", "", "");
        dialog.setOnClicklistener((province, city, district) -> chosen[0] = province + city + district);
        dialog.show(host.getSupportFragmentManager(), "start");
        shadowOf(Looper.getMainLooper()).idle();
        View district = dialog.getView().findViewById(R.id.wv_start_address_district);
        await(() -> district.getVisibility() == View.VISIBLE);
        ((WheelView) dialog.getView().findViewById(R.id.wv_start_address_province)).scroll(1);
        // Confirms straight after the scroll, with no await, so the new province's cities have not
        // arrived yet. The dialog shows a toast and never calls back.
        dialog.getView().findViewById(R.id.tv_start_address_sure).performClick();
        assertEquals("选择城市无效", toast());
        assertNull(chosen[0]);
    }

    @Test
    public void theCityPickerHandsBackTheIdOfTheCityItNames() {
        // Shows the city dialog with a logged-in session in place.
        TestSupport.login("13800000023");
        CitySelectDialog dialog = CitySelectDialog.getDialog("430000", "440100");
        dialog.setOnClicklistener((name, id) -> chosen[0] = name + id);
        dialog.show(host.getSupportFragmentManager(), "city");
        shadowOf(Looper.getMainLooper()).idle();
        View cities = dialog.getView().findViewById(R.id.wv_city);
        await(() -> cities.getVisibility() == View.VISIBLE);
        dialog.getView().findViewById(R.id.tv_city_sure).performClick();
        // Name and id are concatenated, so a name paired with another city's id would fail.
        assertEquals("长沙市430100", chosen[0]);
    }

    @Test
    public void aWheelPickerConfirmsTheItemScrolledTo() {
        // Starts at index 0.
        PersonSelectDialog dialog = PersonSelectDialog.getDialog(new ArrayList<>(Arrays.asList("1人", "2人", "3人")), 0);
        dialog.setOnClicklistener((person, index) -> chosen[0] = person + index);
        dialog.show(host.getSupportFragmentManager(), "person");
        shadowOf(Looper.getMainLooper()).idle();
        ((WheelView) dialog.getView().findViewById(R.id.wv_person)).scroll(2);
        // The wheel was scrolled from index 0 by 2, so "3人" comes back with index 2 as "3人2".
        dialog.getView().findViewById(R.id.tv_person_sure).performClick();
        assertEquals("3人2", chosen[0]);
    }

    @Test
    public void theLoginDialogChecksThePhoneAndTheAgreement() {
        LoginDialog.showSheet(host, (which, phone) -> chosen[0] = which + ":" + phone, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.et_login_dialog_phone);
        View next = dialog.findViewById(R.id.tv_login_dialog_next);

        // Checks the order of validation: empty input first, then ten digits fails the format
        // check. Then the first agreement click unticks the box and next is refused with the
        // callback untouched. The second click ticks it again.
        next.performClick();
        assertEquals("请输入手机号码", toast());
        phone.setText("1380000000");
        next.performClick();
        assertEquals("请输入正确的手机号码", toast());
        phone.setText("13800000020");
        dialog.findViewById(R.id.ll_register_agreement).performClick();
        next.performClick();
        assertEquals("请先同意《用户注册协议》", toast());
        assertNull(chosen[0]);
        dialog.findViewById(R.id.ll_register_agreement).performClick();
        next.performClick();
        assertEquals("1:13800000020", chosen[0]);
    }

    @Test
    public void theCodeDialogGetsAnSmsCodeFromTheStandInAndHandsItBack() {
        VerificationCodeDialog.showSheet(host, (phone, code) -> {
            chosen[0] = phone;
            chosen[1] = code;
        }, null, "13800000021");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView get = (TextView) dialog.findViewById(R.id.tv_code_dialog_get);
        // Showing the dialog requests a code; the button text ending in the countdown suffix marks
        // the request as answered.
        await(() -> get.getText().toString().endsWith("秒后重发"));
        assertEquals("验证码发送成功", toast());

        String code = TestSupport.server().store().smsCode("13800000021");
        ((EditText) dialog.findViewById(R.id.niv_code_dialog_code)).setText(code);
        // Setting six digits completes the code entry, and the callback has already run by these
        // asserts with no await.
        assertEquals("13800000021", chosen[0]);
        assertEquals(code, chosen[1]);

        // closed mid-countdown and shown again: the new code counts down from 59, a second a step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        // 10.5 s after showing, ten one-second steps have passed from 59, giving 49.
        assertEquals("49秒后重发", get.getText().toString());
        // Dismissing mid-countdown and showing again must restart at 59 rather than continue from
        // 49.
        VerificationCodeDialog.dismissDialog();
        VerificationCodeDialog.showSheet(host, (phone, again) -> chosen[0] = phone, null, "13800000021");
        TextView again = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_dialog_get);
        await(() -> again.getText().toString().endsWith("秒后重发"));
        assertEquals("59秒后重发", again.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 1.5 s later exactly one step has passed.
        assertEquals("58秒后重发", again.getText().toString());
    }
}
