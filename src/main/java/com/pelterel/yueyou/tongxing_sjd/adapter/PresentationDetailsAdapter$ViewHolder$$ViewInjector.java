/*
 * Binds the five views of a withdrawal row (status, time, money, type and remark) to the matching
 * ViewHolder fields by id. inject fails with the given field name when the layout lacks any of
 * these views, and casts each one it finds to TextView.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class PresentationDetailsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PresentationDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_presentation_item_status, "field 'tv_presentation_item_status'");
    target.tv_presentation_item_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_presentation_item_time, "field 'tv_presentation_item_time'");
    target.tv_presentation_item_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_presentation_item_money, "field 'tv_presentation_item_money'");
    target.tv_presentation_item_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_presentation_item_type, "field 'tv_presentation_item_type'");
    target.tv_presentation_item_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_presentation_item_remark, "field 'tv_presentation_item_remark'");
    target.tv_presentation_item_remark = (TextView) view;
  }

  /**
   * Nulls all five fields, so the holder drops its references to the row; the fields must be
   * injected again before the holder is used.
   */
  public static void reset(PresentationDetailsAdapter.ViewHolder target) {
    target.tv_presentation_item_status = null;
    target.tv_presentation_item_time = null;
    target.tv_presentation_item_money = null;
    target.tv_presentation_item_type = null;
    target.tv_presentation_item_remark = null;
  }
}
