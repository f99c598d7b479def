/*
 * Binds the five views of SystemResaleOrderActivity to its fields by resource id and routes
 * back-button clicks to the activity's onClick. inject fills the fields and reset sets the same
 * fields back to null.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SystemResaleOrderActivity$$ViewInjector {
  /**
   * Each findRequiredView looks the id up in source and casts the view to the field's type. The
   * description string names the field, and for the back button also the method, so a missing view
   * can be reported.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.SystemResaleOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // The listener forwards every click to target.onClick, where the id switch decides what
    // happens.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptlv_resale_order, "field 'ptlv_resale_order'");
    target.ptlv_resale_order = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.tv_resale_start, "field 'tv_resale_start'");
    target.tv_resale_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_resale_target, "field 'tv_resale_target'");
    target.tv_resale_target = (TextView) view;
  }

  /**
   * Nulls exactly the five fields that inject assigns. The click listener stays set on the back
   * button's view.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.SystemResaleOrderActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.ptlv_resale_order = null;
    target.tv_resale_start = null;
    target.tv_resale_target = null;
  }
}
