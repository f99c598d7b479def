/*
 * Binds the settings screen's eight view fields by id from the given source, casting each to its
 * widget type. Six of them get a listener: the back icon, the version, user, about and contact
 * rows, and the logout text. Each listener forwards the clicked view to the activity's single
 * onClick, which tells them apart by id. The title and the version text are only bound. reset
 * nulls all eight fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.SettingActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and its message names this
    // field and method. Every id bound here must therefore exist in the settings layout.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // Each listener passes the clicked view on unchanged, so one handler serves all six clickable
    // views.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    target.tv_top_common_title = (TextView) view;
    // The whole version row takes the click; its inner text view, bound next, does not.
    view = finder.findRequiredView(source, R.id.rl_setting_version, "field 'rl_setting_version' and method 'onClick'");
    target.rl_setting_version = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Bound without a listener; the activity only writes the version name into it.
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'tv_setting_version'");
    target.tv_setting_version = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_setting_user, "field 'rl_setting_user' and method 'onClick'");
    target.rl_setting_user = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting_about, "field 'rl_setting_about' and method 'onClick'");
    target.rl_setting_about = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting_contact_us, "field 'rl_setting_contact_us' and method 'onClick'");
    target.rl_setting_contact_us = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The logout target is a TextView, not a row, and its click also goes to the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_setting_loginout, "field 'tv_setting_loginout' and method 'onClick'");
    target.tv_setting_loginout = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, eight in all, so the activity stops referencing its views.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.SettingActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.rl_setting_version = null;
    target.tv_setting_version = null;
    target.rl_setting_user = null;
    target.rl_setting_about = null;
    target.rl_setting_contact_us = null;
    target.tv_setting_loginout = null;
  }
}
