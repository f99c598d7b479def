/*
 * Binds a route row's seven text views into a CommonStrokeAdapter.ViewHolder by resource id, and
 * clears them again. inject looks up each view through the Finder as a required view, so a missing
 * id fails with the quoted field description, then casts it to TextView. reset nulls the same
 * seven fields so the holder no longer references the row's views.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class CommonStrokeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonStrokeAdapter.ViewHolder target, Object source) {
    // One local is reused for every lookup. Each cast fails if the layout has a different view
    // type at that id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_start, "field 'tv_common_stroke_start'");
    target.tv_common_stroke_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_target, "field 'tv_common_stroke_target'");
    target.tv_common_stroke_target = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_license_plate, "field 'tv_common_stroke_license_plate'");
    target.tv_common_stroke_license_plate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_person, "field 'tv_common_stroke_person'");
    target.tv_common_stroke_person = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_price, "field 'tv_common_stroke_price'");
    target.tv_common_stroke_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_edit, "field 'tv_common_stroke_edit'");
    target.tv_common_stroke_edit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_stroke_delete, "field 'tv_common_stroke_delete'");
    target.tv_common_stroke_delete = (TextView) view;
  }
  /**
   * Must cover the same fields as inject, so adding a view to the holder means editing both
   * methods.
   */
  public static void reset(CommonStrokeAdapter.ViewHolder target) {
    target.tv_common_stroke_start = null;
    target.tv_common_stroke_target = null;
    target.tv_common_stroke_license_plate = null;
    target.tv_common_stroke_person = null;
    target.tv_common_stroke_price = null;
    target.tv_common_stroke_edit = null;
    target.tv_common_stroke_delete = null;
  }
}
