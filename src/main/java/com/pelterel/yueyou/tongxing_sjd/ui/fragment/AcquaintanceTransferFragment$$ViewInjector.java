/*
 * Binds the five views of the acquaintance-transfer layout to AcquaintanceTransferFragment's
 * fields, looking each one up by id in the given source. It also routes clicks on the confirm view
 * to the fragment's onClick, and reset clears those fields again.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class AcquaintanceTransferFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AcquaintanceTransferFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source and names the field in its
    // message, so a layout mismatch fails at inject time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_acquaintance_transfer_price, "field 'tv_acquaintance_transfer_price'");
    target.tv_acquaintance_transfer_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_acquaintance_transfer_price, "field 'et_acquaintance_transfer_price'");
    target.et_acquaintance_transfer_price = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_acquaintance_transfer_phone, "field 'et_acquaintance_transfer_phone'");
    target.et_acquaintance_transfer_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_acquaintance_transfer_sure, "field 'tv_acquaintance_transfer_sure' and method 'onClick'");
    target.tv_acquaintance_transfer_sure = (TextView) view;
    // The anonymous listener holds the target, so clicks reach onClick(View), which dispatches by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_acquaintance_transfer_prompt, "field 'tv_acquaintance_transfer_prompt'");
    target.tv_acquaintance_transfer_prompt = (TextView) view;
  }

  public static void reset(AcquaintanceTransferFragment target) {
    // Only the fields are cleared here, and the click listener stays on the old view.
    target.tv_acquaintance_transfer_price = null;
    target.et_acquaintance_transfer_price = null;
    target.et_acquaintance_transfer_phone = null;
    target.tv_acquaintance_transfer_sure = null;
    target.tv_acquaintance_transfer_prompt = null;
  }
}
