/*
 * Binds the order record detail screen's views for ButterKnife. inject looks up each of twelve
 * view ids in source through the finder, casts the result to the matching field's type and stores
 * it on target. It also sends clicks on the return image to target.onClick, and reset sets the
 * same twelve fields back to null. inject needs the layout in place first, because
 * findRequiredView throws when an id is absent, with the quoted description naming the field in
 * the message.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class OrdersRecordsDetailsActivity$$ViewInjector
{
  /**
   * The casts assume the layout's widget types match the fields; riv_record_detail_img, for
   * example, must be a RoundImageView or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final OrdersRecordsDetailsActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // target is final so this anonymous listener can capture it; every click on the return image
    // goes to the activity's shared onClick, which switches on the view id.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.riv_record_detail_img, "field 'riv_record_detail_img'");
    target.riv_record_detail_img = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_name, "field 'tv_record_detail_name'");
    target.tv_record_detail_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_source, "field 'tv_record_detail_source'");
    target.tv_record_detail_source = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_status, "field 'tv_record_detail_status'");
    target.tv_record_detail_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_start, "field 'tv_record_detail_start'");
    target.tv_record_detail_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_target, "field 'tv_record_detail_target'");
    target.tv_record_detail_target = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_time, "field 'tv_record_detail_time'");
    target.tv_record_detail_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_phone, "field 'tv_record_detail_phone'");
    target.tv_record_detail_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_person, "field 'tv_record_detail_person'");
    target.tv_record_detail_person = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_record_detail_price, "field 'tv_record_detail_price'");
    target.tv_record_detail_price = (TextView) view;
  }

  /**
   * Drops every view reference set by inject, so the activity no longer holds them once it is
   * unbound.
   */
  public static void reset(OrdersRecordsDetailsActivity target)
  {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.riv_record_detail_img = null;
    target.tv_record_detail_name = null;
    target.tv_record_detail_source = null;
    target.tv_record_detail_status = null;
    target.tv_record_detail_start = null;
    target.tv_record_detail_target = null;
    target.tv_record_detail_time = null;
    target.tv_record_detail_phone = null;
    target.tv_record_detail_person = null;
    target.tv_record_detail_price = null;
  }
}
