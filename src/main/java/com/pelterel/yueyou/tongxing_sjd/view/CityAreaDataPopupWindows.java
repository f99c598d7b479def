/*
 * Shows a popup on the right, half the screen wide, that lists area names and reports the one
 * tapped. The list given to the constructor or to setAreaList reaches the adapter only when
 * showPopupWindow opens the window. A tap closes the popup and passes the chosen string to
 * OnCityAreaDataClickListener.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.CityAreaDataAdapter;

import java.util.ArrayList;

public class CityAreaDataPopupWindows extends SupportPopupWindow implements AdapterView.OnItemClickListener {


    @InjectView(R.id.mlv_area_data)
    ListView mlv_area_data;

    private Context context;
    private View conentView;
    private ArrayList<String> areaList;
    private CityAreaDataAdapter cityAreaDataAdapter;


    /**
     * The width is half the display width, so a display 1080 pixels wide gives a 540-pixel popup.
     */
    public CityAreaDataPopupWindows(Activity context, ArrayList<String> areaList) {
        conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_city_area_data_popupwindow, null);
        ButterKnife.inject(this, conentView);
        this.context = context;
        this.areaList = areaList;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w / 2);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationRightFade);
    }

    /**
     * Only stores the reference; the adapter sees the new list the next time showPopupWindow opens
     * the window.
     */
    public void setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
    }

    /**
     * The first call creates the adapter and registers this popup as its click listener; later
     * calls hand the current list to the existing adapter and refresh it.
     */
    private void initData() {
        if (cityAreaDataAdapter == null) {
            cityAreaDataAdapter = new CityAreaDataAdapter(context, areaList);
            mlv_area_data.setAdapter(cityAreaDataAdapter);
            mlv_area_data.setOnItemClickListener(this);
        } else {
            cityAreaDataAdapter.setList(areaList);
            cityAreaDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, int top) {
        // If the popup is open it is dismissed instead; top is the vertical offset used with
        // right-edge gravity.
        if (!this.isShowing()) {
            initData();
            this.showAtLocation(parent, Gravity.RIGHT, 0, top);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void dismiss() {

        super.dismiss();
    }

    public interface OnCityAreaDataClickListener {
        void getAreaData(String areaData);

    }

    private OnCityAreaDataClickListener onCityAreaDataClickListener;

    public void setOnCityAreaDataClickListener(OnCityAreaDataClickListener onCityAreaDataClickListener) {
        this.onCityAreaDataClickListener = onCityAreaDataClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps are ignored while the list is empty. The popup is dismissed before the callback
        // runs, and the listener must already be set.
        if (areaList.size() > 0) {
            dismiss();
            onCityAreaDataClickListener.getAreaData(areaList.get(position));
        }
    }
}
