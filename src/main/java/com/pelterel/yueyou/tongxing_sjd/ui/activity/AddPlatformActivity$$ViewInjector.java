/*
 * Binds the add-platform screen's views to the activity's fields and routes their clicks to the
 * activity. inject looks up each required view by id in the source and casts it to the field's
 * declared type. For the five clickable views (return arrow, avatar image, plate prefix text, next
 * button, region text), it also installs a listener that forwards to the activity's single
 * onClick. reset nulls the same nine fields. inject has to run after the layout is set, because
 * findRequiredView expects every listed id to be present.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class AddPlatformActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddPlatformActivity target, Object source) {
    View view;
    // The quoted description is what findRequiredView reports if the id is absent from the source,
    // naming both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    // The cast assumes the layout declares this id as an ImageView; any other widget type fails
    // here with a ClassCastException.
    target.iv_top_common_return = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Every listener installed here calls the same target.onClick, which tells the views
          // apart by their id.
          target.onClick(p0);
        }
      });
    // The title and the three text-entry views get no listener; they are only stored so the
    // activity can read or set their text.
    target.tv_top_common_title = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.riv_add_upload_head, "field 'riv_add_upload_head' and method 'onClick'");
    target.riv_add_upload_head = (com.pelterel.yueyou.tongxing_sjd.view.RoundImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_add_real_name = (android.widget.EditText) finder.findRequiredView(source, R.id.et_add_real_name, "field 'et_add_real_name'");
    target.et_add_identity_card_number = (android.widget.EditText) finder.findRequiredView(source, R.id.et_add_identity_card_number, "field 'et_add_identity_card_number'");
    view = finder.findRequiredView(source, R.id.tv_add_license_plate_number, "field 'tv_add_license_plate_number' and method 'onClick'");
    target.tv_add_license_plate_number = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_add_license_plate_number = (android.widget.EditText) finder.findRequiredView(source, R.id.et_add_license_plate_number, "field 'et_add_license_plate_number'");
    view = finder.findRequiredView(source, R.id.tv_add_next, "field 'tv_add_next' and method 'onClick'");
    target.tv_add_next = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_agent_region, "field 'tv_add_agent_region' and method 'onClick'");
    target.tv_add_agent_region = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Undoes inject by dropping every view reference it stored; the activity's code must not touch
   * these fields after this runs.
   */
  public static void reset(AddPlatformActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.riv_add_upload_head = null;
    target.et_add_real_name = null;
    target.et_add_identity_card_number = null;
    target.tv_add_license_plate_number = null;
    target.et_add_license_plate_number = null;
    target.tv_add_next = null;
    target.tv_add_agent_region = null;
  }
}
