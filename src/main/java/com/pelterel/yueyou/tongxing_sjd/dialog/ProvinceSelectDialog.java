/*
 * Shows a bottom dialog with a five-row wheel for picking a province by name from a list fetched
 * over HTTP. The initial choice is given as a province code through the "provinceId" argument.
 * When the reply arrives, provinceListener fills provinceList, maps that code to a wheel index
 * with getDefList, and sets provinceData and provinceId from the entry it selects. Each finished
 * scroll updates the name and code together, and confirm passes them to the callback registered
 * with setOnClicklistener. Create the dialog through getDialog(String) so the argument exists.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.CashProvinceArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ProvinceResult;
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

public class ProvinceSelectDialog extends DialogFragment {
    private OnClickListenerInterface onClickListenerInterface;
    private WheelView wv_province;
    private ArrayList<ProvinceResult.Data> provinceList;
    private CashProvinceArrayWheelAdapter cashProvinceArrayWheelAdapter;
    /**
     * Name of the selected province. It stays null until the list loads, so confirming earlier
     * only dismisses.
     */
    private String provinceData;
    /**
     * Starts as the code passed in, which may be null or empty. It is then replaced by the code of
     * the entry actually shown.
     */
    private String provinceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_province_name, null);
        view.findViewById(R.id.tv_province_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, or before the list has loaded, confirm closes the dialog
                // without reporting.
                if (onClickListenerInterface != null && provinceData != null) {
                    onClickListenerInterface.confirm(provinceData,provinceId);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_province_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Read before the request starts, because the response handler uses it to choose the
        // starting entry.
        provinceId = getArguments().getString("provinceId");
        wv_province = (WheelView) view.findViewById(R.id.wv_province);
        getProvince();
        wv_province.setVisibility(View.INVISIBLE);
        wv_province.setVisibleItems(5);
        wv_province.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Name and code are read from the same entry, so the pair sent on confirm always
                // matches.
                if (newValue >= 0 && newValue < provinceList.size()) {
                    provinceData = provinceList.get(newValue).getProvinceName();
                    provinceId = provinceList.get(newValue).getProvinceCode();
                    if (cashProvinceArrayWheelAdapter != null) {
                        String currentText = cashProvinceArrayWheelAdapter.getItemText(wv_province.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, cashProvinceArrayWheelAdapter);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Requests the province list through HttpManager, and the reply goes to provinceListener. The
     * host activity must be an RxAppCompatActivity because of the cast.
     */
    private void getProvince() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(provinceListener, (RxAppCompatActivity) getActivity()) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://provinces.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.provinceList(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, getActivity());
    }

    /**
     * Parses the reply into ProvinceResult. An empty result shows a toast and closes the dialog.
     * Otherwise it refills provinceList, shows the wheel with a new adapter, and picks the
     * starting entry.
     */
    HttpOnNextListener<String> provinceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ProvinceResult provinceResult = new Gson().fromJson(t, ProvinceResult.class);
            if (provinceResult.isEmpty()) {
                ToastUtils.showToast("获取城市数据失败");
                dismiss();
            } else {
                // An existing list is cleared, not recreated, so a second reply does not append
                // duplicates.
                if (provinceList == null) {
                    provinceList = new ArrayList<>();
                } else {
                    provinceList.clear();
                }
                provinceList.addAll(provinceResult.getData());
                wv_province.setVisibility(View.VISIBLE);
                cashProvinceArrayWheelAdapter = new CashProvinceArrayWheelAdapter(getActivity(), provinceList);
                wv_province.setViewAdapter(cashProvinceArrayWheelAdapter);
                int defProvince;
                // With no code passed in, for example null or empty, the first entry and its code
                // become the selection, at index 0.
                if (Tools.isEmpty(provinceId)){
                    provinceId = provinceList.get(0).getProvinceCode();
                    provinceData = provinceList.get(0).getProvinceName();
                    defProvince = 0;
                } else {
                    // getDefList returns 0 when no entry has this code, so the first province is
                    // then shown, with its own code.
                    defProvince = getDefList(provinceId,provinceList);
                    provinceId = provinceList.get(defProvince).getProvinceCode();
                    provinceData = provinceList.get(defProvince).getProvinceName();
                }
                // The wheel and the adapter both get the same index, so the highlighted row
                // matches the stored name and code.
                wv_province.setCurrentItem(defProvince);
                cashProvinceArrayWheelAdapter.setCurrentIndex(defProvince);
            }
        }
    };

    /**
     * 根据code  得到index
     */
    private int getDefList(String code, ArrayList<ProvinceResult.Data> list) {
        // Scans the whole list without stopping early, so def ends at the last entry whose code
        // equals code. For example, codes [A, B, A] looked up with A give 2.
        int i = 0;
        int def = 0;
        for (ProvinceResult.Data data : list) {
            if (data.getProvinceCode().equals(code)) {
                def = i;
            }
            i ++;
        }
        return def;
    }
    /**
     * Stores the starting province code in the fragment arguments, which onCreateView reads.
     */
    public static ProvinceSelectDialog getDialog(String provinceId) {
        ProvinceSelectDialog provinceSelectDialog = new ProvinceSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("provinceId", provinceId);
        provinceSelectDialog.setArguments(bundle);
        return provinceSelectDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window as wide as the screen, keeps its height and anchors it at the bottom
        // centre.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the confirmed province name and its code.
     */
    public interface OnClickListenerInterface {
        void confirm(String provinceData,String provinceCode);
    }

    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
