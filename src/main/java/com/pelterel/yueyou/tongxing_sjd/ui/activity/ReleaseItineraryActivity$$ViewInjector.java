/*
 * Binds the views of ReleaseItineraryActivity's layout to its fields and routes their clicks, in
 * the form ButterKnife uses for generated injectors. inject looks up each id through the Finder on
 * the source, casts the view to the field's type and stores it on the target. Fourteen of the
 * views also get a listener that forwards the click to the activity's single onClick(View), which
 * then branches on the view id. The title, the price and remarks inputs, and the price prompt text
 * and line are only bound. reset nulls the same nineteen fields that inject fills.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ReleaseItineraryActivity$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this) in the activity's onCreate, after setContentView,
   * because every lookup here expects its view to exist already in source.
   */
  public static void inject(ButterKnife.Finder finder, final ReleaseItineraryActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description rather than returning null when the id is
    // missing. The local view is reused so the same reference can be stored and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // Each listener is a new anonymous class that holds the final target and passes the clicked
    // view on unchanged. The activity's onClick switches on view.getId(), so the id decides the
    // action, not which listener fired.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title is bound without a listener; the activity sets its text in initView.
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_start, "field 'tv_release_itinerary_start' and method 'onClick'");
    target.tv_release_itinerary_start = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_common_stroke, "field 'tv_release_itinerary_common_stroke' and method 'onClick'");
    target.tv_release_itinerary_common_stroke = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_target, "field 'tv_release_itinerary_target' and method 'onClick'");
    target.tv_release_itinerary_target = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_single, "field 'tv_release_itinerary_single' and method 'onClick'");
    target.tv_release_itinerary_single = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_repeat, "field 'tv_release_itinerary_repeat' and method 'onClick'");
    target.tv_release_itinerary_repeat = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_single_time, "field 'tv_release_itinerary_single_time' and method 'onClick'");
    target.tv_release_itinerary_single_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_number, "field 'tv_release_itinerary_number' and method 'onClick'");
    target.tv_release_itinerary_number = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_vehicle, "field 'tv_release_itinerary_vehicle' and method 'onClick'");
    target.tv_release_itinerary_vehicle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The price input is only bound. Its text is read and trimmed at the start of every onClick
    // and checked when publishing, not on each keystroke.
    target.et_release_itinerary_price = (EditText) finder.findRequiredView(source, R.id.et_release_itinerary_price, "field 'et_release_itinerary_price'");
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_price_prompt, "field 'tv_release_itinerary_price_prompt'");
    target.tv_release_itinerary_price_prompt = (TextView) view;
    // The prompt line is stored as a plain View, so no cast is needed. The activity hides it
    // together with the prompt text when no line is found.
    view = finder.findRequiredView(source, R.id.v_release_itinerary_price_prompt_line, "field 'v_release_itinerary_price_prompt_line'");
    target.v_release_itinerary_price_prompt_line = view;
    // Remarks are only bound; the activity sends them with the trip only when they are non-empty.
    target.et_release_itinerary_remarks = (EditText) finder.findRequiredView(source, R.id.et_release_itinerary_remarks, "field 'et_release_itinerary_remarks'");
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_confirmation_release, "field 'tv_release_itinerary_confirmation_release' and method 'onClick'");
    target.tv_release_itinerary_confirmation_release = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_start_time, "field 'tv_release_itinerary_start_time' and method 'onClick'");
    target.tv_release_itinerary_start_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_repeat_time, "field 'tv_release_itinerary_repeat_time' and method 'onClick'");
    target.tv_release_itinerary_repeat_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_release_itinerary_top, "field 'iv_release_itinerary_top' and method 'onClick'");
    target.iv_release_itinerary_top = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_release_itinerary_through, "field 'tv_release_itinerary_through' and method 'onClick'");
    target.tv_release_itinerary_through = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, but leaves the click listeners attached to the views.
   * After this call, any activity code that reads these fields finds null.
   */
  public static void reset(ReleaseItineraryActivity target) {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_release_itinerary_start = null;
    target.tv_release_itinerary_common_stroke = null;
    target.tv_release_itinerary_target = null;
    target.tv_release_itinerary_single = null;
    target.tv_release_itinerary_repeat = null;
    target.tv_release_itinerary_single_time = null;
    target.tv_release_itinerary_number = null;
    target.tv_release_itinerary_vehicle = null;
    target.et_release_itinerary_price = null;
    target.tv_release_itinerary_price_prompt = null;
    target.v_release_itinerary_price_prompt_line = null;
    target.et_release_itinerary_remarks = null;
    target.tv_release_itinerary_confirmation_release = null;
    target.tv_release_itinerary_start_time = null;
    target.tv_release_itinerary_repeat_time = null;
    target.iv_release_itinerary_top = null;
    target.tv_release_itinerary_through = null;
  }
}
