/*
 * Binds the eleven views of one itinerary row to the fields of
 * ItineraryManagementMiniAdapter.ViewHolder, and can clear them again. inject looks up each view
 * by its resource ID in the given source and casts it to the field's type. The row layout must
 * therefore contain every ID, each with a matching widget class. reset sets the same fields back
 * to null so the holder no longer points at those views.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyGridView;

public class ItineraryManagementMiniAdapter$ViewHolder$$ViewInjector {
    /**
     * When an ID is absent, findRequiredView fails with an error that includes the given field
     * description, so a missing view is reported by field name at bind time rather than as a null
     * field later. Each cast that follows expects the layout's widget to be a TextView,
     * LinearLayout or MyGridView, as its field declares.
     */
    public static void inject(ButterKnife.Finder finder, final ItineraryManagementMiniAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_time, "field 'tv_itinerary_item_time'");
        target.tv_itinerary_item_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_number, "field 'tv_itinerary_item_number'");
        target.tv_itinerary_item_number = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_status, "field 'tv_itinerary_item_status'");
        target.tv_itinerary_item_status = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_start, "field 'tv_itinerary_item_start'");
        target.tv_itinerary_item_start = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_target, "field 'tv_itinerary_item_target'");
        target.tv_itinerary_item_target = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_license_plate, "field 'tv_itinerary_item_license_plate'");
        target.tv_itinerary_item_license_plate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_person, "field 'tv_itinerary_item_person'");
        target.tv_itinerary_item_person = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_price, "field 'tv_itinerary_item_price'");
        target.tv_itinerary_item_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_itinerary_item_place_order, "field 'll_itinerary_item_place_order'");
        target.ll_itinerary_item_place_order = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_itinerary_item_place_order, "field 'tv_itinerary_item_place_order'");
        target.tv_itinerary_item_place_order = (TextView) view;
        view = finder.findRequiredView(source, R.id.mgv_itinerary_item_imgs, "field 'mgv_itinerary_item_imgs'");
        target.mgv_itinerary_item_imgs = (MyGridView) view;
    }

    /**
     * Clears the same eleven fields that inject set, leaving the holder with only null view
     * references.
     */
    public static void reset(ItineraryManagementMiniAdapter.ViewHolder target) {
        target.tv_itinerary_item_time = null;
        target.tv_itinerary_item_number = null;
        target.tv_itinerary_item_status = null;
        target.tv_itinerary_item_start = null;
        target.tv_itinerary_item_target = null;
        target.tv_itinerary_item_license_plate = null;
        target.tv_itinerary_item_person = null;
        target.tv_itinerary_item_price = null;
        target.ll_itinerary_item_place_order = null;
        target.tv_itinerary_item_place_order = null;
        target.mgv_itinerary_item_imgs = null;
    }
}
