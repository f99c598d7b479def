/*
 * Connects the add/edit common stroke screen's layout to the fields of
 * AddAndEditCommonStrokeActivity and sends its taps to that activity's single onClick method.
 * inject looks up each view by id in source through the finder, stores it in the matching field,
 * and gives the clickable ones a listener. reset clears those same fields again. inject has to run
 * before the activity touches any of these fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class AddAndEditCommonStrokeActivity$$ViewInjector {
  /**
   * The local view is reused for each lookup. findRequiredView passes the description string so
   * that a missing id can be reported against the field or method that needs it. Because every
   * lookup is required, a layout without one of these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.ui.activity.AddAndEditCommonStrokeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // The back arrow, start, target, number, vehicle and sure views all forward to target.onClick,
    // which switches on the view id. The vehicle view has no case in that switch, so a tap on it
    // does nothing there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_start, "field 'tv_edit_stroke_start' and method 'onClick'");
    target.tv_edit_stroke_start = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_target, "field 'tv_edit_stroke_target' and method 'onClick'");
    target.tv_edit_stroke_target = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_number, "field 'tv_edit_stroke_number' and method 'onClick'");
    target.tv_edit_stroke_number = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_vehicle, "field 'tv_edit_stroke_vehicle' and method 'onClick'");
    target.tv_edit_stroke_vehicle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The price and remarks inputs, the price prompt text and its line are only stored; none of
    // them gets a click listener.
    target.et_edit_stroke_price = (EditText) finder.findRequiredView(source, R.id.et_edit_stroke_price, "field 'et_edit_stroke_price'");
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_price_prompt, "field 'tv_edit_stroke_price_prompt'");
    target.tv_edit_stroke_price_prompt = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_edit_stroke_price_prompt_line, "field 'v_edit_stroke_price_prompt_line'");
    target.v_edit_stroke_price_prompt_line = view;
    target.et_edit_stroke_remarks = (EditText) finder.findRequiredView(source, R.id.et_edit_stroke_remarks, "field 'et_edit_stroke_remarks'");
    view = finder.findRequiredView(source, R.id.tv_edit_stroke_sure, "field 'tv_edit_stroke_sure' and method 'onClick'");
    target.tv_edit_stroke_sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the eleven fields that inject assigned. It does not remove the click
   * listeners from the views themselves.
   */
  public static void reset(com.pelterel.yueyou.tongxing_sjd.ui.activity.AddAndEditCommonStrokeActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_edit_stroke_start = null;
    target.tv_edit_stroke_target = null;
    target.tv_edit_stroke_number = null;
    target.tv_edit_stroke_vehicle = null;
    target.et_edit_stroke_price = null;
    target.tv_edit_stroke_price_prompt = null;
    target.v_edit_stroke_price_prompt_line = null;
    target.et_edit_stroke_remarks = null;
    target.tv_edit_stroke_sure = null;
  }
}
