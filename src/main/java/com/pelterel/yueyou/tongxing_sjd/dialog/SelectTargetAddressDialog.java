/*
 * Lets the user pick a destination province, city and district from three cascading wheels. The
 * lists come from the server's line-list endpoint, filtered by the start province, city and region
 * passed in the arguments. onCreateView reads the arguments and requests provinces. The province
 * response picks a default and requests cities, and the city response picks a default and requests
 * districts. Scrolling a wheel clears the lower selections and re-requests the next level. The
 * sure button hands the three strings to the registered listener only when all are non-empty, and
 * both buttons dismiss the dialog.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

public class SelectTargetAddressDialog extends DialogFragment {

    /**
     * Receiver of the confirmed selection; when it is null, confirming just dismisses.
     */
    private OnClickListenerInterface onClickListenerInterface;

    /**
     * Start point read from the arguments; sent as the begin parameters of every request and not
     * changed afterwards.
     */
    private String startProvince = "";
    private String startCity = "";
    private String startRegion = "";

    /**
     * Current destination selection. The values from the arguments act as preferred defaults, and
     * each list load overwrites them with the entry actually shown on the wheel.
     */
    private String provinceData = "";
    private String cityData = "";
    private String districtData = "";

    private WheelView wv_province;
    private WheelView wv_city;
    private WheelView wv_district;
    /**
     * Created on the first district response, then cleared and refilled on later ones; the
     * district scroll listener indexes into it.
     */
    private ArrayList<LineResult.Data> districtList;
    private AreaArrayWheelAdapter areaArrayWheelAdapter;


    /**
     * Same create-or-clear-and-refill handling as districtList, filled by the city and province
     * responses.
     */
    private ArrayList<LineResult.Data> cityList;
    private ArrayList<LineResult.Data> provinceList;

    private ProvinceArrayWheelAdapter provinceArrayWheelAdapter;
    private CityArrayWheelAdapter cityArrayWheelAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title and a transparent window background, so only the inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_target_select_address, null);

        view.findViewById(R.id.tv_target_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order province, city, district. The first empty value shows
                // its toast and dismisses without calling the listener.
                if (Tools.isEmpty(provinceData)) {
                    ToastUtils.showToast("选择省份无效");
                    SelectTargetAddressDialog.this.dismiss();
                } else if (Tools.isEmpty(cityData)) {
                    ToastUtils.showToast("选择城市无效");
                    SelectTargetAddressDialog.this.dismiss();
                } else if (Tools.isEmpty(districtData)) {
                    ToastUtils.showToast("选择区域无效");
                    SelectTargetAddressDialog.this.dismiss();
                } else {
                    if (onClickListenerInterface != null)
                        onClickListenerInterface.confirm(provinceData, cityData, districtData);
                    SelectTargetAddressDialog.this.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_target_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTargetAddressDialog.this.dismiss();
            }
        });

        // The keys match those written by the static getDialog factory, so the dialog expects to
        // be built through it.
        startProvince = getArguments().getString("startProvince");
        startCity = getArguments().getString("startCity");
        startRegion = getArguments().getString("startRegion");
        provinceData = getArguments().getString("endProvince");
        cityData = getArguments().getString("endCity");
        districtData = getArguments().getString("endRegion");

        wv_province = (WheelView) view.findViewById(R.id.wv_target_address_province);
        wv_city = (WheelView) view.findViewById(R.id.wv_target_address_city);
        wv_district = (WheelView) view.findViewById(R.id.wv_target_address_district);
        getProvince();
        // All wheels start hidden; each is shown only by its own list's success callback.
        wv_city.setVisibility(View.INVISIBLE);
        wv_province.setVisibility(View.INVISIBLE);
        wv_district.setVisibility(View.INVISIBLE);
        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        wv_district.setVisibleItems(5);
        // When a province scroll starts, city and district are hidden because they belong to the
        // province being left.
        wv_province.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                wv_city.setVisibility(View.INVISIBLE);
                wv_district.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Ignores positions outside the loaded list.
                if (newValue >= 0 && newValue < provinceList.size()) {
                    provinceData = provinceList.get(newValue).getEndProvince();
                    // The old province's city and district no longer apply until the new lists load.
                    cityData = "";
                    districtData = "";
                    if (provinceArrayWheelAdapter != null) {
                        // Re-applies the text sizing of the adapter for the newly centred item.
                        String currentText = provinceArrayWheelAdapter.getItemText(wv_province.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, provinceArrayWheelAdapter);
                    }
                    // Reloads cities for the new province; that response in turn reloads
                    // districts.
                    getCityData();
                }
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
                if (newValue >= 0 && newValue < cityList.size()) {
                    cityData = cityList.get(newValue).getEndCity();
                    // Clearing districtData makes getDefArea fall back to index 0 for the new
                    // city's districts.
                    districtData = "";
                    if (cityArrayWheelAdapter != null) {
                        String currentText = cityArrayWheelAdapter.getItemText(wv_city.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, cityArrayWheelAdapter);
                    }
                    getAreaData();
                }
            }
        });

        wv_district.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Only updates the selection; districts are the last level, so nothing further is
                // requested.
                if (newValue >= 0 && newValue < districtList.size()) {
                    districtData = districtList.get(newValue).getEndRegion();
                    if (areaArrayWheelAdapter != null) {
                        String currentText = areaArrayWheelAdapter.getItemText(wv_district.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, areaArrayWheelAdapter);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Requests lines matching the start point plus the selected end province and end city, and
     * fills the district wheel from the response.
     */
    private void getAreaData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String t) {
                LineResult result = new Gson().fromJson(t, LineResult.class);
                // An empty result goes through onError, which hides the district wheel instead of
                // showing an empty one.
                if (result.isEmpty()) {
                    onError(new ErrorInfo("数据错误", -2001));
                    return;
                }
                if (districtList == null) {
                    districtList = new ArrayList<>();
                } else {
                    districtList.clear();
                }
                districtList.addAll(result.getData());
                // Drop entries with a duplicate end region
                for (int i = 0; i < districtList.size() - 1; i++) {
                    // j walks down from the end to i+1, so a removal never shifts an index still
                    // to be visited. Example: [A,B,A,A], i=0 removes j=3 and j=2, leaving [A,B];
                    // the first occurrence is kept in its original order.
                    for (int j = districtList.size() - 1; j > i; j--) {
                        if (districtList.get(j).getEndRegion().equals(districtList.get(i).getEndRegion())) {
                            districtList.remove(j);
                        }
                    }
                }
                wv_district.setVisibility(View.VISIBLE);
                // A new adapter is built per response so the wheel reflects the refreshed list.
                areaArrayWheelAdapter = new AreaArrayWheelAdapter(getActivity(), districtList, false);
                wv_district.setViewAdapter(areaArrayWheelAdapter);
                // Takes the index of the entry matching the preferred district, or 0 if none
                // matches. districtData is then overwritten so the stored value always equals the
                // shown row.
                int defIndex = getDefArea(districtData, districtList);
                districtData = districtList.get(defIndex).getEndRegion();
                wv_district.setCurrentItem(defIndex);
                areaArrayWheelAdapter.setCurrentIndex(defIndex);
            }

            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                wv_district.setVisibility(View.INVISIBLE);
            }
        }, (RxAppCompatActivity) getActivity()) {

            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.example:8080/p/comm/");
            }

            @Override
            protected Observable<String> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginProvince", SelectTargetAddressDialog.this.startProvince);
                build.addParam("beginCity", SelectTargetAddressDialog.this.startCity);
                build.addParam("beginRegion", SelectTargetAddressDialog.this.startRegion);
                build.addParam("endProvince", SelectTargetAddressDialog.this.provinceData);
                build.addParam("endCity", SelectTargetAddressDialog.this.cityData);
                return methods.lineList(build.getParmsRequestBody(false));

            }
        };
        manager.doHttpDeal(api, getActivity());
    }


    /**
     * Sends only the begin parameters, so the response lists every destination reachable from the
     * start point; provinceListener handles it.
     */
    private void getProvince() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> provinceRequest = new SimpleApi<String>(provinceListener, (RxAppCompatActivity) getActivity()) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginProvince", SelectTargetAddressDialog.this.startProvince);
                build.addParam("beginCity", SelectTargetAddressDialog.this.startCity);
                build.addParam("beginRegion", SelectTargetAddressDialog.this.startRegion);
                return methods.lineList(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(provinceRequest, getActivity());
    }

    /**
     * Unlike the city and district callbacks, an empty province result closes the whole dialog,
     * since no lower level can be filled.
     */
    HttpOnNextListener<String> provinceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            LineResult result = new Gson().fromJson(t, LineResult.class);
            if (result.isEmpty()) {
                ToastUtils.showToast("获取城市数据失败");
                SelectTargetAddressDialog.this.dismiss();
                return;
            }
            if (provinceList == null) {
                provinceList = new ArrayList<>();
            } else {
                provinceList.clear();
            }
            provinceList.addAll(result.getData());
            // Drop entries with a duplicate end province
            for (int i = 0; i < provinceList.size() - 1; i++) {
                for (int j = provinceList.size() - 1; j > i; j--) {
                    if (provinceList.get(j).getEndProvince().equals(provinceList.get(i).getEndProvince())) {
                        provinceList.remove(j);
                    }
                }
            }
            wv_province.setVisibility(View.VISIBLE);
            provinceArrayWheelAdapter = new ProvinceArrayWheelAdapter(getActivity(), provinceList, false);
            wv_province.setViewAdapter(provinceArrayWheelAdapter);
            // Prefers the end province from the arguments and falls back to the first entry;
            // provinceData is then set to the entry actually shown.
            int defProvince = getDefList(provinceData, provinceList);
            provinceData = provinceList.get(defProvince).getEndProvince();
            wv_province.setCurrentItem(defProvince);
            provinceArrayWheelAdapter.setCurrentIndex(defProvince);
            // Starts the city request with the province just chosen, which chains on to the
            // districts.
            getCityData();
        }
    };

    /**
     * Requests lines for the start point and the selected end province, fills the city wheel, then
     * requests districts for the chosen city.
     */
    private void getCityData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String t) {
                LineResult result = new Gson().fromJson(t, LineResult.class);
                if (result.isEmpty()) {
                    onError(new ErrorInfo("数据错误", -2001));
                    return;
                }
                if (cityList == null) {
                    cityList = new ArrayList<>();
                } else {
                    cityList.clear();
                }
                cityList.addAll(result.getData());

                // Drop entries with a duplicate end city
                for (int i = 0; i < cityList.size() - 1; i++) {
                    for (int j = cityList.size() - 1; j > i; j--) {
                        if (cityList.get(j).getEndCity().equals(cityList.get(i).getEndCity())) {
                            cityList.remove(j);
                        }
                    }
                }

                wv_city.setVisibility(View.VISIBLE);
                cityArrayWheelAdapter = new CityArrayWheelAdapter(getActivity(), cityList, false);
                wv_city.setViewAdapter(cityArrayWheelAdapter);
                // A city preset from the arguments is kept if present in the new list; after a
                // province scroll cityData is empty, so the first city is chosen.
                int defCity = getDefCity(cityData, cityList);
                cityData = cityList.get(defCity).getEndCity();
                wv_city.setCurrentItem(defCity);
                cityArrayWheelAdapter.setCurrentIndex(defCity);
                getAreaData();
            }

            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                wv_city.setVisibility(View.INVISIBLE);
                wv_district.setVisibility(View.INVISIBLE);
            }
        }, (RxAppCompatActivity) getActivity()) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.example:8080/p/comm/");
            }

            @Override
            protected Observable<String> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginProvince", SelectTargetAddressDialog.this.startProvince);
                build.addParam("beginCity", SelectTargetAddressDialog.this.startCity);
                build.addParam("beginRegion", SelectTargetAddressDialog.this.startRegion);
                build.addParam("endProvince", SelectTargetAddressDialog.this.provinceData);
                return methods.lineList(build.getParmsRequestBody(false));
            }
        };
        manager.doHttpDeal(api, getActivity());

    }

    /**
     * Returns the index of the last entry whose end city equals cityData, or 0. Example: [X,Y]
     * with "Y" gives 1, with "Z" gives 0; after duplicate removal there is at most one match.
     */
    private int getDefCity(String cityData, ArrayList<LineResult.Data> cityList) {
        int index = 0;
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getEndCity().equals(cityData)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same search as getDefCity, keyed on end region.
     */
    private int getDefArea(String districtData, ArrayList<LineResult.Data> districtList) {
        int index = 0;
        for (int i = 0; i < districtList.size(); i++) {
            if (districtList.get(i).getEndRegion().equals(districtData)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same search as getDefCity, keyed on end province.
     */
    private int getDefList(String province, ArrayList<LineResult.Data> provinceList) {
        int index = 0;
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getEndProvince().equals(province)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Builds the dialog with its arguments; province, city and district become the preferred
     * destination defaults.
     */
    public static SelectTargetAddressDialog getDialog(String startProvince, String startCity, String startRegion, String province, String city, String district) {
        SelectTargetAddressDialog dialog = new SelectTargetAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("startProvince", startProvince);
        bundle.putString("startCity", startCity);
        bundle.putString("startRegion", startRegion);
        bundle.putString("endProvince", province);
        bundle.putString("endCity", city);
        bundle.putString("endRegion", district);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart, when the dialog window exists. It stretches the dialog to the full
        // screen width, keeps the current height and anchors it to the bottom.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public interface OnClickListenerInterface {
        void confirm(String provinceData, String cityData, String districtData);
    }

    /**
     * Must be set before the user confirms, or the selection is not delivered.
     */
    public void setOnClicklistener(OnClickListenerInterface cli) {
        this.onClickListenerInterface = cli;
    }

}
