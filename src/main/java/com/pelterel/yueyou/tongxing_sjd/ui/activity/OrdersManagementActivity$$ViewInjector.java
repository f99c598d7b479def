/*
 * Binds the order-management screen's views to the activity. inject looks up each required view by
 * id in the given source, casts it and stores it in the matching activity field. It also wires
 * three of those views so their clicks reach the activity's single onClick handler. reset sets
 * every field inject filled back to null, so it undoes the binding and lets the views be released.
 * inject must run after the layout is set: each lookup is required, and the finder fails on an id
 * it cannot find, using the quoted description to name the missing field.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Static helper with no state of its own; all of its work is done on the target passed in.
 */
public class OrdersManagementActivity$$ViewInjector {
    /**
     * The same local variable is reused for every lookup, so each click listener must be set right
     * after its own lookup and before the variable is reassigned.
     */
    public static void inject(ButterKnife.Finder finder, final OrdersManagementActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
        target.iv_top_common_return = (ImageView) view;
        // The listener captures the final target and passes the clicked view through, so onClick
        // can tell the return icon, the record link and the prompt apart by id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
        target.tv_top_common_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_top_common_right, "field 'tv_top_common_right' and method 'onClick'");
        target.tv_top_common_right = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orders_management_start, "field 'tv_orders_management_start'");
        target.tv_orders_management_start = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_target, "field 'tv_orders_management_target'");
        target.tv_orders_management_target = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_license_plate, "field 'tv_orders_management_license_plate'");
        target.tv_orders_management_license_plate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_price, "field 'tv_orders_management_price'");
        target.tv_orders_management_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_person, "field 'tv_orders_management_person'");
        target.tv_orders_management_person = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_time, "field 'tv_orders_management_time'");
        target.tv_orders_management_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_seat, "field 'tv_orders_management_seat'");
        target.tv_orders_management_seat = (TextView) view;
        // The pull-to-refresh wrapper is stored as it is; the activity takes the inner ListView
        // from it later.
        view = finder.findRequiredView(source, R.id.ptlv_orders_management, "field 'ptlv_orders_management'");
        target.ptlv_orders_management = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_management_prompt, "field 'tv_orders_management_prompt' and method 'onClick'");
        target.tv_orders_management_prompt = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_orders_management_content, "field 'll_orders_management_content'");
        target.ll_orders_management_content = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_orders_management_data, "field 'll_orders_management_data'");
        target.ll_orders_management_data = (LinearLayout) view;
    }

    /**
     * Nulls all fourteen fields that inject set; the click listeners already attached to the views
     * are not removed here.
     */
    public static void reset(OrdersManagementActivity target) {
        target.iv_top_common_return = null;
        target.tv_top_common_title = null;
        target.tv_top_common_right = null;
        target.tv_orders_management_start = null;
        target.tv_orders_management_target = null;
        target.tv_orders_management_license_plate = null;
        target.tv_orders_management_price = null;
        target.tv_orders_management_person = null;
        target.tv_orders_management_time = null;
        target.tv_orders_management_seat = null;
        target.ptlv_orders_management = null;
        target.tv_orders_management_prompt = null;
        target.ll_orders_management_content = null;
        target.ll_orders_management_data = null;
    }
}
