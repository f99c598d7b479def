/*
 * Binds the two views of a resale-order row holder: inject looks each one up by id through the
 * finder and casts it to its field type, and reset sets both fields back to null.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

public class SystemResaleOrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is a required one, so an inflated layout that lacks either id fails here instead
   * of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.adapter.SystemResaleOrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_resale_order_item_title, "field 'tv_resale_order_item_title'");
    target.tv_resale_order_item_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_resale_order_item, "field 'mlv_resale_order_item'");
    target.mlv_resale_order_item = (MyListView) view;
  }

  public static void reset(com.pelterel.yueyou.tongxing_sjd.adapter.SystemResaleOrderAdapter.ViewHolder target) {
    target.tv_resale_order_item_title = null;
    target.mlv_resale_order_item = null;
  }
}
