/*
 * Binds the six views of an order row to the matching ViewHolder fields, and unbinds them again.
 * inject looks up each id through the ButterKnife finder, which fails with the given field name
 * when the layout lacks that view, then casts the result to the field's type. reset nulls the same
 * six fields, so the holder drops its references to the row.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class OrdersRecordsMiniAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrdersRecordsMiniAdapter.ViewHolder target, Object source) {
    View view;
    // The cast after this lookup expects the layout to declare riv_record_mini_img as a
    // RoundImageView; any other view type throws ClassCastException at bind time.
    view = finder.findRequiredView(source, R.id.riv_record_mini_img, "field 'riv_record_mini_img'");
    target.riv_record_mini_img = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_record_mini_name, "field 'tv_record_mini_name'");
    target.tv_record_mini_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_mini_source, "field 'tv_record_mini_source'");
    target.tv_record_mini_source = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_mini_status, "field 'tv_record_mini_status'");
    target.tv_record_mini_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_mini_time, "field 'tv_record_mini_time'");
    target.tv_record_mini_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_mini_number, "field 'tv_record_mini_number'");
    target.tv_record_mini_number = (TextView) view;
  }

  public static void reset(OrdersRecordsMiniAdapter.ViewHolder target) {
    target.riv_record_mini_img = null;
    target.tv_record_mini_name = null;
    target.tv_record_mini_source = null;
    target.tv_record_mini_status = null;
    target.tv_record_mini_time = null;
    target.tv_record_mini_number = null;
  }
}
