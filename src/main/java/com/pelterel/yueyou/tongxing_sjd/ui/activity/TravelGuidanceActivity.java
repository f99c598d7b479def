/*
 * Shows a trip's route, start time and plate number above a list of its passengers, one text row
 * each. The intent carries either a trip's details with its orders or a last trip with its orders,
 * as put there by the matching launch overload. onCreate tries the "data" extra first and falls
 * back to "lastTrip". Both branches fill the same four strings and passenger list, so the drawing
 * after them is shared. Both launch overloads start the screen with a fade transition.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import java.util.ArrayList;

/**
 * 行程导航: the trip just started and its passengers. Either launch overload opens it.
 */
public class TravelGuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_travel_guidance);

        ImageView iv_top_common_return = (ImageView) findViewById(R.id.iv_top_common_return);
        TextView tv_top_common_title = (TextView) findViewById(R.id.tv_top_common_title);
        TextView tv_travel_guidance_route = (TextView) findViewById(R.id.tv_travel_guidance_route);
        TextView tv_travel_guidance_time = (TextView) findViewById(R.id.tv_travel_guidance_time);
        TextView tv_travel_guidance_plate = (TextView) findViewById(R.id.tv_travel_guidance_plate);
        ListView lv_travel_guidance = (ListView) findViewById(R.id.lv_travel_guidance);

        tv_top_common_title.setText("行程导航");
        iv_top_common_return.setVisibility(View.VISIBLE);
        iv_top_common_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Exactly one of the two branches below fills these, and each branch assigns all four
        // before use.
        String start, target, time, plate;
        ArrayList<String> passengers = new ArrayList<String>();
        // Each launch overload sets only one pair of extras.
        ItineraryDetailsResult.Data data = (ItineraryDetailsResult.Data) getIntent().getSerializableExtra("data");
        // A non-null "data" wins: if an intent held both pairs, lastTrip and lastOrders would be
        // ignored.
        if (data != null) {
            start = data.getBeginning();
            target = data.getTerminal();
            time = data.getStartTime();
            plate = data.getPlateNumber();
            ArrayList<OrdersManagementResult.Data> orders = (ArrayList<OrdersManagementResult.Data>) getIntent().getSerializableExtra("orders");
            // A missing orders list leaves the passenger list empty; the header is still shown.
            if (orders != null) {
                for (OrdersManagementResult.Data order : orders) {
                    passengers.add(formatPassenger(order.getUserName(), order.getPassagerCount(), order.getMobile()));
                }
            }
        } else {
            LastOrdersManagementResult.Data.Trip lastTrip = (LastOrdersManagementResult.Data.Trip) getIntent().getSerializableExtra("lastTrip");
            // Without lastTrip each header field becomes an empty string rather than null before
            // Tools.getTextData formats it.
            start = lastTrip == null ? "" : lastTrip.getScheduleBeginning();
            target = lastTrip == null ? "" : lastTrip.getScheduleTerminal();
            time = lastTrip == null ? "" : lastTrip.getScheduleStartTime();
            plate = lastTrip == null ? "" : lastTrip.getPlateNumber();
            ArrayList<LastOrdersManagementResult.Data.List> lastOrders = (ArrayList<LastOrdersManagementResult.Data.List>) getIntent().getSerializableExtra("lastOrders");
            if (lastOrders != null) {
                for (LastOrdersManagementResult.Data.List order : lastOrders) {
                    passengers.add(formatPassenger(order.getUserName(), order.getPassagerCount(), order.getMobile()));
                }
            }
        }

        // Hyphens are removed from both place names; e.g. start "A-B" and target "C" give "AB →
        // C".
        tv_travel_guidance_route.setText(Tools.getTextData(start).replace("-", "") + " → " + Tools.getTextData(target).replace("-", ""));
        tv_travel_guidance_time.setText("出发时间: " + Tools.getTextData(time));
        tv_travel_guidance_plate.setText("车牌号码: " + Tools.getTextData(plate));
        // Each passenger string becomes one row through the item layout; ArrayAdapter given only a
        // layout expects that layout to be a TextView.
        lv_travel_guidance.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_travel_guidance_item, passengers));
    }

    /**
     * One passenger: name (or the phone when there is none), seats and phone.
     */
    private String formatPassenger(String name, String count, String mobile) {
        // An empty or null name is replaced by the formatted phone, so such a row starts and ends
        // with the phone; the seat count goes through Tools.getNumberData and is followed by 人.
        return (TextUtils.isEmpty(name) ? Tools.getTextData(mobile) : name)
                + "    乘客人数: " + Tools.getNumberData(count) + "人"
                + "    " + Tools.getTextData(mobile);
    }

    /**
     * Opens the screen for a trip from its details and its orders. context must be an Activity,
     * because overridePendingTransition applies the fade right after startActivity.
     */
    public static void launch(Activity context, ItineraryDetailsResult.Data data, ArrayList<OrdersManagementResult.Data> orders) {
        Intent intent = new Intent(context, TravelGuidanceActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("orders", orders);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Works like the other overload, but for the last trip and its orders; onCreate reads these
     * only when "data" is absent.
     */
    public static void launch(Activity context, LastOrdersManagementResult.Data.Trip lastTrip, ArrayList<LastOrdersManagementResult.Data.List> lastOrders) {
        Intent intent = new Intent(context, TravelGuidanceActivity.class);
        intent.putExtra("lastTrip", lastTrip);
        intent.putExtra("lastOrders", lastOrders);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
