/*
 * Binds the owner audit screen's twelve views for ButterKnife. inject finds each id in source
 * through the finder, casts it to the field's type and assigns it on target. The return image, the
 * top right text and the audit button also get listeners that all forward to target.onClick, so
 * one method handles every click by view id. reset clears the same twelve fields, and because
 * findRequiredView throws on a missing id, inject must run after the layout is set.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class OwnerAuditActivity$$ViewInjector
{
  /**
   * Only three views are clickable here; the other nine are just stored, so adding a click target
   * means adding a listener like the ones below.
   */
  public static void inject(ButterKnife.Finder finder, final OwnerAuditActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
    target.iv_top_common_return = (ImageView) view;
    // target is final so the anonymous listeners can capture it; each of the three forwards the
    // clicked view unchanged.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
    // Clicks here reach the customer service branch of onClick.
    view = finder.findRequiredView(source, R.id.tv_top_common_right, "field 'tv_top_common_right' and method 'onClick'");
    target.tv_top_common_right = (TextView) view;
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.tv_owner_audit_prompt = (TextView) finder.findRequiredView(source, R.id.tv_owner_audit_prompt, "field 'tv_owner_audit_prompt'");
    view = finder.findRequiredView(source, R.id.tv_owner_audit_reason, "field 'tv_owner_audit_reason'");
    target.tv_owner_audit_reason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_owner_audit_prompt_mini, "field 'tv_owner_audit_prompt_mini'");
    target.tv_owner_audit_prompt_mini = (TextView) view;
    // Clicks here reach the audit button branch of onClick, which acts on the stored status.
    view = finder.findRequiredView(source, R.id.tv_owner_audit_bt, "field 'tv_owner_audit_bt' and method 'onClick'");
    target.tv_owner_audit_bt = (TextView) view;
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.iv_owner_audit_img = (ImageView) finder.findRequiredView(source, R.id.iv_owner_audit_img, "field 'iv_owner_audit_img'");
    view = finder.findRequiredView(source, R.id.tv_owner_audit_line, "field 'tv_owner_audit_line'");
    target.tv_owner_audit_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_owner_audit_circular, "field 'iv_owner_audit_circular'");
    target.iv_owner_audit_circular = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_owner_audit_result, "field 'tv_owner_audit_result'");
    target.tv_owner_audit_result = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_owner_audit_deposit_prompt, "field 'tv_owner_audit_deposit_prompt'");
    target.tv_owner_audit_deposit_prompt = (TextView) view;
  }

  /**
   * Nulls each field so the activity stops holding view references after unbinding.
   */
  public static void reset(OwnerAuditActivity target)
  {
    target.iv_top_common_return = null;
    target.tv_top_common_title = null;
    target.tv_top_common_right = null;
    target.tv_owner_audit_prompt = null;
    target.tv_owner_audit_reason = null;
    target.tv_owner_audit_prompt_mini = null;
    target.tv_owner_audit_bt = null;
    target.iv_owner_audit_img = null;
    target.tv_owner_audit_line = null;
    target.iv_owner_audit_circular = null;
    target.tv_owner_audit_result = null;
    target.tv_owner_audit_deposit_prompt = null;
  }
}
