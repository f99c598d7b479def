/*
 * Binds CommonStrokeActivity's annotated view fields to the views in its layout. Clicks on the
 * return icon, the right-hand title text and the add area all go to the activity's single onClick,
 * which tells them apart by view id. inject must run after the layout is set and before any field
 * is used. reset clears the same five fields so no view stays referenced after teardown.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommonStrokeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonStrokeActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted text
    // names the field and method for that failure message.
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
    view = finder.findRequiredView(source, R.id.tv_top_common_right, "field 'tv_top_common_right' and method 'onClick'");
    target.tv_top_common_right = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_common_stroke_add, "field 'll_common_stroke_add' and method 'onClick'");
    target.ll_common_stroke_add = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ptlv_common_stroke = (PullToRefreshListView) finder.findRequiredView(source, R.id.ptlv_common_stroke, "field 'ptlv_common_stroke'");
  }

  /**
   * Nulls exactly the fields inject filled, so the two lists must stay in step when a binding is
   * added or removed.
   */
  public static void reset(CommonStrokeActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_top_common_right = null;
    target.ll_common_stroke_add = null;
    target.ptlv_common_stroke = null;
  }
}
