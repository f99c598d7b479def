/*
 * Shows a full-width drop-down popup for picking a car brand: a hot-brand grid sits in the list
 * header, and below it is a brand list sorted by pinyin with a letter side bar. Each time
 * showPopupWindow opens the window it starts a network request. The response listener parses the
 * JSON, and initBrandsData fills or refreshes both adapters and wires the click and side-bar
 * listeners. Tapping a brand opens a CarSelectionPopupWindows for it, reports the id and name
 * through OnChooseCarBrandsClickListener, and dismisses this popup. The car and date picked in
 * that second popup come back through its two callbacks and are relayed to
 * OnChooseCarClickListener and OnChooseTimeClickListener.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.ChooseCarBrandsSortAdapter;
import com.pelterel.yueyou.tongxing_sjd.adapter.HotBrandsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ChooseCarBrandsSortModel;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ChooseCarBrandsResult;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.CharacterParser;
import com.pelterel.yueyou.tongxing_sjd.tools.ChooseCarBrandsPinyinComparator;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class ChooseCarBrandsPopupWindows extends SupportPopupWindow implements CarSelectionPopupWindows.OnCarSelectionClickListener, CarSelectionPopupWindows.OnCarTimeClickListener {
    /**
     * Header row of the brand list that holds the hot-brand grid; it takes list position 0, which
     * the list click handler skips.
     */
    private View headView;


    @InjectView(R.id.lv_select_car_brands_list)
    ListView lv_select_car_brands_list;

    @InjectView(R.id.tv_dialog)
    TextView tv_dialog;
    @InjectView(R.id.csb_select_car_brands)
    ChooseCarBrandsSideBar csb_select_car_brands;
  /**
   * Looked up inside headView by hand rather than injected, because it belongs to the header
   * layout, not the inflated content view.
   */
  private MyGridView mgv_hot_brands;
    private Context context;
    /**
     * Anchor view passed on to CarSelectionPopupWindows, both when it is built and when it is
     * shown.
     */
    private LinearLayout ll_choose_car_info;
    private HotBrandsAdapter hotBrandsAdapter;
    private ChooseCarBrandsSortAdapter brandsAdapter;

    private List<ChooseCarBrandsSortModel> sourceDateList;//排序后的品牌列表

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private ChooseCarBrandsPinyinComparator pinyinComparator;
    /**
     * Assigned at the start of initBrandsData, before filledData, which needs it to convert names.
     */
    private CharacterParser characterParser;
    /**
     * Created on the first brand tap and reused afterwards; later taps only update its id and
     * brand name.
     */
    private CarSelectionPopupWindows carSelectionPopupWindows;

    /**
     * Sizes the window to the display width and full height. ButterKnife.inject must run before
     * initView, which uses the injected list view.
     */
    public ChooseCarBrandsPopupWindows(Activity context, LinearLayout ll_choose_car_info) {
        View conentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_choose_car_brands_popupwindow, null);
        ButterKnife.inject(this, conentView);
        this.context = context;
        this.ll_choose_car_info = ll_choose_car_info;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.total_transparent));
        this.setBackgroundDrawable(dw);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        initView();
    }

    private void initView() {
        headView = View.inflate(context, R.layout.activity_choose_car_brands_head_popupwindow, null);
        mgv_hot_brands = (MyGridView) headView.findViewById(R.id.mgv_hot_brands);

        // Only one header is added, so every list position is one more than its adapter index; the
        // side bar and list click handlers both rely on this offset.
        lv_select_car_brands_list.addHeaderView(headView);

    }

    /**
     * On success, parses the raw string into ChooseCarBrandsResult with Gson and rebuilds both
     * lists from it; on failure, shows the error text as a toast after the base handling.
     */
    HttpOnNextListener<String> chooseCarBrandsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String result) {
            ChooseCarBrandsResult response = new Gson().fromJson(result, ChooseCarBrandsResult.class);
            initBrandsData(response);
        }

        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            ToastUtils.showToast(error.getError());
        }
    };

    /**
     * Builds a one-off SimpleApi that shows progress and posts the parameter body to the brand
     * list call, then hands it to HttpManager; the result arrives in chooseCarBrandsListener. The
     * context is cast to RxAppCompatActivity, so the popup must be created from one.
     */
    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(chooseCarBrandsListener, (RxAppCompatActivity) context) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/brand/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.brandList(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, context);
    }

    /**
     * Runs on every response, and the same response data feed both the hot grid and the sorted
     * list. The first call creates each adapter; later calls clear and refill the adapter's own
     * list so the adapter already attached is kept.
     */
    private void initBrandsData(ChooseCarBrandsResult response) {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new ChooseCarBrandsPinyinComparator();
        //右侧SideBar显示当前字母的提示框
        csb_select_car_brands.setTextView(tv_dialog);
        if (hotBrandsAdapter == null) {
            hotBrandsAdapter = new HotBrandsAdapter(context, response.getData());
            mgv_hot_brands.setAdapter(hotBrandsAdapter);
        } else {
            hotBrandsAdapter.getData().clear();
            hotBrandsAdapter.getData().addAll(response.getData());
            hotBrandsAdapter.notifyDataSetChanged();
        }
        // Maps a touched letter to the first list entry in its section. The header count is added
        // because list positions include the header: if 'B' starts at adapter index 3, the list
        // selects position 4. A letter with no entry (-1) scrolls to the top.
        csb_select_car_brands.setOnTouchingLetterChangedListener(new ChooseCarBrandsSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = brandsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_select_car_brands_list.setSelection(position + lv_select_car_brands_list.getHeaderViewsCount());
                } else {
                    lv_select_car_brands_list.setSelection(0);
                }
            }
        });


        // Opens the car selection popup for the tapped hot brand, reports its id and name, then
        // closes this popup; onChooseCarBrandsClickListener must be set beforehand, as it is
        // called without a check.
        mgv_hot_brands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initCarSelectionPopupWindows(hotBrandsAdapter.getItem(position));

                onChooseCarBrandsClickListener.getCarBrands(Tools.getTextData(hotBrandsAdapter.getItem(position).getId()),
                        Tools.getTextData(hotBrandsAdapter.getItem(position).getBrandName()));
                dismiss();
            }
        });
        lv_select_car_brands_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //位置0是热门品牌的头部视图
                if (position < 1) {
                    return;
                }
                // Subtracting 1 turns a list position into an adapter index because of the single
                // header: position 1 is sorted item 0.
                initCarSelectionPopupWindows2(brandsAdapter.getItem(position - 1));

                onChooseCarBrandsClickListener.getCarBrands(Tools.getTextData(brandsAdapter.getItem(position - 1).getId()),
                        Tools.getTextData(brandsAdapter.getItem(position - 1).getBrandName()));
                dismiss();
            }
        });
        //根据a-z进行排序源数据
        sourceDateList = filledData(response.getData());
        Collections.sort(sourceDateList, pinyinComparator);

        if (brandsAdapter == null) {
            brandsAdapter = new ChooseCarBrandsSortAdapter(context, sourceDateList);
            lv_select_car_brands_list.setAdapter(brandsAdapter);
        } else {
            brandsAdapter.getList().clear();
            brandsAdapter.getList().addAll(sourceDateList);
            brandsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles hot-grid items; initCarSelectionPopupWindows2 does the same for sorted-list items,
     * which are a different type. Both listeners are set again on every call, and the popup is
     * shown anchored to ll_choose_car_info.
     */
    private void initCarSelectionPopupWindows(ChooseCarBrandsResult.Data item) {
        if (carSelectionPopupWindows == null) {
            carSelectionPopupWindows = new CarSelectionPopupWindows((Activity) context, ll_choose_car_info,
                    Tools.getTextData(item.getId()),
                    Tools.getTextData(item.getBrandName()));
        } else {
            carSelectionPopupWindows.setId(Tools.getTextData(item.getId()));
            carSelectionPopupWindows.setBrandName(Tools.getTextData(item.getBrandName()));
        }

        carSelectionPopupWindows.setOnCarSelectionClickListener(this);
        carSelectionPopupWindows.setOnCarTimeClickListener(this);
        carSelectionPopupWindows.showPopupWindow(ll_choose_car_info);
    }

    private void initCarSelectionPopupWindows2(ChooseCarBrandsSortModel item) {
        if (carSelectionPopupWindows == null) {
            carSelectionPopupWindows = new CarSelectionPopupWindows((Activity) context, ll_choose_car_info,
                    Tools.getTextData(item.getId()),
                    Tools.getTextData(item.getBrandName()));
        } else {
            carSelectionPopupWindows.setId(Tools.getTextData(item.getId()));
            carSelectionPopupWindows.setBrandName(Tools.getTextData(item.getBrandName()));
        }

        carSelectionPopupWindows.setOnCarSelectionClickListener(this);
        carSelectionPopupWindows.setOnCarTimeClickListener(this);
        carSelectionPopupWindows.showPopupWindow(ll_choose_car_info);
    }

    /**
     * 为ListView填充数据
     */
    private List<ChooseCarBrandsSortModel> filledData(ArrayList<ChooseCarBrandsResult.Data> date) {
        // Copies every field of each result item into a new sort model and derives its sort letter
        // from the first character of the name's pinyin. An upper-cased letter A–Z is kept,
        // anything else becomes '#': pinyin starting with "b" gives "B", text starting with "3"
        // gives "#".
        List<ChooseCarBrandsSortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            ChooseCarBrandsSortModel sortModel = new ChooseCarBrandsSortModel();
            sortModel.setBrandName(date.get(i).getBrandName());
            sortModel.setCompany(date.get(i).getCompany());
            sortModel.setCountry(date.get(i).getCountry());
            sortModel.setCreateTime(date.get(i).getCreateTime());
            sortModel.setId(date.get(i).getId());
            sortModel.setRemark(date.get(i).getRemark());
            sortModel.setTags(date.get(i).getTags());
            sortModel.setUpdateTime(date.get(i).getUpdateTime());
            sortModel.setWeight(date.get(i).getWeight());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getBrandName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void getCarTime(String year, String month, String day) {
        // Relays the date picked in the car selection popup; onChooseTimeClickListener must be set
        // before that popup can report.
        onChooseTimeClickListener.getChooseTime(year, month, day);
    }


    public interface OnChooseTimeClickListener {
        void getChooseTime(String year, String month, String day);
    }

    private OnChooseTimeClickListener onChooseTimeClickListener;

    public void setOnChooseTimeClickListener(OnChooseTimeClickListener onChooseTimeClickListener) {
        this.onChooseTimeClickListener = onChooseTimeClickListener;
    }

    public interface OnChooseCarBrandsClickListener {
        void getCarBrands(String carId, String carBrandsName);
    }

    private OnChooseCarBrandsClickListener onChooseCarBrandsClickListener;

    public void setOnChooseCarBrandsClickListener(OnChooseCarBrandsClickListener onChooseCarBrandsClickListener) {
        this.onChooseCarBrandsClickListener = onChooseCarBrandsClickListener;
    }

    public interface OnChooseCarClickListener {
        void getChooseCar(String carId, String carName);
    }

    private OnChooseCarClickListener onChooseCarClickListener;

    public void setOnChooseCarClickListener(OnChooseCarClickListener onChooseCarClickListener) {
        this.onChooseCarClickListener = onChooseCarClickListener;
    }

    @Override
    public void getSelectionCar(String selectionCarId, String selectionCar) {
        // Relays the car picked in the car selection popup; onChooseCarClickListener must be set
        // before that popup can report.
        onChooseCarClickListener.getChooseCar(selectionCarId, selectionCar);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Toggles the popup: if it is closed, it requests fresh data and drops down under parent,
        // shifted right by half of parent's layout-params width; if it is open, it dismisses it.
        // For a width of 200 the shift is 100; for MATCH_PARENT (-1) or WRAP_CONTENT (-2), integer
        // division gives 0 or -1. The lists fill in only when the response arrives, after the
        // window is already shown.
        if (!this.isShowing()) {
            getData();
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
