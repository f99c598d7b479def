/*
 * Binds AboutUsActivity's view fields to the views that the finder locates in source by resource
 * id, and routes clicks on the return button to the activity's onClick. inject has to run after
 * the views exist, because each id is looked up as a required view. reset later clears the same
 * fields, but it leaves the click listener on the view.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    // The description string names the field and the method, so if this id is missing, the
    // finder's error points at both of them.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    // The cast expects the layout view with this id to be an ImageView; any other view type throws
    // ClassCastException here.
    target.iv_top_common_return = (ImageView) view;
    // The anonymous listener captures the final target and hands it the clicked view, so the
    // activity's switch sees the return button's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_about_img, "field 'iv_about_img'");
    target.iv_about_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_about_wechat, "field 'tv_about_wechat'");
    target.tv_about_wechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_telephone, "field 'tv_about_telephone'");
    target.tv_about_telephone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_website, "field 'tv_about_website'");
    target.tv_about_website = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tv_about_version'");
    target.tv_about_version = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_company, "field 'tv_about_company'");
    target.tv_about_company = (TextView) view;
  }

  /**
   * Sets every field that inject assigned back to null, so the activity stops holding references
   * to the views.
   */
  public static void reset(AboutUsActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.iv_about_img = null;
    target.tv_about_wechat = null;
    target.tv_about_telephone = null;
    target.tv_about_website = null;
    target.tv_about_version = null;
    target.tv_about_company = null;
  }
}
