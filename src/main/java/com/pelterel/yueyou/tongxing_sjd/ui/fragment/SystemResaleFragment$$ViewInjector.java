/*
 * Binds SystemResaleFragment's four fields to views of its layout by id. It attaches a click
 * listener to the confirm view that forwards to the fragment's onClick, and reset nulls the
 * fields.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class SystemResaleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SystemResaleFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_system_resale_price, "field 'tv_system_resale_price'");
    target.tv_system_resale_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_system_resale_price, "field 'et_system_resale_price'");
    target.et_system_resale_price = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_system_resale_sure, "field 'tv_system_resale_sure' and method 'onClick'");
    target.tv_system_resale_sure = (TextView) view;
    // The listener keeps a reference to the target so that clicks go to onClick(View).
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_system_resale_prompt, "field 'tv_system_resale_prompt'");
    target.tv_system_resale_prompt = (TextView) view;
  }

  public static void reset(SystemResaleFragment target) {
    // The listener set in inject is left in place.
    target.tv_system_resale_price = null;
    target.et_system_resale_price = null;
    target.tv_system_resale_sure = null;
    target.tv_system_resale_prompt = null;
  }
}
