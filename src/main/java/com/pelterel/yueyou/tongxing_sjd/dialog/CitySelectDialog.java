/*
 * A bottom-anchored dialog fragment that loads the cities of one province from the server and lets
 * the user pick one on a wheel. Create it with getDialog so the province and preselected city ids
 * are in its arguments. onCreateView reads them and starts the request, keeping the wheel
 * invisible until a non-empty list arrives. The response fills cityList and selects the
 * preselected or first city. Each scroll stop then updates the chosen name and id, which the
 * confirm button passes to the listener set through setOnClicklistener.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.CashCityArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.RegionResult;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

import rx.Observable;

public class CitySelectDialog extends DialogFragment {
    private OnClickListenerInterface onClickListenerInterface;
    private WheelView wv_city;
    /**
     * Filled only by a successful response, and null before that.
     */
    private ArrayList<RegionResult.Data> cityList;
    private CashCityArrayWheelAdapter cashCityArrayWheelAdapter;
    /**
     * Name and id of the current choice. cityId starts as the preselected id from the arguments
     * and is replaced once data arrives or the wheel settles.
     */
    private String cityData;
    private String cityId;
    private String provinceId;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View inflate = inflater.inflate(R.layout.dialog_city_name, null);
        inflate.findViewById(R.id.tv_city_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports nothing until a load or a scroll has set a city name, and the
                // dialog closes either way.
                if (onClickListenerInterface != null) {
                    if (cityData != null)
                        onClickListenerInterface.confirm(cityData, cityId);
                }
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getArguments must not be null here, so the fragment has to come from getDialog or
        // otherwise carry these two keys.
        provinceId = getArguments().getString("provinceId");
        cityId = getArguments().getString("cityId");

        wv_city = (WheelView) inflate.findViewById(R.id.wv_city);
        getCityData();

        // Hidden until the response arrives; onNext makes it visible and onError hides it again.
        wv_city.setVisibility(View.INVISIBLE);
        wv_city.setVisibleItems(5);
        wv_city.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // The range check keeps the index within the loaded list before the name and id
                // are read.
                if (newValue >= 0 && newValue < cityList.size()) {
                    cityData = cityList.get(newValue).getRegionName();
                    cityId = cityList.get(newValue).getId();
                    if (cashCityArrayWheelAdapter != null) {
                        String currentText = (String) cashCityArrayWheelAdapter.getItemText(wv_city.getCurrentItem());
                        Tools.setTextViewSize(currentText, cashCityArrayWheelAdapter);
                    }
                }
            }
        });
        return inflate;
    }


    private void getCityData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String t) {
                // An empty parsed result is routed to onError, which hides the wheel and leaves
                // the previous choice untouched.
                RegionResult result = new Gson().fromJson(t, RegionResult.class);
                if (result.isEmpty()) {
                    onError(new ErrorInfo("数据错误", -2001));
                } else {
                    // A later load clears and refills the same list object instead of replacing
                    // it.
                    if (cityList == null) {
                        cityList = result.getData();
                    } else {
                        cityList.clear();
                        cityList.addAll(result.getData());
                    }
                    wv_city.setVisibility(View.VISIBLE);

                    cashCityArrayWheelAdapter = new CashCityArrayWheelAdapter(getActivity(), cityList);
                    wv_city.setViewAdapter(cashCityArrayWheelAdapter);

                    int defCity = 0;
                    // Without a preselected city the first entry is chosen. Otherwise the matching
                    // entry is used, which falls back to index 0 when the id is not in the list;
                    // the id then follows the entry, so name and id agree.
                    if (Tools.isEmpty(cityId)) {
                        cityId = cityList.get(0).getId();
                        cityData = cityList.get(0).getRegionName();
                    } else {
                        defCity = getDefCity(cityId, cityList);
                        cityId = cityList.get(defCity).getId();
                        cityData = cityList.get(defCity).getRegionName();
                    }
                    // The wheel and the adapter's current index are both set, so they start in
                    // step on the chosen row.
                    wv_city.setCurrentItem(defCity);
                    cashCityArrayWheelAdapter.setCurrentIndex(defCity);
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                wv_city.setVisibility(View.INVISIBLE);

            }
        }, (RxAppCompatActivity) getActivity()) {
            @Override
            protected void init() {
                // The request runs without a progress indicator and posts the province id as
                // provinceCode to regionList.
                setShowProgress(false);
                setBaseUrl("https://www.app.example:8080/p/comm/");
            }

            @Override
            protected Observable<String> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("provinceCode", provinceId);
                return methods.regionList(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, getActivity());
    }

    /**
     * Scans the whole list and keeps the last index whose id equals data. For ids A, B, C, data B
     * returns 1 and data Z returns 0. An id that appears twice resolves to its later position.
     */
    private int getDefCity(String data, ArrayList<RegionResult.Data> list) {
        int i = 0, def = 0;
        for (RegionResult.Data d : list) {
            if (d.getId().equals(data))
                def = i;
            i++;
        }
        return def;
    }
    /**
     * Factory that stores both ids as arguments; a city id that Tools.isEmpty accepts makes the
     * first city the default once data loads.
     */
    public static CitySelectDialog getDialog(String provinceId, String cityId) {
        CitySelectDialog dialog = new CitySelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityId", cityId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full screen width while keeping its current height, and pins
        // it to the bottom centre. This is done in onStart because the dialog window exists by
        // then.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public interface OnClickListenerInterface {
        void confirm(String name, String cityId);
    }

    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
