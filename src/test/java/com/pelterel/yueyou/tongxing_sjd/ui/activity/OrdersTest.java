/*
 * Exercises the driver's order screens against the local server. Trips are published and booked
 * through TestSupport, then the orders, last-orders, transfer, records, income and withdrawal
 * screens are built with Robolectric and driven by taps. Assertions read both what the screens
 * show and what server.store() holds afterwards, such as trip state, balance and which trip an
 * order belongs to. Nested lists are read through orderRow and tripRows, which render a group row
 * and then its inner list. Push handling is checked by calling MyJPushReceiver directly.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static com.pelterel.yueyou.tongxing_sjd.TestSupport.await;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.book;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.inMinutes;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.pause;
import static com.pelterel.yueyou.tongxing_sjd.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.TestSupport;
import com.pelterel.yueyou.tongxing_sjd.adapter.IncomeDetailsAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.PresentationDetailsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.result.IncomeDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.JpushMessageResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.PresentationDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.receiver.MyJPushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StandInServer server;

    @Before
    public void startStandIn() {
        server = TestSupport.server();
        // These two properties give the screens a location fix.
        // withoutALocationFixNeitherOrdersScreenStartsTheTrip clears the latitude to take the fix
        // away.
        System.setProperty("standin.location.latitude", "28.2");
        System.setProperty("standin.location.longitude", "112.9");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static OrdersManagementActivity openOrders(JsonObject trip) {
        // The trip JSON, from publishTrip or from the trip query, becomes the Data object the
        // screen takes as its data extra. Its id is also passed as scheduleId.
        ItineraryDetailsResult.Data data = new Gson().fromJson(trip, ItineraryDetailsResult.Data.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersManagementActivity.class)
                .putExtra("data", data).putExtra("scheduleId", data.getId());
        OrdersManagementActivity orders = Robolectric.buildActivity(OrdersManagementActivity.class, intent).setup().get();
        // The content layout becomes visible once the screen's order query has answered, so
        // callers can read seats and prompts right away.
        await(() -> orders.findViewById(R.id.ll_orders_management_content).getVisibility() == View.VISIBLE);
        return orders;
    }

    /** The view of row `row` of the order group `group` (0 = the driver's own orders). */
    private static View orderRow(Activity activity, int listId, int miniListId, int group, int row) {
        ListView list = (ListView) activity.findViewById(listId);
        ListAdapter groups = list.getAdapter();
        // Group rows come after the list's header rows, so the header count is added to the group
        // index. The returned row is built fresh by the inner list's adapter rather than taken
        // from the screen.
        View groupView = groups.getView(group + list.getHeaderViewsCount(), null, list);
        ListView mini = (ListView) groupView.findViewById(miniListId);
        return mini.getAdapter().getView(row, null, mini);
    }

    @Test
    public void aTripsOrdersAreShownThenTheTripStartsAndCompletes() {
        TestSupport.approvedDriver("13800000040");
        // Departure 5 minutes ago, 3 seats, fare 30. Two one-seat bookings leave 3 - 2 = 1 seat,
        // and because the departure time has passed the prompt offers to set off at once.
        JsonObject trip = TestSupport.publishTrip(inMinutes(-5), 3, "30");
        String first = book(trip.get("id").getAsString(), "张三", "13900000001", 1);
        String second = book(trip.get("id").getAsString(), "李四", "13900000002", 1);

        OrdersManagementActivity orders = openOrders(trip);
        assertEquals("余 1 座", text(orders, R.id.tv_orders_management_seat));
        assertEquals("到达时间,即刻发车", text(orders, R.id.tv_orders_management_prompt));
        pause();
        orders.findViewById(R.id.tv_orders_management_prompt).performClick();
        Intent[] guide = new Intent[1];
        // The start request goes to the server first, so the navigation screen is awaited. The
        // assignment inside the lambda keeps the intent for the asserts, and the server's trip
        // state becomes 3.
        await(() -> (guide[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(TravelGuidanceActivity.class.getName(), guide[0].getComponent().getClassName());
        assertEquals("3", server.store().tripState(trip.get("id").getAsString()));

        // With both arrivals confirmed, a fresh orders screen offers to complete the trip.
        // Confirming finishes the screen, sets state 4 and credits 2 × 30 = 60.00 to the driver.
        TestSupport.confirmArrival(first);
        TestSupport.confirmArrival(second);
        OrdersManagementActivity again = openOrders(trip);
        assertEquals("完成订单,确认结束", text(again, R.id.tv_orders_management_prompt));
        pause();
        again.findViewById(R.id.tv_orders_management_prompt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(again::isFinishing);
        assertEquals("4", server.store().tripState(trip.get("id").getAsString()));
        assertEquals("60.00", server.store().balance("13800000040"));
    }

    @Test
    public void withoutALocationFixNeitherOrdersScreenStartsTheTrip() {
        TestSupport.approvedDriver("13800000039");
        JsonObject trip = TestSupport.publishTrip(inMinutes(-5), 3, "30");
        book(trip.get("id").getAsString(), "陈十", "13900000018", 1);
        // Without the latitude there is no location fix. On both screens the tap shows a loading
        // dialog that closes without starting navigation, and the trip stays in state 1.
        System.clearProperty("standin.location.latitude");
        LastOrdersManagementActivity last = Robolectric.setupActivity(LastOrdersManagementActivity.class);
        await(() -> "到达时间,即刻发车".equals(text(last, R.id.tv_orders_management_prompt)));
        for (Activity screen : new Activity[]{last, openOrders(trip)}) {
            pause();
            screen.findViewById(R.id.tv_orders_management_prompt).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> !loading.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        assertEquals("1", server.store().tripState(trip.get("id").getAsString()));
    }

    @Test
    public void aTripWithinTwoHoursCountsDownToItsDeparture() {
        TestSupport.approvedDriver("13800000041");
        // A departure 60 minutes ahead falls within two hours, so the prompt shows the departure
        // time and a countdown. A moment after publishing less than an hour remains, so the
        // countdown reads 00:5x.
        JsonObject trip = TestSupport.publishTrip(inMinutes(60), 3, "30");
        book(trip.get("id").getAsString(), "张三", "13900000003", 1);
        OrdersManagementActivity orders = openOrders(trip);
        String prompt = text(orders, R.id.tv_orders_management_prompt);
        assertTrue(prompt, prompt.startsWith("发车时间: ") && prompt.contains(" 剩余时间: 00:5"));
    }

    @Test
    public void lastOrdersShowTheLatestTripOrItsEmptyPrompt() {
        TestSupport.approvedDriver("13800000042");
        // With no trip yet the list shows only its empty prompt. After a 4-seat trip gets one
        // 2-seat booking, the seat line reads 4 - 2 = 2 and the first order row, group 0 row 0,
        // shows that passenger.
        LastOrdersManagementActivity none = Robolectric.setupActivity(LastOrdersManagementActivity.class);
        await(() -> TestSupport.shows(none.findViewById(R.id.ptlv_orders_management), "最近还没有发布行程"));

        JsonObject trip = TestSupport.publishTrip(inMinutes(90), 4, "25");
        book(trip.get("id").getAsString(), "王五", "13900000004", 2);
        LastOrdersManagementActivity last = Robolectric.setupActivity(LastOrdersManagementActivity.class);
        await(() -> text(last, R.id.tv_orders_management_seat).contains("座"));
        assertEquals("余 2 座", text(last, R.id.tv_orders_management_seat));
        View row = orderRow(last, android.R.id.list, R.id.mlv_orders_item, 0, 0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_orders_mini_name)).getText().toString());
    }

    @Test
    public void anOrderIsTransferredToAnotherDriversTrip() {
        TestSupport.approvedDriver("13800000043");
        // The first driver's trip has 4 seats with 3 booked, which leaves room for exactly the
        // one-seat order that the second driver transfers to it.
        JsonObject other = TestSupport.publishTrip(inMinutes(120), 4, "30");
        book(other.get("id").getAsString(), "甲", "13900000016", 3);
        TestSupport.approvedDriver("13800000044");
        String tripId = TestSupport.publishTrip(inMinutes(130), 4, "30").get("id").getAsString();
        String order = book(tripId, "赵六", "13900000005", 1);
        book(tripId, "乙", "13900000017", 2);
        // the trip as its details screen hands it on, with its booked seats
        JsonObject trip = com.google.gson.JsonParser.parseString((String) TestSupport.call("https://www.carpool.example:8080/p/trip/", (m, b) -> {
            b.addParam("id", tripId);
            return m.tripQu(b.getParmsRequestBody(true));
        })[0]).getAsJsonObject().getAsJsonObject("data");

        OrdersManagementActivity orders = openOrders(trip);
        pause();
        orderRow(orders, android.R.id.list, R.id.mlv_orders_item, 0, 0).findViewById(R.id.tv_orders_mini_resale).performClick();
        Intent resaleIntent = shadowOf(orders).getNextStartedActivity();
        OrderResaleActivity resale = Robolectric.buildActivity(OrderResaleActivity.class, resaleIntent).setup().get();
        EditText price = (EditText) resale.findViewById(R.id.et_system_resale_price);
        View transfer = resale.findViewById(R.id.tv_system_resale_sure);
        // The price checks run in order: empty, not a number, above the order's fare of 30.00.
        // None of them starts the next screen, and 28 passes.
        transfer.performClick();
        assertEquals("请输入转让价格", toast());
        price.setText("3a");
        transfer.performClick();
        assertEquals("请输入正确的转让价格", toast());
        price.setText("31");
        transfer.performClick();
        assertEquals("转让金额不能高于30.00元", toast());
        assertNull(shadowOf(resale).getNextStartedActivity());
        price.setText("28");
        transfer.performClick();

        // The transfer list shows other drivers' trips. Reserving the first one and confirming
        // moves the order, and the store then reports it under the other trip's id.
        SystemResaleOrderActivity trips = Robolectric.buildActivity(SystemResaleOrderActivity.class,
                shadowOf(resale).getNextStartedActivity()).setup().get();
        ListView list = trips.findViewById(R.id.ptlv_resale_order).findViewById(android.R.id.list);
        // The list counts its header and footer rows, so more items than those two together means
        // at least one trip group has arrived.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        pause();
        orderRow(trips, android.R.id.list, R.id.mlv_resale_order_item, 0, 0).findViewById(R.id.tv_system_resale_item_reserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(trips::isFinishing);
        assertEquals(other.get("id").getAsString(), server.store().orderTrip(order));
    }

    @Test
    public void anAcquaintanceTransferSearchesThatDriversTrips() {
        TestSupport.approvedDriver("13800000045");
        // The first driver gets a trip of their own, which the search by that driver's phone is
        // expected to find.
        TestSupport.publishTrip(inMinutes(200), 4, "30");
        TestSupport.approvedDriver("13800000046");
        JsonObject trip = TestSupport.publishTrip(inMinutes(210), 4, "30");
        book(trip.get("id").getAsString(), "钱七", "13900000006", 1);
        OrdersManagementActivity orders = openOrders(trip);
        pause();
        orderRow(orders, android.R.id.list, R.id.mlv_orders_item, 0, 0).findViewById(R.id.tv_orders_mini_resale).performClick();
        ActivityController<OrderResaleActivity> screen = Robolectric.buildActivity(OrderResaleActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        // re-made, as on turning the phone: both pages keep the order
        OrderResaleActivity resale = screen.recreate().get();
        assertEquals("此单价格为30.00元,转让金额不能高于该价格", text(resale, R.id.tv_system_resale_price));
        ((EditText) resale.findViewById(R.id.et_acquaintance_transfer_price)).setText("20");
        ((EditText) resale.findViewById(R.id.et_acquaintance_transfer_phone)).setText("13800000045");
        // The acquaintance page passes the typed phone on as the phone extra.
        // SystemResaleOrderActivity then lists that driver's trips.
        resale.findViewById(R.id.tv_acquaintance_transfer_sure).performClick();
        Intent search = shadowOf(resale).getNextStartedActivity();
        assertEquals("13800000045", search.getStringExtra("phone"));
        SystemResaleOrderActivity trips = Robolectric.buildActivity(SystemResaleOrderActivity.class, search).setup().get();
        ListView list = trips.findViewById(R.id.ptlv_resale_order).findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    /** A finished pull down on the list, as the driver's finger makes it. */
    private static void pullDown(View list) {
        // One uptime value serves as both down time and event time. The drag runs from y 10 to 600
        // at x 50, a pull of 590 pixels, and ends with ACTION_UP so the gesture is complete.
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void aPastOrdersTransferListEmptiesWhenARefreshFindsNoTrip() {
        TestSupport.approvedDriver("13800000037");
        // The target trip has 4 seats with 3 booked, leaving one seat for the second driver's
        // one-seat order. The search by the first driver's phone therefore finds that one trip at
        // first.
        String target = TestSupport.publishTrip(inMinutes(600), 4, "30").get("id").getAsString();
        book(target, "丙", "13900000019", 3);
        TestSupport.approvedDriver("13800000038");
        book(TestSupport.publishTrip(inMinutes(610), 4, "30").get("id").getAsString(), "丁", "13900000020", 1);
        LastOrdersManagementActivity last = Robolectric.setupActivity(LastOrdersManagementActivity.class);
        await(() -> text(last, R.id.tv_orders_management_seat).contains("座"));
        pause();
        orderRow(last, android.R.id.list, R.id.mlv_orders_item, 0, 0).findViewById(R.id.tv_orders_mini_resale).performClick();
        OrderResaleActivity resale = Robolectric.buildActivity(OrderResaleActivity.class, shadowOf(last).getNextStartedActivity()).setup().get();
        ((EditText) resale.findViewById(R.id.et_acquaintance_transfer_price)).setText("20");
        ((EditText) resale.findViewById(R.id.et_acquaintance_transfer_phone)).setText("13800000037");
        resale.findViewById(R.id.tv_acquaintance_transfer_sure).performClick();
        SystemResaleOrderActivity trips = Robolectric.buildActivity(SystemResaleOrderActivity.class,
                shadowOf(resale).getNextStartedActivity()).setup().get();
        ListView list = trips.findViewById(R.id.ptlv_resale_order).findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && tripRows(list) == 1);

        // Booking the last free seat outside the screen, then pulling down to refresh, leaves no
        // trip that can take the order. The list must then show zero rows rather than keep the old
        // one.
        book(target, "戊", "13900000021", 1);
        pullDown(trips.findViewById(R.id.ptlv_resale_order));
        await(() -> tripRows(list) == 0);
    }

    /** The trips the transfer screen's list shows. */
    private static int tripRows(ListView list) {
        // Reads the inner list of the first group row after the headers; its count is the number
        // of trips shown.
        View group = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        return ((ListView) group.findViewById(R.id.mlv_resale_order_item)).getAdapter().getCount();
    }

    /** The trip sets off and is completed, as the driver's taps on the orders screen do. */
    private static void complete(JsonObject trip) {
        String trips = "https://www.carpool.example:8080/p/trip/";
        // State 3 is set first and tripFinish follows, so the records screens see completed orders
        // without the orders screens being built.
        TestSupport.call(trips, (m, b) -> {
            b.addParam("id", trip.get("id").getAsString());
            b.addParam("state", "3");
            return m.tripMo(b.getParmsRequestBody(true));
        });
        TestSupport.call(trips, (m, b) -> {
            b.addParam("id", trip.get("id").getAsString());
            return m.tripFinish(b.getParmsRequestBody(true));
        });
    }

    /** The records screen the driver opens from the orders screen, once its answer has come. */
    private static OrdersRecordsActivity records(Activity from) {
        // The top right button opens the records screen. The wait ends either when days are
        // listed, which means more than 2 rows counting the two rows that are not days, or when
        // the empty prompt shows.
        from.findViewById(R.id.tv_top_common_right).performClick();
        OrdersRecordsActivity records = Robolectric.buildActivity(OrdersRecordsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ListView days = (ListView) records.findViewById(android.R.id.list);
        await(() -> days.getAdapter() != null && days.getAdapter().getCount() > 2
                || TestSupport.shows(records.findViewById(R.id.ptlv_orders_record), "您还没有订单记录"));
        return records;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void orderRecordsShowTheDriversOwnOrdersByDayAndOpenTheirDetails() {
        TestSupport.approvedDriver("13800000049");
        // This driver has no orders yet, so records shows the empty prompt and the list has no
        // adapter. The booking then made on this driver's trip is checked after logging back in.
        assertNull(((ListView) records(Robolectric.setupActivity(LastOrdersManagementActivity.class))
                .findViewById(android.R.id.list)).getAdapter());
        book(TestSupport.publishTrip(inMinutes(-5), 3, "20").get("id").getAsString(), "冯五", "13900000015", 1);

        TestSupport.approvedDriver("13800000048");
        // The second driver gets a completed trip from 1445 minutes ago, one day and five minutes,
        // and a completed trip from today. Each has two bookings, so records groups them into two
        // days.
        JsonObject yesterday = TestSupport.publishTrip(inMinutes(-1445), 3, "30");
        book(yesterday.get("id").getAsString(), "周一", "13900000011", 1);
        book(yesterday.get("id").getAsString(), "吴二", "13900000012", 2);
        complete(yesterday);
        JsonObject today = TestSupport.publishTrip(inMinutes(-5), 3, "25");
        book(today.get("id").getAsString(), "郑三", "13900000013", 1);
        String last = book(today.get("id").getAsString(), "王四", "13900000014", 2);
        complete(today);

        OrdersRecordsActivity records = records(openOrders(today));
        ListView days = (ListView) records.findViewById(android.R.id.list);
        // Four rows are the two day groups plus two rows that are not days. Day rows sit at
        // positions 1 and 2, today first, and their titles take month and day from characters 5–6
        // and 8–9 of the inMinutes text.
        assertEquals(4, days.getAdapter().getCount());
        String[] dates = {inMinutes(-5), inMinutes(-1445)};
        for (int day = 0; day < 2; day++) {
            assertEquals(dates[day].substring(5, 7) + "月" + dates[day].substring(8, 10) + "日",
                    rowText(days.getAdapter().getView(day + 1, null, days), R.id.tv_orders_record_item_title));
        }
        // Group 0 row 1 is today's second order. Its number is the order date without dashes
        // followed by the order id that book returned, and its details show 2 riders at 25, so
        // 50.00 in all.
        View row = orderRow(records, android.R.id.list, R.id.mlv_orders_record_item, 0, 1);
        String now = inMinutes(0);
        assertEquals("王四", rowText(row, R.id.tv_record_mini_name));
        assertEquals("来源: 系统订单", rowText(row, R.id.tv_record_mini_source));
        assertEquals("已完成", rowText(row, R.id.tv_record_mini_status));
        assertTrue(rowText(row, R.id.tv_record_mini_time).startsWith("下单时间: " + now.substring(5, 7) + "月" + now.substring(8, 10) + "日 "));
        assertEquals("订单编号: " + now.substring(0, 10).replace("-", "") + last, rowText(row, R.id.tv_record_mini_number));
        assertEquals("吴二", rowText(orderRow(records, android.R.id.list, R.id.mlv_orders_record_item, 1, 1), R.id.tv_record_mini_name));
        row.performClick();
        OrdersRecordsDetailsActivity details = Robolectric.buildActivity(OrdersRecordsDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("长沙市-岳麓区", text(details, R.id.tv_record_detail_start));
        assertEquals("株洲市-天元区", text(details, R.id.tv_record_detail_target));
        assertEquals("手机号码: 13900000014", text(details, R.id.tv_record_detail_phone));
        assertEquals("乘员: 2人", text(details, R.id.tv_record_detail_person));
        assertEquals("共计: 50.00元", text(details, R.id.tv_record_detail_price));

        // Logged back in as the first driver, the one day of orders gives 1 + 2 = 3 rows.
        TestSupport.login("13800000049");
        OrdersRecordsActivity other = records(Robolectric.setupActivity(LastOrdersManagementActivity.class));
        assertEquals(3, ((ListView) other.findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals("冯五", rowText(orderRow(other, android.R.id.list, R.id.mlv_orders_record_item, 0, 0), R.id.tv_record_mini_name));

        // eleven days of orders: ten come first, pulling up brings the eleventh
        for (int day = 2; day <= 11; day++) {
            // Each trip lies a whole number of 1440-minute days back. The row counts below are the
            // day groups plus the two rows that are not days: 10 + 2 before the pull and 11 + 2
            // after it.
            book(TestSupport.publishTrip(inMinutes(-1440 * day), 3, "20").get("id").getAsString(), "冯五", "13900000015", 1);
        }
        OrdersRecordsActivity paged = records(Robolectric.setupActivity(LastOrdersManagementActivity.class));
        ListView pagedDays = (ListView) paged.findViewById(android.R.id.list);
        assertEquals(12, pagedDays.getAdapter().getCount());
        ((PullToRefreshListView) paged.findViewById(R.id.ptlv_orders_record)).pullUp();
        await(() -> pagedDays.getAdapter().getCount() == 13);
    }

    @Test
    public void incomeDetailsShowTheBalanceAndIncomeAndWithdrawalStaysWithinIt() {
        TestSupport.approvedDriver("13800000047");
        // A 2-seat trip at 45 is fully booked by one passenger whose arrival is confirmed.
        // Starting and completing it through the screen credits 2 × 45 = 90.00.
        JsonObject trip = TestSupport.publishTrip(inMinutes(-10), 2, "45");
        TestSupport.confirmArrival(book(trip.get("id").getAsString(), "孙八", "13900000007", 2));
        OrdersManagementActivity orders = openOrders(trip);
        pause();
        orders.findViewById(R.id.tv_orders_management_prompt).performClick();
        // The second screen is opened only after the server reports state 3, so it loads the trip
        // as already set off and offers completion.
        await(() -> "3".equals(server.store().tripState(trip.get("id").getAsString())));
        OrdersManagementActivity completing = openOrders(trip);
        pause();
        completing.findViewById(R.id.tv_orders_management_prompt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_center_right).performClick();
        await(completing::isFinishing);

        IncomeDetailsActivity income = Robolectric.setupActivity(IncomeDetailsActivity.class);
        ListView rows = income.findViewById(R.id.ptlv_income_details).findViewById(android.R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        assertEquals("¥ 90.00", text(income, R.id.tv_income_balance));
        // a passenger's no-show rebate on a row with no fare total shows the rebate alone
        IncomeDetailsAdapter incomeRows = (IncomeDetailsAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // The row is added straight to the adapter wrapped under the header wrapper and rendered
        // directly, so no server answer is involved.
        incomeRows.getData().add(new Gson().fromJson("{\"quFee\":\"5\",\"totalFee\":\"\"}", IncomeDetailsResult.Page.class));
        assertEquals("¥ 5.00", rowText(incomeRows.getView(incomeRows.getCount() - 1, null, rows), R.id.tv_income_item_money));
        ((PullToRefreshListView) income.findViewById(R.id.ptlv_income_details)).pullUp();
        // Pulling up with every row already loaded asks for another page and is answered with the
        // 没有更多数据 toast.
        await(() -> "没有更多数据".equals(toast()));
        income.findViewById(R.id.tv_income_cash).performClick();

        ApplyForCashActivity cash = Robolectric.buildActivity(ApplyForCashActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        // The 90 balance must load from the server before the form is filled in.
        await(() -> text(cash, R.id.tv_apply_cash_balance).contains("90"));
        ((EditText) cash.findViewById(R.id.et_apply_cash_name)).setText("孙司机");
        ((EditText) cash.findViewById(R.id.et_apply_cash_card)).setText("6217000000000001");
        // the bank picker is there once the stand-in's banks have come
        await(() -> cash.findViewById(R.id.tv_apply_cash_bank).performClick() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_list_sure) != null);
        // The tap inside the await above is repeated until the bank dialog exists. Confirming it
        // unchanged keeps the bank it opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_list_sure).performClick();
        cash.findViewById(R.id.tv_apply_cash_province).performClick();
        // Province and city are DialogFragments found by tag; each is confirmed as it opens, and
        // the city field then reads 长沙市.
        pickInDialog(cash, "province", R.id.wv_province, R.id.tv_province_sure);
        cash.findViewById(R.id.tv_apply_cash_city).performClick();
        pickInDialog(cash, "city", R.id.wv_city, R.id.tv_city_sure);
        assertEquals("长沙市", text(cash, R.id.tv_apply_cash_city));

        EditText amount = (EditText) cash.findViewById(R.id.et_apply_cash_money);
        // 100 is above the 90.00 balance and is refused with a toast. 50 goes through, leaving 90
        // - 50 = 40.00 on the server, and one withdrawal record appears.
        amount.setText("100");
        pause();
        cash.findViewById(R.id.tv_apply_cash_sure).performClick();
        assertEquals("提现金额不能大于可提现余额", toast());
        amount.setText("50");
        pause();
        cash.findViewById(R.id.tv_apply_cash_sure).performClick();
        await(() -> "40.00".equals(server.store().balance("13800000047")));
        ListView records = (ListView) cash.findViewById(R.id.mlv_apply_cash_records);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        // a failed withdrawal's reason leaves the row when the row is reused for another
        PresentationDetailsAdapter withdrawals = (PresentationDetailsAdapter) records.getAdapter();
        // Row 1 is rendered into the view row 0 just used, as a list recycles rows, and its remark
        // must then be GONE.
        withdrawals.getData().add(0, new Gson().fromJson("{\"status\":\"4\",\"remark\":\"卡号有误\",\"fee\":\"10\"}",
                PresentationDetailsResult.Page.class));
        View failed = withdrawals.getView(0, null, records);
        assertEquals("卡号有误", rowText(failed, R.id.tv_presentation_item_remark));
        assertEquals(View.GONE, withdrawals.getView(1, failed, records).findViewById(R.id.tv_presentation_item_remark).getVisibility());
    }

    /** Confirms the first item of a wheel dialog once the stand-in's data has filled it. */
    private static void pickInDialog(ApplyForCashActivity cash, String tag, int wheel, int sure) {
        android.support.v4.app.DialogFragment[] dialog = new android.support.v4.app.DialogFragment[1];
        // The wait needs the fragment, its view and a visible wheel, because the wheel shows only
        // once data has filled it. The array cell carries the found fragment out of the lambda.
        await(() -> (dialog[0] = (android.support.v4.app.DialogFragment) cash.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null && dialog[0].getView().findViewById(wheel).getVisibility() == View.VISIBLE);
        dialog[0].getView().findViewById(sure).performClick();
    }

    @Test
    public void pushesRebroadcastNewOrdersStoreArrivalsAndOpenTheOrders() {
        // Push extra template in which %s is the message type. Type 2 is rebroadcast locally as
        // ACTION_NEW_ORDER with the parsed message under newOrder, and type 3 stores a text in the
        // message table. An opened type-2 notification starts OrdersManagementActivity from the
        // application, and a registration id is saved in config under registrationId.
        String extra = "{\"extrasparam\":{\"type\":\"%s\",\"scheduleId\":\"7\"}}";
        MyJPushReceiver receiver = new MyJPushReceiver();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent[] rebroadcast = new Intent[1];
        // A local receiver captures the rebroadcast; the array cell lets the anonymous class hand
        // its intent back to the test.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                rebroadcast[0] = intent;
            }
        }, new IntentFilter(MyJPushReceiver.ACTION_NEW_ORDER));
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, String.format(extra, "2")));
        await(() -> rebroadcast[0] != null);
        assertEquals("7", ((JpushMessageResult) rebroadcast[0].getSerializableExtra("newOrder")).getExtrasparam().getScheduleId());

        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, String.format(extra, "3")));
        assertEquals("乘客都已确认到达，请进入订单管理，完成行程", MyApplication.instance.dao.getAllMessage().get(0).getContent());

        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, String.format(extra, "2")));
        assertEquals(OrdersManagementActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        receiver.onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        assertEquals("reg-1", MyApplication.config.getString("registrationId", ""));
    }
}
