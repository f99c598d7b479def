/*
 * Binds the eight views of one resale-entry row to its holder. inject looks up each id through the
 * finder in a fixed order (time, price, remarks, seat, route, avatar, name, reserve button) and
 * casts the view to its field's type. reset sets all eight fields back to null. A missing id in
 * the inflated layout makes the required lookup fail instead of leaving a field unset.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class SystemResaleOrderMiniAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.adapter.SystemResaleOrderMiniAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_time, "field 'tv_system_resale_item_time'");
    target.tv_system_resale_item_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_price, "field 'tv_system_resale_item_price'");
    target.tv_system_resale_item_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_remarks, "field 'tv_system_resale_item_remarks'");
    target.tv_system_resale_item_remarks = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_seat, "field 'tv_system_resale_item_seat'");
    target.tv_system_resale_item_seat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_through, "field 'tv_system_resale_item_through'");
    target.tv_system_resale_item_through = (TextView) view;
    // The avatar is cast to RoundImageView, so the layout must use that view type under this id or
    // the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.riv_system_resale_item_head, "field 'riv_system_resale_item_head'");
    target.riv_system_resale_item_head = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_name, "field 'tv_system_resale_item_name'");
    target.tv_system_resale_item_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_item_reserve, "field 'tv_system_resale_item_reserve'");
    target.tv_system_resale_item_reserve = (TextView) view;
  }

  /**
   * Clears every reference that inject set, so the holder keeps no views after it is unbound.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.adapter.SystemResaleOrderMiniAdapter.ViewHolder target) {
    target.tv_system_resale_item_time = null;
    target.tv_system_resale_item_price = null;
    target.tv_system_resale_item_remarks = null;
    target.tv_system_resale_item_seat = null;
    target.tv_system_resale_item_through = null;
    target.riv_system_resale_item_head = null;
    target.tv_system_resale_item_name = null;
    target.tv_system_resale_item_reserve = null;
  }
}
