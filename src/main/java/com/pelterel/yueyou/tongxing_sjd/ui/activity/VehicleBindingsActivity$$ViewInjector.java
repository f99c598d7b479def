/*
 * Binds the vehicle binding screen's twelve views to the activity's fields and sends clicks from
 * seven of them to the activity's one onClick method. The activity calls inject through
 * ButterKnife.inject after it sets its layout, so every id can be found. The reset method nulls
 * the same twelve fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyGridView;

/**
 * Provides automatic view binding for an injection target.  Do not modify.
 */
public class VehicleBindingsActivity$$ViewInjector {
  /**
   * The finder looks up each id in source, which is the activity itself. Each description string
   * names the field and method being bound, and ButterKnife uses it in its error when a required
   * view is missing. Fields must be assigned here before the activity's initView touches them.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.VehicleBindingsActivity target, Object source) {
    View view;
    // The shared view variable is reused for every view that needs both a field assignment and a
    // click listener; views without a listener are cast and assigned in one step.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // All seven listeners forward to the same target.onClick, which tells the buttons apart
          // by switching on the view id.
          target.onClick(p0);
        }
      });
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.tv_top_common_right, "field 'tv_top_common_right' and method 'onClick'");
    target.tv_top_common_right = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choose_car_brands, "field 'tv_choose_car_brands' and method 'onClick'");
    target.tv_choose_car_brands = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_car_selection, "field 'tv_car_selection' and method 'onClick'");
    target.tv_car_selection = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_boarding_time, "field 'tv_boarding_time' and method 'onClick'");
    target.tv_boarding_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_vehicle_bindings_info = (EditText) finder.findRequiredView(source, R.id.et_vehicle_bindings_info, "field 'et_vehicle_bindings_info'");
    view = finder.findRequiredView(source, R.id.iv_vehicle_bindings_info_fork, "field 'iv_vehicle_bindings_info_fork' and method 'onClick'");
    target.iv_vehicle_bindings_info_fork = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mgv_vehicle_bindings = (MyGridView) finder.findRequiredView(source, R.id.mgv_vehicle_bindings, "field 'mgv_vehicle_bindings'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_bindings_sure, "field 'tv_vehicle_bindings_sure' and method 'onClick'");
    target.tv_vehicle_bindings_sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The top layout is kept as a plain View without a cast, because the field is declared as View
    // and serves only as an anchor for the guide popup.
    view = finder.findRequiredView(source, R.id.i_vehicle_bindings_top, "field 'i_vehicle_bindings_top'");
    target.i_vehicle_bindings_top = view;
    target.ll_choose_car_info = (LinearLayout) finder.findRequiredView(source, R.id.ll_choose_car_info, "field 'll_choose_car_info'");
  }

  /**
   * Nulls each field that inject assigned, so the target no longer refers to these views; the
   * click listeners set on the views are not removed here.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.VehicleBindingsActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_top_common_right = null;
    target.tv_choose_car_brands = null;
    target.tv_car_selection = null;
    target.tv_boarding_time = null;
    target.et_vehicle_bindings_info = null;
    target.iv_vehicle_bindings_info_fork = null;
    target.mgv_vehicle_bindings = null;
    target.tv_vehicle_bindings_sure = null;
    target.i_vehicle_bindings_top = null;
    target.ll_choose_car_info = null;
  }
}
