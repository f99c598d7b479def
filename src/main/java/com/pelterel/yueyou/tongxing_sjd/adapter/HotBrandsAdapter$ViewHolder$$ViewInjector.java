/*
 * Binds the brand image and name views into a HotBrandsAdapter.ViewHolder by id; reset nulls both
 * fields so the holder drops its references to the views.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class HotBrandsAdapter$ViewHolder$$ViewInjector {
  /**
   * Both lookups are required, so a missing id makes the Finder fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final HotBrandsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hot_brands_img, "field 'iv_hot_brands_img'");
    target.iv_hot_brands_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hot_brands_name, "field 'tv_hot_brands_name'");
    target.tv_hot_brands_name = (TextView) view;
  }
  public static void reset(HotBrandsAdapter.ViewHolder target) {
    target.iv_hot_brands_img = null;
    target.tv_hot_brands_name = null;
  }
}
