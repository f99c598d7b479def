/*
 * Binds the date text and the selection image of a repeat-date row to the ViewHolder fields by id,
 * failing with the field name if either view is missing. reset clears both fields again.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class RepeatStartDateAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RepeatStartDateAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repeat_item_name, "field 'tv_repeat_item_name'");
    target.tv_repeat_item_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_repeat_item_img, "field 'iv_repeat_item_img'");
    target.iv_repeat_item_img = (ImageView) view;
  }

  public static void reset(RepeatStartDateAdapter.ViewHolder target) {
    target.tv_repeat_item_name = null;
    target.iv_repeat_item_img = null;
  }
}
