/*
 * Binds the title, the prompt and the nested order list of one LastOrdersManagementAdapter row to
 * its ViewHolder fields by resource ID, casting each view. reset sets those three fields back to
 * null. Each ID must exist in the source, because findRequiredView fails otherwise.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

public class LastOrdersManagementAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LastOrdersManagementAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_orders_item_title, "field 'tv_orders_item_title'");
        target.tv_orders_item_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_orders_item_prompt, "field 'tv_orders_item_prompt'");
        target.tv_orders_item_prompt = (TextView) view;
        view = finder.findRequiredView(source, R.id.mlv_orders_item, "field 'mlv_orders_item'");
        target.mlv_orders_item = (MyListView) view;
    }

    public static void reset(LastOrdersManagementAdapter.ViewHolder target) {
        target.tv_orders_item_title = null;
        target.tv_orders_item_prompt = null;
        target.mlv_orders_item = null;
    }
}
