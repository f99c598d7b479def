/*
 * Shows a bottom dialog with a wheel for picking one province short name from a list fetched over
 * HTTP. onCreateView wires the confirm and cancel buttons, reads the starting index from the
 * arguments, starts the request and hides the wheel. provinceListener then fills provinceList,
 * attaches the adapter and moves the wheel to provinceIndex. Each finished scroll updates province
 * and provinceIndex, and confirm passes both to the registered callback. Build the dialog with
 * getDialog(int) so the "provinceIndex" argument exists, and register a callback with
 * setOnClicklistener before the user confirms.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.ProvinceLicenseArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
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

public class ProvinceLicenseSelectDialog extends DialogFragment {
    private OnClickListenerInterface onClickListenerInterface;
    private WheelView wv_province;
    private ArrayList<ProvinceResult.Data> provinceList;
    /**
     * Wheel position of the current choice. It starts from the "provinceIndex" argument, follows
     * each finished scroll and is returned with the short name on confirm.
     */
    private int provinceIndex = 0;
    private ProvinceLicenseArrayWheelAdapter provinceLicenseArrayWheelAdapter;
    /**
     * Short name of the shown entry. It stays null until the list has loaded, so confirming before
     * then only closes the dialog.
     */
    private String province;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_province_license, null);
        view.findViewById(R.id.tv_province_license_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback, or before the list has loaded, confirm closes the
                // dialog without reporting anything.
                if (onClickListenerInterface != null && province != null) {
                    onClickListenerInterface.confirm(province,provinceIndex);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_province_license_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wv_province = (WheelView) view.findViewById(R.id.wv_province);
        // Read before getProvince starts, so the response handler can select this position.
        // getArguments returns null if the dialog was not created through getDialog(int).
        provinceIndex = getArguments().getInt("provinceIndex",0);
        getProvince();
        // Kept hidden until provinceListener has data, so an empty wheel is never shown.
        wv_province.setVisibility(View.INVISIBLE);
        wv_province.setVisibleItems(3);
        wv_province.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int newValue = wheel.getCurrentItem();
                // Only positions inside the loaded list update the selection.
                if (newValue >= 0 && newValue < provinceList.size()) {
                    province = provinceList.get(newValue).getShortName();
                    provinceIndex = newValue;
                    if (provinceLicenseArrayWheelAdapter != null) {
                        // The text of the centred item and the adapter are handed to
                        // Tools.setTextViewSize after each settled scroll.
                        String currentText = provinceLicenseArrayWheelAdapter.getItemText(wv_province.getCurrentItem()).toString();
                        Tools.setTextViewSize(currentText, provinceLicenseArrayWheelAdapter);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Sends the province-list request through HttpManager, and the reply goes to provinceListener.
     * The host activity must be an RxAppCompatActivity because of the cast.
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
     * Parses the JSON reply into ProvinceResult. An empty result shows a toast and closes the
     * dialog. Otherwise it refills the list, shows the wheel, attaches a new adapter and selects
     * provinceIndex.
     */
    HttpOnNextListener<String> provinceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ProvinceResult provinceResult = new Gson().fromJson(t, ProvinceResult.class);
            if (provinceResult.isEmpty()) {
                ToastUtils.showToast("获取城市数据失败");
                dismiss();
            } else {
                // A list from an earlier reply is cleared, not replaced, so entries are not
                // duplicated.
                if (provinceList == null) {
                    provinceList = new ArrayList<>();
                } else {
                    provinceList.clear();
                }
                provinceList.addAll(provinceResult.getData());
                wv_province.setVisibility(View.VISIBLE);
                provinceLicenseArrayWheelAdapter = new ProvinceLicenseArrayWheelAdapter(getActivity(), provinceList);
                wv_province.setViewAdapter(provinceLicenseArrayWheelAdapter);
                // Setting province here means confirming without scrolling returns the preselected
                // entry.
                province = provinceList.get(provinceIndex).getShortName();
                wv_province.setCurrentItem(provinceIndex);
                // The wheel and the adapter both receive the starting index, so they agree on the
                // selected item.
                provinceLicenseArrayWheelAdapter.setCurrentIndex(provinceIndex);
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            // On failure the error text is shown as a toast, and the dialog stays open with the
            // wheel hidden.
            super.onError(errorInfo);
            ToastUtils.showToast(errorInfo.getError());
        }
    };

    /**
     * The index is stored in the fragment arguments, which are kept when the fragment is
     * recreated.
     */
    public static ProvinceLicenseSelectDialog getDialog(int provinceIndex) {
        ProvinceLicenseSelectDialog dialog = new ProvinceLicenseSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("provinceIndex", provinceIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the full screen width, keeps its current height and anchors it
        // at the bottom centre.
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
     * Receives the confirmed short name and its position in the wheel.
     */
    public interface OnClickListenerInterface {
        void confirm(String provinceData,int provinceIndex);
    }

    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
