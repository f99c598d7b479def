/*
 * Binds the title text and the nested resale list of a LastSystemResaleOrderAdapter row to its
 * ViewHolder fields by resource ID, failing if either is missing from the layout. reset sets both
 * fields back to null.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

public class LastSystemResaleOrderAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LastSystemResaleOrderAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_resale_order_item_title, "field 'tv_resale_order_item_title'");
        target.tv_resale_order_item_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.mlv_resale_order_item, "field 'mlv_resale_order_item'");
        target.mlv_resale_order_item = (MyListView) view;
    }

    public static void reset(LastSystemResaleOrderAdapter.ViewHolder target) {
        target.tv_resale_order_item_title = null;
        target.mlv_resale_order_item = null;
    }
}
