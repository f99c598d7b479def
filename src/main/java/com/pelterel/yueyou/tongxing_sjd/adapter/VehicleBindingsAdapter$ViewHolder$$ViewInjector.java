/*
 * Binds the four view fields of a VehicleBindingsAdapter.ViewHolder to widgets found in a source
 * view, and unbinds them again. inject looks up each widget by resource id through the ButterKnife
 * finder and casts it to the field's type. reset sets every field back to null so the holder stops
 * referencing the row's views.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class VehicleBindingsAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final VehicleBindingsAdapter.ViewHolder target, Object source)
  {
    // The description string lets the finder name the field when the id is missing from the
    // layout, and each cast must match the widget class used in the layout.
    target.tv_vehicle_bindings_title = (TextView) finder.findRequiredView(source, R.id.tv_vehicle_bindings_title, "field 'tv_vehicle_bindings_title'");
    target.iv_vehicle_bindings_img = (RoundImageView) finder.findRequiredView(source, R.id.iv_vehicle_bindings_img, "field 'iv_vehicle_bindings_img'");
    target.ll_vehicle_bindings_normal = (LinearLayout) finder.findRequiredView(source, R.id.ll_vehicle_bindings_normal, "field 'll_vehicle_bindings_normal'");
    target.rl_vehicle_bindings_img = (RelativeLayout) finder.findRequiredView(source, R.id.rl_vehicle_bindings_img, "field 'rl_vehicle_bindings_img'");
  }

  public static void reset(VehicleBindingsAdapter.ViewHolder target)
  {
    target.tv_vehicle_bindings_title = null;
    target.iv_vehicle_bindings_img = null;
    target.ll_vehicle_bindings_normal = null;
    target.rl_vehicle_bindings_img = null;
  }
}
