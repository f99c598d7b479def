/*
 * Binds the six TextViews of an income-details row holder to the views with matching ids in the
 * row, and clears them again on reset.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class IncomeDetailsAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if the id is missing from source, so
   * every holder field is guaranteed non-null after inject.
   */
  public static void inject(ButterKnife.Finder finder, final IncomeDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_income_item_start, "field 'tv_income_item_start'");
    // Each result is cast to TextView, so the layout must use a TextView (or subclass) for each of
    // these ids.
    target.tv_income_item_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_item_target, "field 'tv_income_item_target'");
    target.tv_income_item_target = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_item_time, "field 'tv_income_item_time'");
    target.tv_income_item_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_item_money, "field 'tv_income_item_money'");
    target.tv_income_item_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_item_money_details, "field 'tv_income_item_money_details'");
    target.tv_income_item_money_details = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_item_money_rebate, "field 'tv_income_item_money_rebate'");
    target.tv_income_item_money_rebate = (TextView) view;
  }

  /**
   * This drops all six view references so the holder no longer keeps the row views reachable.
   */
  public static void reset(IncomeDetailsAdapter.ViewHolder target) {
    target.tv_income_item_start = null;
    target.tv_income_item_target = null;
    target.tv_income_item_time = null;
    target.tv_income_item_money = null;
    target.tv_income_item_money_details = null;
    target.tv_income_item_money_rebate = null;
  }
}
