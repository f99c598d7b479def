/*
 * Binds the six view fields of TemplateActivity to the views found by id in source, and sends
 * clicks on the return icon and the two template buttons to TemplateActivity.onClick. Every lookup
 * is required, so inject must run after the activity's layout is set. reset clears the same six
 * fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class TemplateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TemplateActivity target, Object source) {
    View view;
    // The message names both the field and the method, so a failed required lookup reports which
    // binding had no view. The single View local is reused for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    // No click listener is attached here, because only the field is bound for the title.
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.tv_template_name, "field 'tv_template_name'");
    target.tv_template_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_template_photograph, "field 'tv_template_photograph' and method 'onClick'");
    target.tv_template_photograph = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_template_local, "field 'tv_template_local' and method 'onClick'");
    target.tv_template_local = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.iv_template_img = (ImageView) finder.findRequiredView(source, R.id.iv_template_img, "field 'iv_template_img'");
  }

  /**
   * Nulls exactly the fields that inject assigned. The click listeners already set on the views
   * are not touched.
   */
  public static void reset(TemplateActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_template_name = null;
    target.tv_template_photograph = null;
    target.tv_template_local = null;
    target.iv_template_img = null;
  }
}
