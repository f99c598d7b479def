/*
 * A popup as wide as the screen that lists one brand's car models, fetched from the server each
 * time it is shown. showPopupWindow clears the lists, starts the request for the brand id and
 * drops the window under parent. carSelectionListener parses the reply and fills modelList and
 * modelNames side by side, so a row's position is valid in both. Tapping a row reports the model's
 * id and name, closes this window and opens a BoardingTimePopupWindows under ll_choose_car_info,
 * whose confirmed date is passed on to OnCarTimeClickListener.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CarSelectionResult;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 选择车型: full-width drop-down listing the models of one brand (modelList). Picking a model
 * reports it, closes this window and opens the registration-date (上牌时间) popup, whose answer is
 * reported as the car time.
 */
public class CarSelectionPopupWindows extends SupportPopupWindow implements AdapterView.OnItemClickListener {
    private Activity context;
    /**
     * Anchor for the registration-date popup, which drops down under it after a model is picked.
     */
    private LinearLayout ll_choose_car_info;
    private String id;          // 品牌ID
    private String brandName;   // 品牌名称
    private TextView tv_car_selection_brand;
    private ListView lv_car_selection_list;
    /**
     * Parallel lists: modelNames.get(i) is the display name of modelList.get(i), and the adapter
     * shows modelNames.
     */
    private ArrayList<CarSelectionResult.Data> modelList = new ArrayList<>();
    private ArrayList<String> modelNames = new ArrayList<>();
    private ArrayAdapter<String> modelAdapter;
    /**
     * Created on the first pick and reused after that.
     */
    private BoardingTimePopupWindows boardingTimePopupWindows;

    public CarSelectionPopupWindows(Activity context, LinearLayout ll_choose_car_info, String id, String brandName) {
        View conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_car_selection_popupwindow, null);
        this.context = context;
        this.ll_choose_car_info = ll_choose_car_info;
        this.id = id;
        this.brandName = brandName;
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        // Full height, unlike the date popup, which wraps its content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        tv_car_selection_brand = (TextView) conentView.findViewById(R.id.tv_car_selection_brand);
        lv_car_selection_list = (ListView) conentView.findViewById(R.id.lv_car_selection_list);
        // The adapter wraps modelNames itself, so changes to that list show after
        // notifyDataSetChanged.
        modelAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, modelNames);
        lv_car_selection_list.setAdapter(modelAdapter);
        lv_car_selection_list.setOnItemClickListener(this);
    }

    /**
     * id is read when the request parameters are built, so set it before showPopupWindow.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Shown in the header on the next show and handed to the date popup on the next pick.
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The reply is parsed with Gson into CarSelectionResult. Both lists are cleared first, so a
     * reply replaces the rows rather than adding to them, and a reply with no data leaves the list
     * empty.
     */
    HttpOnNextListener<String> carSelectionListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String result) {
            CarSelectionResult response = new Gson().fromJson(result, CarSelectionResult.class);
            modelList.clear();
            modelNames.clear();
            if (response.getData() != null) {
                for (CarSelectionResult.Data data : response.getData()) {
                    modelList.add(data);
                    modelNames.add(Tools.getTextData(data.getModelName()));
                }
            }
            modelAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ErrorInfo e) {
            // After the base handling, the error text is shown as a toast.
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 获取该品牌的车型
     */
    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        // context must be an RxAppCompatActivity, since SimpleApi takes one.
        SimpleApi<String> api = new SimpleApi<String>(carSelectionListener, (RxAppCompatActivity) context) {
            @Override
            protected void init() {
                // A progress indicator is shown while the request runs.
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/brand/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                // The brand is sent as brandId, taken from id at the time the request is built.
                build.addParam("brandId", id);
                return methods.modelList(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // position is valid for modelList because both lists are filled in the same order.
        CarSelectionResult.Data data = modelList.get(position);
        String modelName = Tools.getTextData(data.getModelName());
        if (onCarSelectionClickListener != null) {
            onCarSelectionClickListener.getSelectionCar(Tools.getTextData(data.getId()), modelName);
        }
        // This window is closed before the date popup is shown.
        dismiss();
        initBoardingTimePopupWindows(modelName);
    }

    /**
     * 上牌时间的弹框; its answer goes on to OnCarTimeClickListener.
     */
    private void initBoardingTimePopupWindows(String modelName) {
        // An existing popup gets the new brand and model through its setters, and its title uses
        // them on its next show.
        if (boardingTimePopupWindows == null) {
            boardingTimePopupWindows = new BoardingTimePopupWindows(context, brandName, modelName);
        } else {
            boardingTimePopupWindows.setBrandName(brandName);
            boardingTimePopupWindows.setCarName(modelName);
        }
        // Set again on every pick. It forwards the date to onCarTimeClickListener as that field
        // stands when the date is confirmed, so a listener set later still takes effect.
        boardingTimePopupWindows.setOnBoardingTimeClickListener(new BoardingTimePopupWindows.OnBoardingTimeClickListener() {
            @Override
            public void getBoardingTime(String year, String month, String day) {
                if (onCarTimeClickListener != null) {
                    onCarTimeClickListener.getCarTime(year, month, day);
                }
            }
        });
        // Drops down under ll_choose_car_info, not under the view this popup was shown from.
        boardingTimePopupWindows.showPopupWindow(ll_choose_car_info);
    }

    /**
     * 显示popupWindow: when hidden, the models of the current brand are fetched and the window
     * drops down under parent; when showing, it is closed.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            tv_car_selection_brand.setText(Tools.getTextData(brandName));
            // The models of the previous brand are not shown while the new ones load.
            modelList.clear();
            modelNames.clear();
            modelAdapter.notifyDataSetChanged();
            // Rows appear only when carSelectionListener receives the reply and notifies the
            // adapter.
            getData();
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Receives the model id and name, each passed through Tools.getTextData.
     */
    public interface OnCarSelectionClickListener {
        void getSelectionCar(String id, String name);
    }

    private OnCarSelectionClickListener onCarSelectionClickListener;

    public void setOnCarSelectionClickListener(OnCarSelectionClickListener onCarSelectionClickListener) {
        this.onCarSelectionClickListener = onCarSelectionClickListener;
    }

    /**
     * Receives the date confirmed in the date popup, as the three strings that popup builds.
     */
    public interface OnCarTimeClickListener {
        void getCarTime(String year, String month, String day);
    }

    private OnCarTimeClickListener onCarTimeClickListener;

    public void setOnCarTimeClickListener(OnCarTimeClickListener onCarTimeClickListener) {
        this.onCarTimeClickListener = onCarTimeClickListener;
    }
}
