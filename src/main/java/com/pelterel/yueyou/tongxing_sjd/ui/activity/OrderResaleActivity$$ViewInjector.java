/*
 * Connects OrderResaleActivity to its layout. inject looks up nine views by id in source, casts
 * each to its widget type and stores it in the matching activity field. It also gives the return
 * icon and the two tab containers click listeners that forward to target.onClick, which tells them
 * apart by view id. reset sets the same nine fields back to null. inject needs the content view to
 * exist, and the fields hold views only between inject and reset.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * OrderResaleActivity injector for ButterKnife.
 *
 * @see ButterKnife
 */
public class OrderResaleActivity$$ViewInjector {

  /**
   * Bind annotated fields and methods in the specified {@link android.app.Activity}. The current content
   * {@link android.view.View} is used as the view root.
   *
   * @param target Target activity for field binding.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.OrderResaleActivity target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source; the
    // description string only names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // The listener captures the final target, so each click reaches the activity that was
    // injected; a layout view of the wrong widget type would already have failed at the cast
    // above.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order_system_resale, "field 'll_order_system_resale' and method 'onClick'");
    target.ll_order_system_resale = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_system_resale, "field 'tv_order_system_resale'");
    target.tv_order_system_resale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_system_resale_line, "field 'tv_order_system_resale_line'");
    target.tv_order_system_resale_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order_acquaintance_transfer, "field 'll_order_acquaintance_transfer' and method 'onClick'");
    target.ll_order_acquaintance_transfer = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_acquaintance_transfer, "field 'tv_order_acquaintance_transfer'");
    target.tv_order_acquaintance_transfer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_acquaintance_transfer_line, "field 'tv_order_acquaintance_transfer_line'");
    target.tv_order_acquaintance_transfer_line = (TextView) view;
    // The ViewPager gets no listener here; the activity attaches its adapter and page listener
    // itself.
    view = finder.findRequiredView(source, R.id.vp_order_details, "field 'vp_order_details'");
    target.vp_order_details = (ViewPager) view;
  }

  /**
   * Reset all {@code @InjectView} fields in the specified {@link android.app.Activity}.
   *
   * @param target Target activity for field binding.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.OrderResaleActivity target) {
    // Only fields are cleared; the click listeners set on the views stay attached.
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.ll_order_system_resale = null;
    target.tv_order_system_resale = null;
    target.tv_order_system_resale_line = null;
    target.ll_order_acquaintance_transfer = null;
    target.tv_order_acquaintance_transfer = null;
    target.tv_order_acquaintance_transfer_line = null;
    target.vp_order_details = null;
  }
}
