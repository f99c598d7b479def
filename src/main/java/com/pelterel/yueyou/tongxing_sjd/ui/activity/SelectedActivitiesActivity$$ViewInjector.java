/*
 * Binds the selected-activities screen's three view fields. inject looks up each view by id in the
 * given source, casts it to the field's widget type and sends back-button clicks to the activity's
 * onClick. reset clears the same three fields so the activity no longer holds the views.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectedActivitiesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.SelectedActivitiesActivity target, Object source) {
    View view;
    // The description names both the field and the onClick method. findRequiredView reports it if
    // this id is absent from the source's layout.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // The clicked view is passed through, so onClick can branch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptlv_selected_activities, "field 'ptlv_selected_activities'");
    target.ptlv_selected_activities = (PullToRefreshListView) view;
  }

  /**
   * Nulls exactly the fields that inject filled.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.SelectedActivitiesActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.ptlv_selected_activities = null;
  }
}
