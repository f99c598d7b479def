/*
 * Binds the tappable container of the home user prompt popup: inject stores ll_user_pop and routes
 * its clicks to the popup's onClick, and reset only clears the field, leaving the click listener
 * on the view.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class HomeUserPopupWindows$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.view.HomeUserPopupWindows target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_user_pop, "field 'll_user_pop' and method 'onClick'");
    target.ll_user_pop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  public static void reset(com.pelterel.yueyou.tongxing_sjd.view.HomeUserPopupWindows target) {
    target.ll_user_pop = null;
  }
}
