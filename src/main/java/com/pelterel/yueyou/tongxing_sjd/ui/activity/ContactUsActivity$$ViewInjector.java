/*
 * Binds ContactUsActivity's return icon, title and phone text view to its layout and routes
 * return-icon clicks to the activity's onClick; reset nulls the same three fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ContactUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactUsActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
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
    target.tv_contact_us_phone = (TextView) finder.findRequiredView(source, R.id.tv_contact_us_phone, "field 'tv_contact_us_phone'");
  }

  /**
   * Must null every field inject set, keeping the two lists matched.
   */
  public static void reset(ContactUsActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_contact_us_phone = null;
  }
}
