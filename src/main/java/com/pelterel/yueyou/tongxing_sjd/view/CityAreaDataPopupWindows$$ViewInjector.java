/*
 * Binds the single list view of the city-area popup: inject finds mlv_area_data in the inflated
 * layout through the finder and stores it, and reset sets the field back to null.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class CityAreaDataPopupWindows$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelterel.yueyou.tongxing_sjd.view.CityAreaDataPopupWindows target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlv_area_data, "field 'mlv_area_data'");
    target.mlv_area_data = (ListView) view;
  }

  public static void reset(com.pelterel.yueyou.tongxing_sjd.view.CityAreaDataPopupWindows target) {
    target.mlv_area_data = null;
  }
}
