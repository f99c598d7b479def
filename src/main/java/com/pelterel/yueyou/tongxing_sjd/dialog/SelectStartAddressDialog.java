/*
 * Shows a bottom-anchored dialog where the user picks a starting province, city and district on
 * three cascading wheels, each filled from the same line-list service. The static getDialog
 * factory puts the preset start values and the destination filter into the arguments. onCreateView
 * reads them and calls getProvince. Its listener fills the province wheel and calls getCityData,
 * whose success in turn calls getAreaData, so each level loads only after the one above it.
 * provinceData, cityData and districtData hold the current selection: they are sent as request
 * filters, used to preselect rows, and handed to the confirm callback only when all three are
 * non-empty.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.AreaArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.CityArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.ProvinceArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

import rx.Observable;

public class SelectStartAddressDialog extends DialogFragment {

    /**
     * Each wheel stays invisible until its list has loaded, and is hidden again while the level
     * above scrolls or when a load fails.
     */
    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_district;

    /**
     * These lists are rebuilt in place on every response and deduplicated by the name used for
     * their level, so a wheel index maps directly to a list index.
     */
    private ArrayList<LineResult.Data> provinceList;
    private ArrayList<LineResult.Data> cityList;
    private ArrayList<LineResult.Data> districtList;


    /**
     * These are replaced in onCreateView by the start arguments, then overwritten by whichever row
     * each load or scroll settles on; an empty value makes the confirm button reject the
     * selection.
     */
    private String provinceData = "";
    private String cityData = "";
    private String districtData = "";

    /**
     * This is optional: when it is null, confirm just dismisses.
     */
    private OnClickListenerInterface onClickListenerInterface;

    /**
     * A new adapter is built on every load, and each stays null until its first load, which is why
     * the scroll listeners null-check them.
     */
    private CityArrayWheelAdapter cityArrayWheelAdapter;
    private ProvinceArrayWheelAdapter provinceArrayWheelAdapter;
    private AreaArrayWheelAdapter areaArrayWheelAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉dialog的边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //可否取消
        getDialog().setCancelable(true);

        // With a null parent the root's layout params are dropped; the width is set in onStart.
        View view = inflater.inflate(R.layout.dialog_start_select_address, null);

        View sure = view.findViewById(R.id.tv_start_address_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Levels are checked top-down, and the first empty one shows its toast and closes
                // the dialog without calling the listener.
                if (Tools.isEmpty(provinceData)) {
                    ToastUtils.showToast("选择省份无效");
                    dismiss();
                } else if (Tools.isEmpty(cityData)) {
                    ToastUtils.showToast("选择城市无效");
                    dismiss();
                } else if (Tools.isEmpty(districtData)) {
                    ToastUtils.showToast("选择区域无效");
                    dismiss();
                } else {
                    if (onClickListenerInterface != null) {
                        onClickListenerInterface.confirm(provinceData, cityData, districtData);
                    }
                    dismiss();
                }
            }
        });

        View cancel = view.findViewById(R.id.tv_start_address_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        wv_province = (WheelView) view.findViewById(R.id.wv_start_address_province);
        wv_city = (WheelView) view.findViewById(R.id.wv_start_address_city);
        wv_district = (WheelView) view.findViewById(R.id.wv_start_address_district);

        // End values must be read before getProvince, because every request adds them as filters;
        // getString returns null for an absent key, and TextUtils.isEmpty treats that as empty.
        endProvince = getArguments().getString("endProvince");
        endCity = getArguments().getString("endCity");
        endRegion = getArguments().getString("endRegion");

        // These start values are only preferences: each load replaces them with the matching row,
        // or with row 0 when nothing matches.
        provinceData = getArguments().getString("startProvince");
        cityData = getArguments().getString("startCity");
        districtData = getArguments().getString("startRegion");

        getProvince();

        // Each onNext makes its own wheel visible once data arrive.
        wv_city.setVisibility(View.INVISIBLE);
        wv_province.setVisibility(View.INVISIBLE);
        wv_district.setVisibility(View.INVISIBLE);

        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        wv_district.setVisibleItems(5);

        wv_province.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Lower wheels are hidden while scrolling because their rows belong to the
                // previous province until getCityData reloads them.
                wv_city.setVisibility(View.INVISIBLE);
                wv_district.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // A current item outside the list (for example before any load, or an empty wheel)
                // leaves the selection unchanged.
                if ((newValue < 0) || (newValue >= provinceList.size())) {
                    return;
                }
                provinceData = provinceList.get(newValue).getBeginProvince();
                // The old province's city and district no longer apply until the new lists load.
                cityData = "";
                districtData = "";
                if (provinceArrayWheelAdapter != null) {
                    // The text of the row now centered, together with its adapter, is passed to
                    // Tools.setTextViewSize.
                    String currentText = provinceArrayWheelAdapter.getItemText(wv_province.getCurrentItem()).toString();
                    Tools.setTextViewSize(currentText, provinceArrayWheelAdapter);
                }
                // Reloads cities for the new province, which then reloads districts; with cityData
                // cleared, the city wheel lands on row 0.
                getCityData();
            }
        });

        wv_city.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wv_district.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if ((newValue < 0) || (newValue >= cityList.size())) {
                    return;
                }
                cityData = cityList.get(newValue).getBeginCity();
                // Clearing this means getDefArea finds no match, so the reloaded district wheel
                // selects row 0, and that row's region becomes the selection.
                districtData = "";
                if (cityArrayWheelAdapter != null) {
                    String currentText = cityArrayWheelAdapter.getItemText(wv_city.getCurrentItem()).toString();
                    Tools.setTextViewSize(currentText, cityArrayWheelAdapter);
                }
                getAreaData();
            }
        });

        wv_district.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                if ((newValue < 0) || (newValue >= districtList.size())) {
                    return;
                }
                // This is the bottom level, so settling here updates only districtData and makes
                // no request.
                districtData = districtList.get(newValue).getBeginRegion();
                if (areaArrayWheelAdapter != null) {
                    String currentText = areaArrayWheelAdapter.getItemText(wv_district.getCurrentItem()).toString();
                    Tools.setTextViewSize(currentText, areaArrayWheelAdapter);
                }
            }
        });

        return view;
    }

    /**
     * Fetches lines for the current province and city, collapses them to distinct regions, shows
     * the district wheel and preselects districtData or row 0.
     */
    private void getAreaData() {
        HttpManager httpManager = HttpManager.getInstance();
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String str) {
                LineResult result = new Gson().fromJson(str, LineResult.class);
                // An empty result goes through this listener's own onError with code -2001, so the
                // wheel is hidden just as on a network failure.
                if (result.isEmpty()) {
                    onError(new ErrorInfo("数据错误", -2001));
                    return;
                }
                if (districtList == null) {
                    districtList = new ArrayList<LineResult.Data>();
                } else {
                    districtList.clear();
                }
                districtList.addAll(result.getData());
                // The pairwise pass keeps the first occurrence of each region. For regions
                // [A,B,A,C,B]: i=0 removes the A at index 2, giving [A,B,C,B]; i=1 removes the B
                // at index 3, giving [A,B,C]. Walking j downward means a removal only shifts
                // elements that were already compared.
                for (int i = 0; i < districtList.size() - 1; i++) {
                    for (int j = districtList.size() - 1; j > i; j--) {
                        if (districtList.get(j).getBeginRegion().equals(districtList.get(i).getBeginRegion())) {
                            districtList.remove(j);
                        }
                    }
                }

                wv_district.setVisibility(View.VISIBLE);
                areaArrayWheelAdapter = new AreaArrayWheelAdapter(getActivity(), districtList, true);
                wv_district.setViewAdapter(areaArrayWheelAdapter);
                // districtData is rewritten from the chosen row, so after a load it always names
                // an entry that exists in the list.
                int defIndex = getDefArea(districtData, districtList);
                districtData = districtList.get(defIndex).getBeginRegion();
                wv_district.setCurrentItem(defIndex);
                areaArrayWheelAdapter.setCurrentIndex(defIndex);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // After a failure the wheel is hidden, and districtData keeps whatever it held;
                // following a city scroll that is "", which confirm rejects.
                wv_district.setVisibility(View.INVISIBLE);
            }
        };
        // The cast throws ClassCastException unless the host activity is an RxAppCompatActivity.
        SimpleApi<String> api = new SimpleApi<String>(listener, (RxAppCompatActivity) getActivity()) {
            @Override
            protected Observable<String> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                // District lookup filters by both chosen levels. The three end parameters are sent
                // together, and only when endProvince is non-empty, even if endCity or endRegion
                // is empty.
                build.addParam("beginProvince", provinceData);
                build.addParam("beginCity", cityData);
                if (!TextUtils.isEmpty(endProvince)) {
                    build.addParam("endProvince", endProvince);
                    build.addParam("endCity", endCity);
                    build.addParam("endRegion", endRegion);
                }
                return methods.lineList(build.getParmsRequestBody(false));
            }

            @Override
            protected void init() {
                // Loads run with no progress indicator; the hidden wheels are the only sign that a
                // request is pending.
                setShowProgress(false);
                setBaseUrl("https://line-service.example:8080/p/comm/");
            }
        };
        httpManager.doHttpDeal(api, getActivity());

    }

    /**
     * These are the destination filter applied to every request; they stay "" only if onCreateView
     * never runs.
     */
    private String endProvince = "";
    private String endCity = "";
    private String endRegion = "";

    /**
     * Sends no begin parameters, so the response covers every line matching the end filter, and
     * provinces are taken from it.
     */
    private void getProvince() {
        HttpManager httpManager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(provinceListener, (RxAppCompatActivity) getActivity()) {
            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                if (!TextUtils.isEmpty(endProvince)) {
                    build.addParam("endProvince", endProvince);
                    build.addParam("endCity", endCity);
                    build.addParam("endRegion", endRegion);
                }
                return methods.lineList(build.getParmsRequestBody(false));
            }

            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://line-service.example:8080/p/comm/");
            }
        };
        httpManager.doHttpDeal(api, getActivity());
    }

    /**
     * Unlike the city and district levels, an empty province result shows a toast and closes the
     * whole dialog, since nothing below it can load.
     */
    HttpOnNextListener<String> provinceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String str) {

            LineResult result = new Gson().fromJson(str, LineResult.class);
            if (result.isEmpty()) {
                ToastUtils.showToast("获取城市数据失败");
                dismiss();
                return;
            }
            if (provinceList == null) {
                provinceList = new ArrayList<LineResult.Data>();
            } else {
                provinceList.clear();
            }
            provinceList.addAll(result.getData());
            // This is the same first-occurrence dedupe as the district list, keyed on province.
            for (int i = 0; i < provinceList.size() - 1; i++) {
                for (int j = provinceList.size() - 1; j > i; j--) {
                    if (provinceList.get(j).getBeginProvince().equals(provinceList.get(i).getBeginProvince())) {
                        provinceList.remove(j);
                    }
                }
            }

            wv_province.setVisibility(View.VISIBLE);
            provinceArrayWheelAdapter = new ProvinceArrayWheelAdapter(getActivity(), provinceList, true);
            wv_province.setViewAdapter(provinceArrayWheelAdapter);
            // Selects the preset start province if present, otherwise row 0, then stores that
            // row's name.
            int defProvince = getDefList(provinceData, provinceList);
            provinceData = provinceList.get(defProvince).getBeginProvince();
            wv_province.setCurrentItem(defProvince);
            provinceArrayWheelAdapter.setCurrentIndex(defProvince);
            // The province must be settled before this call, because getCityData sends
            // provinceData as its filter.
            getCityData();

        }
    };

    /**
     * Fetches lines for the current province only (plus the end filter), then collapses them to
     * distinct cities.
     */
    private void getCityData() {
        HttpManager httpManager = HttpManager.getInstance();
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String str) {
                LineResult result = new Gson().fromJson(str, LineResult.class);
                if (result.isEmpty()) {
                    onError(new ErrorInfo("数据错误", -2001));
                    return;
                }
                if (cityList == null) {
                    cityList = new ArrayList<LineResult.Data>();
                } else {
                    cityList.clear();
                }
                cityList.addAll(result.getData());
                for (int i = 0; i < cityList.size() - 1; i++) {
                    for (int j = cityList.size() - 1; j > i; j--) {
                        if (cityList.get(j).getBeginCity().equals(cityList.get(i).getBeginCity())) {
                            cityList.remove(j);
                        }
                    }
                }

                wv_city.setVisibility(View.VISIBLE);
                cityArrayWheelAdapter = new CityArrayWheelAdapter(getActivity(), cityList, true);
                wv_city.setViewAdapter(cityArrayWheelAdapter);
                // After a province scroll cityData is "", so this falls to row 0; on the first
                // load it picks the preset start city if present.
                int defCity = getDefCity(cityData, cityList);
                cityData = cityList.get(defCity).getBeginCity();
                wv_city.setCurrentItem(defCity);
                cityArrayWheelAdapter.setCurrentIndex(defCity);
                // districtData is not cleared on this path, so on the first load the preset start
                // region can still be matched.
                getAreaData();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                wv_city.setVisibility(View.INVISIBLE);
                // The district wheel is hidden too, because it can no longer reload without a
                // city.
                wv_district.setVisibility(View.INVISIBLE);
            }
        };
        SimpleApi<String> api = new SimpleApi<String>(listener, (RxAppCompatActivity) getActivity()) {
            @Override
            protected Observable<String> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginProvince", provinceData);
                if (!TextUtils.isEmpty(endProvince)) {
                    build.addParam("endProvince", endProvince);
                    build.addParam("endCity", endCity);
                    build.addParam("endRegion", endRegion);
                }
                return methods.lineList(build.getParmsRequestBody(false));
            }

            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://line-service.example:8080/p/comm/");
            }
        };
        httpManager.doHttpDeal(api, getActivity());
    }

    /**
     * Runs a linear scan that keeps the last matching index and returns 0 when nothing matches,
     * including a null or "" target. After dedupe there is at most one match, for example "Y" in
     * [X,Y,Z] gives 1.
     */
    private int getDefCity(String cityData, ArrayList<LineResult.Data> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBeginCity().equals(cityData)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * This is the same scan keyed on region, with 0 as the fallback.
     */
    private int getDefArea(String districtData, ArrayList<LineResult.Data> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBeginRegion().equals(districtData)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * This is the same scan keyed on province, with 0 as the fallback.
     */
    private int getDefList(String provinceData, ArrayList<LineResult.Data> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBeginProvince().equals(provinceData)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Any argument may be null. A null start value falls back to row 0, and a null endProvince
     * drops all end filters.
     */
    public static SelectStartAddressDialog getDialog(String startProvince, String startCity, String startRegion,
                                                     String endProvince, String endCity, String endRegion) {
        SelectStartAddressDialog selectAddressDialog = new SelectStartAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("startProvince", startProvince);
        bundle.putString("startCity", startCity);
        bundle.putString("startRegion", startRegion);
        bundle.putString("endProvince", endProvince);
        bundle.putString("endCity", endCity);
        bundle.putString("endRegion", endRegion);
        selectAddressDialog.setArguments(bundle);
        return selectAddressDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置获取dialog的width、height属性
        int width = dm.widthPixels;
        // Stretches the window to the full display width while keeping its current height, then
        // pins it to the bottom centre.
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); //此处可以设置dialog显示的位置
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state; on re-creation the arguments bundle supplies the start
        // and end values again.
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the three chosen names, in province, city, district order, only when none of them
     * is empty.
     */
    public interface OnClickListenerInterface {
        void confirm(String provinceD, String cityD, String districtD);
    }

    /**
     * Replaces any earlier listener, and must be set before the user confirms for the selection to
     * be delivered.
     */
    public void setOnClicklistener(OnClickListenerInterface listenerInterface) {
        this.onClickListenerInterface = listenerInterface;
    }
}
