/*
 * Binds and releases the three views of the car-brand popup: inject looks each id up in the
 * inflated layout through the finder, casts the view and stores it in the popup's field, and reset
 * sets those fields back to null. findRequiredView fails with the given field description if an id
 * is not in the layout.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class ChooseCarBrandsPopupWindows$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.view.ChooseCarBrandsPopupWindows target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_car_brands_list, "field 'lv_select_car_brands_list'");
    target.lv_select_car_brands_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = (TextView) view;
    view = finder.findRequiredView(source, R.id.csb_select_car_brands, "field 'csb_select_car_brands'");
    target.csb_select_car_brands = (ChooseCarBrandsSideBar) view;
  }

  public static void reset(com.pelterel.yueyou.tongxing_sjd.view.ChooseCarBrandsPopupWindows target) {
    target.lv_select_car_brands_list = null;
    target.tv_dialog = null;
    target.csb_select_car_brands = null;
  }
}
