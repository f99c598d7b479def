/*
 * Binds ConfirmationReleaseActivity's title-bar views and seven summary text views to the views in
 * its layout. Clicks on the return icon go to the activity's onClick. Only the return icon gets a
 * listener; the summary views are filled in by the activity and take no input. inject must run
 * once the layout is set, and reset clears the same nine fields afterwards.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ConfirmationReleaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmationReleaseActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so each id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_confirmation_release_start = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_start, "field 'tv_confirmation_release_start'");
    target.tv_confirmation_release_target = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_target, "field 'tv_confirmation_release_target'");
    target.tv_confirmation_release_time = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_time, "field 'tv_confirmation_release_time'");
    target.tv_confirmation_release_person = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_person, "field 'tv_confirmation_release_person'");
    target.tv_confirmation_release_vehicle = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_vehicle, "field 'tv_confirmation_release_vehicle'");
    target.tv_confirmation_release_price = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_price, "field 'tv_confirmation_release_price'");
    target.tv_confirmation_release_remarks = (TextView) finder.findRequiredView(source, R.id.tv_confirmation_release_remarks, "field 'tv_confirmation_release_remarks'");
  }

  /**
   * Nulls every field inject assigned, so adding a binding means adding its reset here too.
   */
  public static void reset(ConfirmationReleaseActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_confirmation_release_start = null;
    target.tv_confirmation_release_target = null;
    target.tv_confirmation_release_time = null;
    target.tv_confirmation_release_person = null;
    target.tv_confirmation_release_vehicle = null;
    target.tv_confirmation_release_price = null;
    target.tv_confirmation_release_remarks = null;
  }
}
