/*
 * Robolectric tests for an approved driver's trip publishing, saved routes, trip list and trip
 * details. Helpers fill the publish form the way a user would. pickCity runs the city and area
 * picker that was opened for a result and hands its result back. pick turns the wheels of the
 * latest picker dialog, and pickThrough chooses a through area in its dialog fragment. After each
 * submit the tests check toasts and screen text, then read back what the StandInServer stored,
 * through TestSupport.call or its store. pause() comes before most clicks that submit to the
 * server.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.inMinutes;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.pause;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    private StandInServer server;

    @Before
    public void startStandIn() {
        // The server reference is kept so the details test can read a trip's state from its store.
        server = TestSupport.server();
        pause();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the city and area in the SelectCityActivity the screen opened, and hands the result back. */
    private static void pickCity(Activity from, String city, String area) {
        // The picker is opened for a result. The same start is also drained from the plain queue,
        // so later getNextStartedActivity calls return the screens opened after it.
        ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, opened.intent).setup().get();
        ListView cities = (ListView) select.findViewById(R.id.lv_select_city);
        // The city list is filled after setup, so the test waits for entries before searching it.
        await(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        cities.performItemClick(null, position(cities, city), 0);
        android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
        // Picking a city shows the areas in a popup window; the array lets the lambda keep the
        // popup it found.
        await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        ListView areas = (ListView) popup[0].getContentView().findViewById(R.id.mlv_area_data);
        await(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 1);
        areas.performItemClick(null, position(areas, area), 0);
        // Picking an area must finish the picker. Its result intent is then delivered to the
        // opening screen as an OK result for the original request.
        assertTrue(select.isFinishing());
        shadowOf(from).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    private static int position(ListView list, String text) {
        // Compares the label with each adapter item by equals, so the items must be the label
        // strings themselves. A missing label fails with an AssertionError naming it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** Scrolls the picker dialog's wheels by the rows given and confirms with its sure button. */
    private static void pick(int sure, int... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) picker.findViewById(R.id.optionspicker);
        // Wheel i is scrolled by rows[i], and wheels beyond the given rows are left alone. In the
        // first test, pick(sure, 8, 6) shows "08:30", so the second wheel moves in five-minute
        // steps: 6 × 5 = 30.
        for (int i = 0; i < rows.length; i++) {
            ((WheelView) wheels.getChildAt(i)).scroll(rows[i]);
        }
        picker.findViewById(sure).performClick();
    }

    private static ReleaseItineraryActivity openRelease() {
        ReleaseItineraryActivity release = Robolectric.setupActivity(ReleaseItineraryActivity.class);
        // The form is ready once the vehicle label is filled, so tests wait for it before touching
        // anything.
        await(() -> text(release, R.id.tv_release_itinerary_vehicle).length() > 0);
        return release;
    }

    /** Fills the form for tomorrow at the given time, 3 seats, and releases it. */
    private static void release(ReleaseItineraryActivity release, int hour, int fiveMinutes, String price) {
        release.findViewById(R.id.tv_release_itinerary_start).performClick();
        pickCity(release, "长沙市", "岳麓区");
        release.findViewById(R.id.tv_release_itinerary_target).performClick();
        pickCity(release, "株洲市", "全部");
        release.findViewById(R.id.tv_release_itinerary_single).performClick();
        release.findViewById(R.id.tv_release_itinerary_single_time).performClick();
        // Row 1 on the date wheel is tomorrow, row 0 is today.
        pick(R.id.tv_start_date_sure, 1);
        release.findViewById(R.id.tv_release_itinerary_start_time).performClick();
        pick(R.id.tv_start_time_sure, hour, fiveMinutes);
        release.findViewById(R.id.tv_release_itinerary_number).performClick();
        // Two rows past the first seat count give the "3人" the first test expects.
        pick(R.id.tv_person_sure, 2);
        ((EditText) release.findViewById(R.id.et_release_itinerary_price)).setText(price);
        pause();
        release.findViewById(R.id.tv_release_itinerary_confirmation_release).performClick();
    }

    /** Opens the through-area dialog and answers its view once it is made. */
    private static View openThrough(ReleaseItineraryActivity release) {
        release.findViewById(R.id.tv_release_itinerary_through).performClick();
        android.support.v4.app.DialogFragment[] through = new android.support.v4.app.DialogFragment[1];
        // The through-area dialog is a support DialogFragment found by its "throughArea" tag. Its
        // view exists only once the fragment has been created, so the test waits for both.
        await(() -> (through[0] = (android.support.v4.app.DialogFragment) release.getSupportFragmentManager()
                .findFragmentByTag("throughArea")) != null && through[0].getView() != null);
        return through[0].getView();
    }

    /** Chooses the first through area offered and answers the label. */
    private static String pickThrough(ReleaseItineraryActivity release) {
        View through = openThrough(release);
        android.widget.GridView areas = (android.widget.GridView) through.findViewById(R.id.mgv_through_area);
        // The view made by getView for position 0 is clicked directly, so the choice comes from
        // the listener the adapter sets on it. The sure button then copies the choice into the
        // form's through label.
        areas.getAdapter().getView(0, null, areas).performClick();
        through.findViewById(R.id.tv_through_area_sure).performClick();
        return text(release, R.id.tv_release_itinerary_through);
    }

    /** The logged-in driver's newest trip as the stand-in stores it. */
    private static JsonObject newestTrip() {
        // Takes the first entry of data.page in the tripFind answer, so the tests rely on the
        // newest trip being listed first.
        Object[] trips = TestSupport.call("https://www.carpool.example:8080/p/trip/", (m, b) -> m.tripFind(b.getParmsRequestBody(true)));
        return com.google.gson.JsonParser.parseString((String) trips[0]).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("page").get(0).getAsJsonObject();
    }

    @Test
    public void aTripIsPublishedAndOneHalfAnHourFromItIsRefused() {
        TestSupport.approvedDriver("13800000050");
        ReleaseItineraryActivity release = openRelease();
        // With an empty form, the first check fails on the start place.
        release.findViewById(R.id.tv_release_itinerary_confirmation_release).performClick();
        assertEquals("请选择出发地", toast());

        // Hour row 8 and five-minute row 6 give 08:30. The empty price is the only missing field,
        // so the price toast shows while the other fields keep their picks.
        release(release, 8, 6, "");
        assertEquals("请输入票价", toast());
        assertEquals("长沙市-岳麓区", text(release, R.id.tv_release_itinerary_start));
        // Choosing 全部 leaves the target without an area suffix.
        assertEquals("株洲市", text(release, R.id.tv_release_itinerary_target));
        assertEquals("08:30", text(release, R.id.tv_release_itinerary_start_time));
        assertEquals("3人", text(release, R.id.tv_release_itinerary_number));
        // the start changes to a city without an area: the earlier area goes with it
        release.findViewById(R.id.tv_release_itinerary_start).performClick();
        pickCity(release, "湘潭市", "全部");
        // With 湘潭市 as the start, the first through area offered is 雨湖区, which the stored trip
        // later carries as its channel.
        assertEquals("雨湖区", pickThrough(release));
        // emptying the areas' field leaves no area chosen in the grid
        View through = openThrough(release);
        ((EditText) through.findViewById(R.id.et_through_area_city)).setText("");
        android.widget.GridView areas = (android.widget.GridView) through.findViewById(R.id.mgv_through_area);
        TextView area = (TextView) areas.getAdapter().getView(0, null, areas).findViewById(R.id.tv_through_area_item);
        // The first grid item drawn in main_black means no area is marked as chosen.
        assertEquals(release.getResources().getColor(R.color.main_black), area.getCurrentTextColor());
        // The fork button closes the dialog; the earlier choice still reaches the stored trip as
        // channel.
        through.findViewById(R.id.iv_through_area_fork).performClick();
        ((EditText) release.findViewById(R.id.et_release_itinerary_price)).setText(".");
        // A lone dot passes the empty check but not the price format check.
        release.findViewById(R.id.tv_release_itinerary_confirmation_release).performClick();
        assertEquals("请输入正确的票价", toast());
        ((EditText) release.findViewById(R.id.et_release_itinerary_price)).setText("30");
        pause();
        release.findViewById(R.id.tv_release_itinerary_confirmation_release).performClick();
        await(release::isFinishing);
        JsonObject stored = newestTrip();
        assertEquals("湘潭市", stored.get("startCity").getAsString());
        // The area chosen for 长沙市 was dropped when the start city changed, so startRegion is
        // stored empty.
        assertEquals("", stored.get("startRegion").getAsString());
        assertEquals("雨湖区", stored.get("channel").getAsString());
        Intent confirmation = shadowOf(release).getNextStartedActivity();
        assertEquals(ConfirmationReleaseActivity.class.getName(), confirmation.getComponent().getClassName());
        ConfirmationReleaseActivity confirmed = Robolectric.buildActivity(ConfirmationReleaseActivity.class, confirmation).setup().get();
        // The price 30 is shown with two decimals on the confirmation screen.
        assertEquals("票价: 30.00 元/人", text(confirmed, R.id.tv_confirmation_release_price));

        ReleaseItineraryActivity second = openRelease();
        // Five-minute row 9 gives 08:45 tomorrow, fifteen minutes after the first trip at 08:30.
        // That falls inside the half hour either side, so the release is refused and the form
        // stays open.
        release(second, 8, 9, "30");
        await(() -> "与已发布的行程时间相距较短，需要超过已发布行程的前后半小时".equals(toast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void todaysTimePickerOffersEveryRemainingHour() {
        // now is read before the form opens. At 23:55 or later no five-minute slot is left today,
        // so the test ends without checking.
        Calendar now = Calendar.getInstance();
        TestSupport.approvedDriver("13800000051");
        ReleaseItineraryActivity release = openRelease();
        release.findViewById(R.id.tv_release_itinerary_single).performClick();
        release.findViewById(R.id.tv_release_itinerary_single_time).performClick();
        pick(R.id.tv_start_date_sure, 0);
        if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) >= 55) {
            return; // no slot is left today
        }
        release.findViewById(R.id.tv_release_itinerary_start_time).performClick();
        pick(R.id.tv_start_time_sure, 23, 0);
        // After scrolling 23 rows on today's date, the hour wheel must end on hour 23.
        assertTrue(text(release, R.id.tv_release_itinerary_start_time).startsWith("23:"));
    }

    @Test
    public void savedRoutesAreAddedEditedUsedAndDeleted() {
        TestSupport.approvedDriver("13800000052");
        // Opened with the "source" extra set to 1, as again later. The list is the ListView inside
        // the pull-to-refresh view.
        CommonStrokeActivity routes = Robolectric.buildActivity(CommonStrokeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonStrokeActivity.class).putExtra("source", 1)).setup().get();
        ListView list = routes.findViewById(R.id.ptlv_common_stroke).findViewById(android.R.id.list);
        routes.findViewById(R.id.ll_common_stroke_add).performClick();

        AddAndEditCommonStrokeActivity add = Robolectric.buildActivity(AddAndEditCommonStrokeActivity.class,
                shadowOf(routes).getNextStartedActivity()).setup().get();
        await(() -> text(add, R.id.tv_edit_stroke_vehicle).length() > 0);
        add.findViewById(R.id.tv_edit_stroke_start).performClick();
        pickCity(add, "长沙市", "雨花区");
        add.findViewById(R.id.tv_edit_stroke_target).performClick();
        pickCity(add, "株洲市", "荷塘区");
        add.findViewById(R.id.tv_edit_stroke_number).performClick();
        // Three rows past the first seat count give the "4人" later read back from the route.
        pick(R.id.tv_person_sure, 3);
        ((EditText) add.findViewById(R.id.et_edit_stroke_price)).setText(".");
        add.findViewById(R.id.tv_edit_stroke_sure).performClick();
        assertEquals("请输入正确的票价", toast());
        ((EditText) add.findViewById(R.id.et_edit_stroke_price)).setText("35");
        pause();
        add.findViewById(R.id.tv_edit_stroke_sure).performClick();
        await(add::isFinishing);
        // The adapter count includes header and footer views, so one route means one item more
        // than those.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());

        // Position getHeaderViewsCount() is the first route row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.tv_common_stroke_edit).performClick();
        AddAndEditCommonStrokeActivity edit = Robolectric.buildActivity(AddAndEditCommonStrokeActivity.class,
                shadowOf(routes).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit_stroke_price)).setText("40");
        pause();
        edit.findViewById(R.id.tv_edit_stroke_sure).performClick();
        // Saving an edited route first asks for confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(edit::isFinishing);
        await(() -> ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_common_stroke_price)).getText().toString().contains("40"));

        ReleaseItineraryActivity release = openRelease();
        release.findViewById(R.id.tv_release_itinerary_start).performClick();
        pickCity(release, "长沙市", "岳麓区");
        release.findViewById(R.id.tv_release_itinerary_target).performClick();
        pickCity(release, "株洲市", "全部");
        // 芙蓉区 is chosen before the saved route is applied. The stored channel must then be empty,
        // so applying a route drops the through area.
        assertEquals("芙蓉区", pickThrough(release));
        release.findViewById(R.id.tv_release_itinerary_common_stroke).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(release).getNextStartedActivityForResult();
        CommonStrokeActivity choose = Robolectric.buildActivity(CommonStrokeActivity.class, opened.intent).setup().get();
        ListView choices = choose.findViewById(R.id.ptlv_common_stroke).findViewById(android.R.id.list);
        await(() -> choices.getAdapter() != null && choices.getAdapter().getCount() > choices.getHeaderViewsCount() + choices.getFooterViewsCount());
        // Clicking at the header count selects the first route.
        choices.performItemClick(null, choices.getHeaderViewsCount(), 0);
        assertTrue(choose.isFinishing());
        shadowOf(release).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("长沙市-雨花区", text(release, R.id.tv_release_itinerary_start));
        assertEquals("4人", text(release, R.id.tv_release_itinerary_number));
        // The route fills start, seats and price, with the price in two decimals.
        assertEquals("40.00", ((EditText) release.findViewById(R.id.et_release_itinerary_price)).getText().toString());
        release.findViewById(R.id.tv_release_itinerary_single_time).performClick();
        pick(R.id.tv_start_date_sure, 1);
        release.findViewById(R.id.tv_release_itinerary_start_time).performClick();
        // 8 and 6 give 08:30 tomorrow; this driver has no other trip to clash with.
        pick(R.id.tv_start_time_sure, 8, 6);
        pause();
        release.findViewById(R.id.tv_release_itinerary_confirmation_release).performClick();
        await(release::isFinishing);
        JsonObject stored = newestTrip();
        assertEquals("雨花区", stored.get("startRegion").getAsString());
        assertEquals("", stored.get("channel").getAsString());

        CommonStrokeActivity again = Robolectric.buildActivity(CommonStrokeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonStrokeActivity.class).putExtra("source", 1)).setup().get();
        ListView rows = again.findViewById(R.id.ptlv_common_stroke).findViewById(android.R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        pause();
        // Deleting the only route after confirming leaves the empty-list text.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_common_stroke_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(() -> TestSupport.shows(again.findViewById(R.id.ptlv_common_stroke), "您还没有行程"));

        // Twelve routes with the same fields are added straight through tripCommIn, so only their
        // ids tell them apart.
        for (int i = 0; i < 12; i++) {
            TestSupport.call("https://trip.example:8080/p/trip/", (m, b) -> {
                for (String[] field : new String[][]{{"beginning", "长沙市"}, {"terminal", "株洲市"}, {"startCity", "长沙市"},
                        {"endCity", "株洲市"}, {"passagerTotal", "4"}, {"fee", "30"}}) {
                    b.addParam(field[0], field[1]);
                }
                return m.tripCommIn(b.getParmsRequestBody(true));
            });
        }
        CommonStrokeActivity twelve = Robolectric.setupActivity(CommonStrokeActivity.class);
        ListView all = twelve.findViewById(R.id.ptlv_common_stroke).findViewById(android.R.id.list);
        int frame = all.getHeaderViewsCount() + all.getFooterViewsCount();
        // Opened without extras, the first page shows 10 routes and a pull-up loads the other 2.
        await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 10 + frame);
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) twelve.findViewById(R.id.ptlv_common_stroke)).pullUp();
        await(() -> all.getAdapter().getCount() == 12 + frame);
        pause();
        all.getAdapter().getView(all.getHeaderViewsCount(), null, all).findViewById(R.id.tv_common_stroke_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        // After a delete, the list reloads to its first page of 10.
        await(() -> "删除成功".equals(toast()) && all.getAdapter().getCount() == 10 + frame);
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) twelve.findViewById(R.id.ptlv_common_stroke)).pullUp();
        // The next page now holds 1 route, bringing the list to all 11 left.
        await(() -> all.getAdapter().getCount() == 11 + frame);
        // Collecting the 11 ids into a set checks that the reload after the delete neither repeats
        // nor skips a route across the two pages.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < 11; i++) {
            ids.add(((com.pelterel.yueyou.tongxing_sjd.bean.result.CommonStrokeResult.Page) all.getAdapter().getItem(all.getHeaderViewsCount() + i)).getId());
        }
        assertEquals(11, ids.size());
    }

    @Test
    public void myTripsListThePublishedTripsAndARowOpensItsDetails() {
        TestSupport.approvedDriver("13800000053");
        // A trip 300 minutes ahead with 4 seats and price 30; its id must come back on the details
        // intent.
        JsonObject trip = TestSupport.publishTrip(inMinutes(300), 4, "30");
        ItineraryManagementActivity trips = Robolectric.setupActivity(ItineraryManagementActivity.class);
        ListView list = trips.findViewById(R.id.ptlv_itinerary_management).findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View group = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Each list row holds a nested list of trips, and the first nested row carries the status.
        ListView mini = (ListView) group.findViewById(R.id.mlv_itinerary_management_item);
        View row = mini.getAdapter().getView(0, null, mini);
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_itinerary_item_status)).getText().toString());
        row.performClick();
        Intent details = shadowOf(trips).getNextStartedActivity();
        assertEquals(ItineraryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(trip.get("id").getAsString(), details.getStringExtra("id"));
    }

    @Test
    public void tripDetailsShowTheRouteOpenTheOrdersAndCancel() {
        TestSupport.approvedDriver("13800000054");
        JsonObject trip = TestSupport.publishTrip(inMinutes(400), 4, "30");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ItineraryDetailsActivity.class).putExtra("id", trip.get("id").getAsString());
        // places the map cannot find: the details show without a route
        System.clearProperty("standin.geocode.长沙市岳麓区");
        ItineraryDetailsActivity unfound = Robolectric.buildActivity(ItineraryDetailsActivity.class, open).setup().get();
        // Waiting for the start label means the trip has loaded. Idling the main looper then runs
        // pending posts before the test checks that no polyline was drawn.
        await(() -> text(unfound, R.id.tv_itinerary_details_start).equals("长沙市-岳麓区"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((MapView) unfound.findViewById(R.id.mv_itinerary_details_map)).getMap().getPolylines().isEmpty());

        // With coordinates for both the start and 株洲市天元区, a freshly set-up screen draws a route
        // line.
        System.setProperty("standin.geocode.长沙市岳麓区", "28.21,112.93");
        System.setProperty("standin.geocode.株洲市天元区", "27.83,113.13");
        ItineraryDetailsActivity details = Robolectric.buildActivity(ItineraryDetailsActivity.class, open).setup().get();
        MapView map = (MapView) details.findViewById(R.id.mv_itinerary_details_map);
        await(() -> !map.getMap().getPolylines().isEmpty());
        assertEquals("长沙市-岳麓区", text(details, R.id.tv_itinerary_details_start));
        assertEquals("4人", text(details, R.id.tv_itinerary_details_number));

        details.findViewById(R.id.tv_itinerary_details_orders).performClick();
        assertEquals(OrdersManagementActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.tv_itinerary_details_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(details::isFinishing);
        // Cancelling after confirming must leave the trip with state "2" in the server's store.
        assertEquals("2", server.store().tripState(trip.get("id").getAsString()));
    }
}
