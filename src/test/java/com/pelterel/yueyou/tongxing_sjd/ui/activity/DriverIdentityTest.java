/*
 * Walks a driver through identity and vehicle registration screens against the local server:
 * AddPlatformActivity validates the form and passes its values on, TemplateActivity uploads one
 * document photo, VehicleBindingsActivity collects brand, model and date and submits, and
 * OwnerAuditActivity shows the result. Screens are built with Robolectric and driven by taps,
 * dialog and popup lookups. What reached the server is checked through server.store(), which
 * records uploaded photo URLs per phone and column and the authentication value. Photos are
 * uploaded either through a screen or directly with TestSupport.upload, after TestSupport.login
 * has signed the driver in.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.pause;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DriverIdentityTest {
    /**
     * Set in startStandIn. Its store() is read to check what uploads and submissions left on the
     * server, and to build the expected head URL.
     */
    private StandInServer server;

    @Before
    public void startStandIn() {
        server = TestSupport.server();
        pause();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The brand and model choosers open as popup windows, so the newest one is read from the
     * application's shadow rather than from the activity.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Fires the list's item-click listener for the given position without a row view, passing the
     * position as the id too.
     */
    private static void pick(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * Builds the extras VehicleBindingsActivity reads. The head URL is the one the server stored
     * for that phone, so it points at a real upload; the other values match what
     * AddPlatformActivity hands on in the first test.
     */
    private Intent bindingIntent(String mobile) {
        return new Intent(RuntimeEnvironment.getApplication(), VehicleBindingsActivity.class)
                .putExtra("headUrl", server.store().photo(mobile, "avartarPath")).putExtra("name", "张三")
                .putExtra("cardNumber", "430102199001011234").putExtra("licensePlate", "湘A·12345")
                .putExtra("agent", "长沙市岳麓区代理");
    }

    @Test
    public void addPlatformChecksEachFieldAndOpensVehicleBinding() {
        TestSupport.login("13800000030");
        AddPlatformActivity add = Robolectric.setupActivity(AddPlatformActivity.class);
        // The agent region is filled from a server answer, so the test waits for a non-empty text
        // before comparing it.
        await(() -> text(add, R.id.tv_add_agent_region).length() > 0);
        assertEquals("长沙市岳麓区代理", text(add, R.id.tv_add_agent_region));

        // Tapping the head opens a chooser dialog. Its second entry is tapped, then an album pick
        // follows. The test waits for the dialog to close before checking that the store holds an
        // avatar URL for this phone.
        add.findViewById(R.id.riv_add_upload_head).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_list)).getChildAt(1).performClick();
        TestSupport.pickFromAlbum(add, TestSupport.photo("head.png"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store().photo("13800000030", "avartarPath") != null);

        ((EditText) add.findViewById(R.id.et_add_real_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_add_identity_card_number)).setText("43010219900101123");
        // A 17-digit ID number is refused with a toast and no next screen starts. The 18-digit
        // number set after it passes.
        add.findViewById(R.id.tv_add_next).performClick();
        assertEquals("请输入18位身份证号码", toast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) add.findViewById(R.id.et_add_identity_card_number)).setText("430102199001011234");
        // The plate prefix comes from a two-wheel picker. Scrolling the first wheel 9 steps and
        // the second 1 step, then confirming, gives 湘B. The typed 12345 later follows it with a ·
        // separator in the licensePlate extra.
        add.findViewById(R.id.tv_add_license_plate_number).performClick();
        Dialog plate = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) plate.findViewById(R.id.optionspicker);
        ((WheelView) wheels.getChildAt(0)).scroll(9);
        ((WheelView) wheels.getChildAt(1)).scroll(1);
        plate.findViewById(R.id.tv_province_license_sure).performClick();
        assertEquals("湘B", text(add, R.id.tv_add_license_plate_number));
        ((EditText) add.findViewById(R.id.et_add_license_plate_number)).setText("12345");
        pause();
        add.findViewById(R.id.tv_add_next).performClick();

        // With every field valid, the tap starts VehicleBindingsActivity with the joined plate,
        // the uploaded head URL and the agent loaded at start.
        Intent binding = shadowOf(add).getNextStartedActivity();
        assertEquals(VehicleBindingsActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("湘B·12345", binding.getStringExtra("licensePlate"));
        assertEquals(server.store().photo("13800000030", "avartarPath"), binding.getStringExtra("headUrl"));
        assertEquals("长沙市岳麓区代理", binding.getStringExtra("agent"));
    }

    @Test
    public void aDocumentPhotoIsUploadedAndVehicleBindingShowsIt() {
        TestSupport.login("13800000031");
        // TemplateActivity takes its document kind from the currentType extra. With 101 it shows
        // the title asserted below and stores the picked photo under drivingLicensePath.
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("currentType", 101)).setup().get();
        assertEquals("驾驶证模板", text(template, R.id.tv_template_name));
        template.findViewById(R.id.tv_template_local).performClick();
        TestSupport.pickFromAlbum(template, TestSupport.photo("licence.png"));
        // The screen finishes once its upload is done, so waiting for isFinishing puts the store
        // read after the upload.
        await(template::isFinishing);
        String url = server.store().photo("13800000031", "drivingLicensePath");
        assertTrue(url, url.startsWith("https://download.carpool.example/uploads/"));

        VehicleBindingsActivity binding = Robolectric.buildActivity(VehicleBindingsActivity.class, bindingIntent("13800000031")).setup().get();
        GridView grid = (GridView) binding.findViewById(R.id.mgv_vehicle_bindings);
        await(() -> grid.getAdapter() != null);
        // Position 1 holds the driving licence just uploaded and shows its image layout. Position
        // 2, the travel licence that the third test uploads later, keeps it hidden.
        View licence = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.rl_vehicle_bindings_img).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.rl_vehicle_bindings_img).getVisibility());
    }

    @Test
    public void vehicleBindingPicksBrandModelAndDateThenSubmitsForAudit() {
        TestSupport.login("13800000032");
        // The three photos are put on the server directly rather than through screens, so only the
        // travel licence is missing.
        for (String column : new String[]{"avartarPath", "idCardPath", "drivingLicensePath"}) {
            TestSupport.upload(column);
        }
        VehicleBindingsActivity binding = Robolectric.buildActivity(VehicleBindingsActivity.class, bindingIntent("13800000032")).setup().get();
        await(() -> ((GridView) binding.findViewById(R.id.mgv_vehicle_bindings)).getAdapter() != null);
        // Submitting before brand, model and date are chosen stops with this toast. The photo
        // check comes after it, as the later travel-licence toast shows.
        binding.findViewById(R.id.tv_vehicle_bindings_sure).performClick();
        assertEquals("请选择汽车品牌、车型和上牌时间", toast());

        binding.findViewById(R.id.tv_choose_car_brands).performClick();
        GridView hot = (GridView) popup().getContentView().findViewById(R.id.mgv_hot_brands);
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        android.widget.ListView brands = (android.widget.ListView) popup().getContentView().findViewById(R.id.lv_select_car_brands_list);
        // Joins the sort letter of each brand row, skipping the header rows, so the order and
        // grouping of the server's brands are checked in one string.
        String letters = "";
        for (int i = brands.getHeaderViewsCount(); i < brands.getAdapter().getCount(); i++) {
            letters += ((com.pelterel.yueyou.tongxing_sjd.bean.model.ChooseCarBrandsSortModel) brands.getAdapter().getItem(i)).getSortLetters();
        }
        assertEquals("ABBBDFHJ", letters);
        // Picking the first hot brand loads its models into a second list. Picking the first model
        // and confirming the registration time writes brand, model and date into the info field,
        // joined by " - ".
        pick(hot, 0);
        AdapterView<?> models = (AdapterView<?>) popup().getContentView().findViewById(R.id.lv_car_selection_list);
        await(() -> models.getAdapter() != null && models.getAdapter().getCount() > 0);
        pick(models, 0);
        popup().getContentView().findViewById(R.id.tv_boarding_time_sure).performClick();
        String car = ((EditText) binding.findViewById(R.id.et_vehicle_bindings_info)).getText().toString();
        assertTrue(car, car.startsWith("大众 - 朗逸 - "));

        binding.findViewById(R.id.tv_vehicle_bindings_sure).performClick();
        assertEquals("请先上传行驶证照片", toast());
        // The travel licence is uploaded outside the screen. Calling setChanged on the shared
        // userInfo with this key is what makes the observing screen reload, and the test then
        // waits for grid position 2 to show its image.
        TestSupport.upload("travelLicensePath");
        MyApplication.instance.userInfo.setChanged("update_vehicle_bindings");
        GridView grid = (GridView) binding.findViewById(R.id.mgv_vehicle_bindings);
        await(() -> grid.getAdapter().getView(2, null, grid).findViewById(R.id.rl_vehicle_bindings_img).getVisibility() == View.VISIBLE);
        pause();
        binding.findViewById(R.id.tv_vehicle_bindings_sure).performClick();
        await(binding::isFinishing);
        // A successful submission finishes the screen and opens OwnerAuditActivity with status 2.
        // The server's authentication value for the driver becomes 0.
        Intent audit = shadowOf(binding).getNextStartedActivity();
        assertEquals(OwnerAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals(2, audit.getIntExtra("status", 0));
        assertEquals("0", server.store().authentication("13800000032"));
    }

    @Test
    public void theAuditScreenShowsSubmittedOrTheFailureReason() {
        // OwnerAuditActivity needs no login: its status and reason extras alone decide what it
        // shows.
        OwnerAuditActivity submitted = Robolectric.buildActivity(OwnerAuditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerAuditActivity.class).putExtra("status", 2).putExtra("reason", "")).setup().get();
        assertEquals("资料已提交", text(submitted, R.id.tv_owner_audit_prompt));

        OwnerAuditActivity failed = Robolectric.buildActivity(OwnerAuditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerAuditActivity.class).putExtra("status", 3).putExtra("reason", "照片不清晰")).setup().get();
        assertEquals("照片不清晰", text(failed, R.id.tv_owner_audit_reason));
        // Opening the failed state also saves a message in the local database, which is read back
        // here as entry 0 of getAllMessage.
        assertEquals("很遗憾您提交的资料没用通过审核，请重新认证", MyApplication.instance.dao.getAllMessage().get(0).getContent());
        pause();
        // The retry button sends the driver back to AddPlatformActivity to repeat the identity
        // steps.
        failed.findViewById(R.id.tv_owner_audit_bt).performClick();
        assertEquals(AddPlatformActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }
}
