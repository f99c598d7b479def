/*
 * Binds the title TextView and the nested MyListView of an itinerary row holder, and nulls them on
 * reset.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

public class ItineraryManagementAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description if either id is absent, so both fields are
   * set after inject.
   */
  public static void inject(ButterKnife.Finder finder, final ItineraryManagementAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_itinerary_item_title, "field 'tv_itinerary_item_title'");
    target.tv_itinerary_item_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_itinerary_management_item, "field 'mlv_itinerary_management_item'");
    target.mlv_itinerary_management_item = (MyListView) view;
  }

  public static void reset(ItineraryManagementAdapter.ViewHolder target) {
    target.tv_itinerary_item_title = null;
    target.mlv_itinerary_management_item = null;
  }
}
