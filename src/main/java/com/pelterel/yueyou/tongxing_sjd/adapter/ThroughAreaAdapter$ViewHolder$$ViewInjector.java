/*
 * Binds the single text view of a route-area row holder: inject looks it up by id as a required
 * view and casts it to TextView, and reset sets it back to null.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ThroughAreaAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.adapter.ThroughAreaAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_through_area_item, "field 'tv_through_area_item'");
    target.tv_through_area_item = (TextView) view;
  }

  public static void reset(com.pelterel.yueyou.tongxing_sjd.adapter.ThroughAreaAdapter.ViewHolder target) {
    target.tv_through_area_item = null;
  }
}
