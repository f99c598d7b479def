/*
 * Binds the itinerary details screen's views from a source object into the activity's fields and
 * clears them again. inject() looks up each layout id through the finder and casts it to the
 * field's widget type. For the back button, the cancel button and the orders button it also
 * attaches a click listener that forwards to the activity's single onClick(View). reset() is the
 * counterpart: it nulls every field that inject() filled, in the same order.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.pelterel.yueyou.tongxing_sjd.R;

public class ItineraryDetailsActivity$$ViewInjector {
  /**
   * findRequiredView fails with the supplied description text when the id is missing from the
   * source, so every binding here is mandatory. The descriptions name the field, and for the
   * clickable views the onClick method as well.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.ItineraryDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // All three click listeners delegate to the same target.onClick, which tells the views apart
    // by id. Any new clickable view therefore also needs a case added there.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    // This view gets no listener; it is cast straight to TextView without going through the shared
    // view variable.
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.mv_itinerary_details_map, "field 'mv_itinerary_details_map'");
    target.mv_itinerary_details_map = (MapView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_start, "field 'tv_itinerary_details_start'");
    target.tv_itinerary_details_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_target, "field 'tv_itinerary_details_target'");
    target.tv_itinerary_details_target = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_time, "field 'tv_itinerary_details_time'");
    target.tv_itinerary_details_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_number, "field 'tv_itinerary_details_number'");
    target.tv_itinerary_details_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_vehicle, "field 'tv_itinerary_details_vehicle'");
    target.tv_itinerary_details_vehicle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_price, "field 'tv_itinerary_details_price'");
    target.tv_itinerary_details_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_remarks, "field 'tv_itinerary_details_remarks'");
    target.tv_itinerary_details_remarks = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_cancel, "field 'tv_itinerary_details_cancel' and method 'onClick'");
    target.tv_itinerary_details_cancel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_orders, "field 'tv_itinerary_details_orders' and method 'onClick'");
    target.tv_itinerary_details_orders = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    target.ll_itinerary_details_bt = (LinearLayout) finder.findRequiredView(source, R.id.ll_itinerary_details_bt, "field 'll_itinerary_details_bt'");
    view = finder.findRequiredView(source, R.id.ll_itinerary_details_through, "field 'll_itinerary_details_through'");
    target.ll_itinerary_details_through = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_details_through, "field 'tv_itinerary_details_through'");
    target.tv_itinerary_details_through = (TextView) view;
  }

  /**
   * Only the fields are cleared here. Listeners attached in inject() stay on the views themselves.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.ItineraryDetailsActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.mv_itinerary_details_map = null;
    target.tv_itinerary_details_start = null;
    target.tv_itinerary_details_target = null;
    target.tv_itinerary_details_time = null;
    target.tv_itinerary_details_number = null;
    target.tv_itinerary_details_vehicle = null;
    target.tv_itinerary_details_price = null;
    target.tv_itinerary_details_remarks = null;
    target.tv_itinerary_details_cancel = null;
    target.tv_itinerary_details_orders = null;
    target.ll_itinerary_details_bt = null;
    target.ll_itinerary_details_through = null;
    target.tv_itinerary_details_through = null;
  }
}
