package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * OrdersRecordsActivity injector for ButterKnife.
 *
 * @see ButterKnife
 */
public class OrdersRecordsActivity$$ViewInjector {

  /**
   * Bind annotated fields and methods in the specified {@link android.app.Activity}. The current content
   * {@link android.view.View} is used as the view root.
   *
   * @param target Target activity for field binding.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.OrdersRecordsActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptlv_orders_record, "field 'ptlv_orders_record'");
    target.ptlv_orders_record = (PullToRefreshListView) view;
    // tv_top_common_right is bound only as a click target with no field, so reset has nothing to
    // clear for it. onClick does nothing for this view's id.
    view = finder.findRequiredView(source, R.id.tv_top_common_right, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reset all {@code @InjectView} fields in the specified {@link android.app.Activity}.
   *
   * @param target Target activity for field binding.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.OrdersRecordsActivity target) {
    // Only the three fields are cleared. The listeners set in inject stay attached to the views.
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.ptlv_orders_record = null;
  }
}
