/*
 * Lists the hot cities from the server; tapping one requests that city's districts and shows them
 * in a popup next to the list, with "全部" at the head. Picking an entry in the popup finishes the
 * activity with RESULT_OK and the extras "cityName" and "areaName". cityList and cityNameList are
 * rebuilt together in the same order, so a list position maps to its city, and selectedCity
 * carries the tapped city from the tap to the area pick. The popup is built on the first district
 * reply and reused for later ones.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.CityAreaDataAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.RegionResult;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;
import com.pelterel.yueyou.tongxing_sjd.view.CityAreaDataPopupWindows;

import java.util.ArrayList;

import rx.Observable;

/**
 * 选择出发/目的城市: the hot cities; tapping one lists its areas ("全部" first) in the right-hand
 * panel, and picking an area returns "cityName" and "areaName" to the caller.
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView lv_select_city;
    /**
     * Holds the full city records behind the names shown; position i here matches row i of the
     * list.
     */
    private ArrayList<RegionResult.Data> cityList = new ArrayList<RegionResult.Data>();
    /**
     * Names fed to the adapter, kept in the same order as cityList.
     */
    private ArrayList<String> cityNameList = new ArrayList<String>();
    private CityAreaDataAdapter cityAdapter;
    /**
     * Set on each tap and read when an area is picked, so the most recent tap decides the returned
     * city name.
     */
    private RegionResult.Data selectedCity;
    /**
     * Null until the first district reply, then reused with a new area list on each tap.
     */
    private CityAreaDataPopupWindows cityAreaDataPopupWindows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_select_city);
        ImageView iv_top_common_return = (ImageView) findViewById(R.id.iv_top_common_return);
        iv_top_common_return.setVisibility(View.VISIBLE);
        iv_top_common_return.setOnClickListener(this);
        // type 0: 出发城市, 1: 目的城市
        ((TextView) findViewById(R.id.tv_top_common_title)).setText(getIntent().getIntExtra("type", 0) == 0
                ? R.string.select_start_city : R.string.select_target_city);
        lv_select_city = (ListView) findViewById(R.id.lv_select_city);
        cityAdapter = new CityAreaDataAdapter(this, cityNameList);
        lv_select_city.setAdapter(cityAdapter);
        lv_select_city.setOnItemClickListener(this);
        getCityData();
    }

    @Override
    public void onClick(View v) {
        // The return arrow is the only view using this listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes cityList directly because cityNameList was built from it in the same
        // order.
        selectedCity = cityList.get(position);
        getAreaData(selectedCity.getId());
    }

    /**
     * 获取热门城市
     */
    private void getCityData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(cityListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                return methods.regionHotList(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> cityListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            RegionResult result = new Gson().fromJson(t, RegionResult.class);
            if (result.isEmpty()) {
                // An empty reply goes through onError with code -2007 so it is toasted like a
                // failure, and the lists keep their previous contents.
                onError(new ErrorInfo("暂无城市", -2007));
            } else {
                // Both lists are cleared and refilled together so their positions keep matching.
                cityList.clear();
                cityList.addAll(result.getData());
                cityNameList.clear();
                for (RegionResult.Data city : cityList) {
                    cityNameList.add(city.getRegionName());
                }
                cityAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 获取城市的区县
     */
    private void getAreaData(final String regionId) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(areaListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("regionId", regionId);
                return methods.districtList(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> areaListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            RegionResult result = new Gson().fromJson(t, RegionResult.class);
            // "全部" 在最前, 选它表示整个城市
            ArrayList<String> areaList = new ArrayList<String>();
            areaList.add("全部");
            // With no districts the popup still opens, offering only "全部".
            if (!result.isEmpty()) {
                for (RegionResult.Data area : result.getData()) {
                    areaList.add(area.getRegionName());
                }
            }
            if (cityAreaDataPopupWindows == null) {
                cityAreaDataPopupWindows = new CityAreaDataPopupWindows(SelectCityActivity.this, areaList);
                cityAreaDataPopupWindows.setOnCityAreaDataClickListener(new CityAreaDataPopupWindows.OnCityAreaDataClickListener() {
                    @Override
                    public void getAreaData(String areaData) {
                        Intent intent = new Intent();
                        // Takes the city name from selectedCity at the moment of the pick, and
                        // areaData is the chosen popup entry.
                        intent.putExtra("cityName", selectedCity.getRegionName());
                        intent.putExtra("areaName", areaData);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // Reusing the popup replaces its entries; the click listener set on first creation
                // stays in place.
                cityAreaDataPopupWindows.setAreaList(areaList);
            }
            cityAreaDataPopupWindows.showPopupWindow(lv_select_city, 0);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * @param type 0 出发城市, 1 目的城市
     */
    public static void launch(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("type", type);
        // Started for a result, so the caller gets the city and area back in onActivityResult
        // under requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
