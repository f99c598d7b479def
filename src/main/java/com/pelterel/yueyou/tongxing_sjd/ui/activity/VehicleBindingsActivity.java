/*
 * Collects a driver's vehicle details and three document photos and submits them together with the
 * avatar, name, ID number, plate and region passed in through launch. onCreate reads those extras,
 * subscribes to the app-wide user info, and fetches the photos already uploaded; imageListener
 * turns that list into path fields and the grid's adapter. Tapping a grid cell sets currentType to
 * 100–102 and opens TemplateActivity, and a user info notification later triggers a refetch. A
 * brand, then model, then registration-time chain of popups fills the curr fields and the
 * read-only text box through callbacks. The confirm button checks every required value, then
 * bindingCarInfo posts them, and on success this screen closes and OwnerAuditActivity opens.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.VehicleBindingsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.model.VehicleBindingsEntity;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ImageListResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.UploadFileResult;
import com.pelterel.yueyou.tongxing_sjd.config.AppConfig;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.pelterel.yueyou.tongxing_sjd.view.BoardingTimePopupWindows;
import com.pelterel.yueyou.tongxing_sjd.view.CarSelectionPopupWindows;
import com.pelterel.yueyou.tongxing_sjd.view.ChooseCarBrandsPopupWindows;
import com.pelterel.yueyou.tongxing_sjd.view.MyGridView;
import com.pelterel.yueyou.tongxing_sjd.view.VehicleBindingsPopupWindows;

import java.io.File;
import java.util.ArrayList;
import java.util.Observer;

import rx.Observable;

/**
 * 汽车绑定
 */
public class VehicleBindingsActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
    ChooseCarBrandsPopupWindows.OnChooseCarBrandsClickListener,
    ChooseCarBrandsPopupWindows.OnChooseCarClickListener,
    CarSelectionPopupWindows.OnCarSelectionClickListener,
    ChooseCarBrandsPopupWindows.OnChooseTimeClickListener,
    CarSelectionPopupWindows.OnCarTimeClickListener,
    BoardingTimePopupWindows.OnBoardingTimeClickListener, Observer {

    // 上一个页面所传递的头像路径
    private String headUrl;
    // 上一个页面所传递的真实姓名
    private String name;
    // 上一个页面所传递的车主身份证号码
    private String cardNumber;
    // 上一个页面所传递的车牌号码
    private String licensePlate;
    // 上一个页面所传递的区代理
    private String agent;

    /**
     * All view fields below are assigned by the generated view injector during ButterKnife.inject
     * and are null before that call.
     */
    @InjectView(R.id.iv_top_common_return) ImageView iv_top_common_return;                                      // 关闭当前界面
    @InjectView(R.id.tv_top_common_title) TextView tv_top_common_title;                                         // 顶部标题
    @InjectView(R.id.tv_top_common_right) TextView tv_top_common_right;                                         // 顶部右边的帮助按钮
    @InjectView(R.id.tv_choose_car_brands) TextView tv_choose_car_brands;                                       // 选择汽车品牌
    @InjectView(R.id.tv_car_selection) TextView tv_car_selection;                                              // 汽车型号
    @InjectView(R.id.tv_boarding_time) TextView tv_boarding_time;                                               // 上牌时间
    @InjectView(R.id.et_vehicle_bindings_info) EditText et_vehicle_bindings_info;                               // 汽车信息
    @InjectView(R.id.iv_vehicle_bindings_info_fork) ImageView iv_vehicle_bindings_info_fork;                    // 文字输入框右侧的删除按钮
    @InjectView(R.id.mgv_vehicle_bindings) MyGridView mgv_vehicle_bindings;                                     // Gridview 布局，用来添加三张图片
    @InjectView(R.id.tv_vehicle_bindings_sure) TextView tv_vehicle_bindings_sure;                               // 确定按钮
    @InjectView(R.id.i_vehicle_bindings_top) View i_vehicle_bindings_top;                                       // 顶部的布局，作为使用手册弹窗的锚点
    @InjectView(R.id.ll_choose_car_info) LinearLayout ll_choose_car_info;                                       // 选择车辆信息的一些view 的容器，作为popupwindow 显示

    /**
     * Server rows of column name and value; the avatar row is removed from it in imageListener and
     * the rest feed the three photo paths.
     */
    private ArrayList<ImageListResult.Data> imageLists;                                                         // 请求数据所得集合
    private VehicleBindingsAdapter vehicleBindingsAdapter;                                                      // 数据适配器
    private VehicleBindingsPopupWindows vehicleBindingsPopupWindows;                                            // 使用手册的PopupWindows


    private ChooseCarBrandsPopupWindows chooseCarBrandsPopupWindows;                                            // 选择汽车品牌的弹框
    private CarSelectionPopupWindows carSelectionPopupWindows;                                                  // 选择汽车车型的弹框
    private BoardingTimePopupWindows boardingTimePopupWindows;                                                  // 选择上牌时间的弹框
    private String currBrandId;                                                                                 // 当前选择的汽车品牌ID
    private String currBrandName;                                                                               // 当前选择的汽车品牌名称
    private String currSelectionCarName;                                                                        // 当前选中的汽车型号
    private String currSelectionCarNameId;                                                                      // 当前选中的汽车型号ID
    private String currYear;                                                                                    // 上牌年份
    private String currMonth;                                                                                   // 上牌月份
    private String currDay;                                                                                     // 上牌日
    private String carInfo;                                                                                     // 当前选择车辆的信息（汽车品牌和型号）

    /**
     * 当 currentType = 100 身份证正面照
     * 当 currentType = 101 驾驶证照片
     * 当 currentType = 102 行驶证照片
     */
    private int currentType = 0;                                                                                // 当前点击的图片类型
    /**
     * Each photo path is filled either from the fetched image list or from an upload response, and
     * all three must be non-empty before the confirm button submits.
     */
    private String cardFrontImg;                                                                                // 身份证正面照路径
    /**
     * Holds the value of the drivingLicensePath column, fetched and sent under that same name.
     */
    private String driverLicenseImg;                                                                            // 驾驶证照路径
    /**
     * Holds the value of the travelLicensePath column; the fetch, the upload and the submit all
     * use that column name for this field.
     */
    private String drivingLicenseImg;                                                                           // 行驶证照路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_vehicle_bindings);
        // Must follow setContentView, since the injector looks the views up in the layout just
        // set; initView below depends on the fields being bound.
        ButterKnife.inject(this);
        headUrl = getIntent().getStringExtra("headUrl");
        name = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("cardNumber");
        licensePlate = getIntent().getStringExtra("licensePlate");
        agent = getIntent().getStringExtra("agent");
        // Subscribes to the app-wide user info object so update can refetch the photos; onDestroy
        // removes the subscription so that object stops holding this activity.
        MyApplication.instance.userInfo.addObserver(this);
        initView();
        // Loads already uploaded photos at start, so fields filled earlier are restored before the
        // user edits anything.
        getData();
    }

    /**
     * Requests the list of photos attached to the user's car with a progress indicator; the raw
     * JSON string goes to imageListener, which also reports errors. It is called again after each
     * upload and on a matching user info update.
     */
    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(imageListener, this) {
            @Override protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/car/");
            }

            @Override protected Observable<?> getApiService(HttpService methods) {
                return methods.carEnclosureList(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not only the first, so the guide popup is shown again each
        // time focus returns while MyApplication's isVehicleBindings() reports true.
        if (hasFocus) {
            if (MyApplication.instance.isVehicleBindings()) {
                initVehicleBindingsPopupWindows();
            }
        }
    }

    /**
     * 使用手册的弹窗
     */
    private void initVehicleBindingsPopupWindows() {
        // Created once and reused, so repeated focus changes show the same popup instead of
        // building new ones.
        if (vehicleBindingsPopupWindows == null) {
            vehicleBindingsPopupWindows = new VehicleBindingsPopupWindows(VehicleBindingsActivity.this);
        }
        vehicleBindingsPopupWindows.showPopupWindow(i_vehicle_bindings_top);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.vehicle_bindings);
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_right.setVisibility(View.VISIBLE);
        tv_top_common_right.setText(R.string.help);
        // Disabled so the user cannot type; the text changes only through the popup callbacks and
        // the clear button.
        et_vehicle_bindings_info.setEnabled(false);
        et_vehicle_bindings_info.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clear button only when there is text; for example the clear button's
            // setText("") gives length 0 and hides it again.
            @Override public void afterTextChanged(Editable s) {
                int infoLength = s.toString().length();
                if (infoLength > 0) {
                    iv_vehicle_bindings_info_fork.setVisibility(View.VISIBLE);
                } else {
                    iv_vehicle_bindings_info_fork.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({ R.id.iv_top_common_return, R.id.tv_top_common_right, R.id.tv_choose_car_brands, R.id.tv_car_selection,
               R.id.tv_boarding_time, R.id.iv_vehicle_bindings_info_fork, R.id.tv_vehicle_bindings_sure })
    public void onClick(View view) {
        // Every id in the @OnClick list reaches this switch; an id with no case falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_top_common_right:
                WebViewActivity.create(this, "认证帮助", "https://download.carpool.example/app/uploadImgs/authentication.html");
                break;
            case R.id.tv_choose_car_brands:
                initChooseCarBrandsPopupWindows();
                break;
            case R.id.tv_car_selection:
                // A model can be chosen only after a brand, because the model popup is built from
                // currBrandId.
                if (currBrandId == null) {
                    ToastUtils.showToast("请先选择汽车品牌");
                    return;
                }
                initCarSelectionPopupWindows();
                break;
            case R.id.tv_boarding_time:
                // The registration-time popup needs both a brand and a model, since it is built
                // with their names.
                if (currBrandId == null) {
                    ToastUtils.showToast("请先选择汽车品牌");
                    return;
                }
                if (currSelectionCarName == null) {
                    ToastUtils.showToast("请先选择车型");
                    return;
                }
                initBoardingTimePopupWindows();
                break;
            case R.id.iv_vehicle_bindings_info_fork:
                et_vehicle_bindings_info.setText("");
                break;
            case R.id.tv_vehicle_bindings_sure:
                // The four values passed in by launch must all be non-empty, agent is not checked,
                // and when one is missing nothing happens and no message is shown. headUrl may
                // also have been replaced by the avatar value from imageListener.
                if (!TextUtils.isEmpty(headUrl)
                    & (!TextUtils.isEmpty(name))
                    & (!TextUtils.isEmpty(cardNumber))
                    & (!TextUtils.isEmpty(licensePlate))) {
                    // Trimmed, so text made only of spaces counts as empty and brings up the
                    // prompt.
                    carInfo = et_vehicle_bindings_info.getText().toString().trim();
                    if (TextUtils.isEmpty(carInfo)) {
                        ToastUtils.showToast(getResources().getString(R.string.input_vehicle_bindings));
                    } else {
                        // Photos are checked in grid order (ID card front, driver's license,
                        // vehicle license) and only the first missing one is reported.
                        if (TextUtils.isEmpty(cardFrontImg)) {
                            ToastUtils.showToast("请先上传身份证正面照片");
                        } else if (TextUtils.isEmpty(driverLicenseImg)) {
                            ToastUtils.showToast("请先上传驾驶证照片");
                        } else if (TextUtils.isEmpty(drivingLicenseImg)) {
                            ToastUtils.showToast("请先上传行驶证照片");
                        } else {
                            // Submission is skipped when Tools.isFastClick() returns true, which
                            // keeps rapid taps from sending the request more than once.
                            if (!Tools.isFastClick()) {
                                bindingCarInfo();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 绑定汽车
     */
    private void bindingCarInfo() {
        // Sends every collected value in one request with a progress indicator. The values come
        // from the launch extras, the brand and model callbacks, and the three photo paths. The
        // userId comes from stored preferences and falls back to an empty string.
        // bindingCarInfoListener handles the outcome.
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(bindingCarInfoListener, this) {
            @Override protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.carpool.example:8080/p/car/");
            }

            @Override protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("realName", name);
                build.addParam("avartarPath", headUrl);
                build.addParam("brandId", currBrandId);
                // The column names pair with the fields as in imageListener: driverLicenseImg goes
                // to drivingLicensePath, and drivingLicenseImg goes to travelLicensePath on the
                // line below.
                build.addParam("drivingLicensePath", driverLicenseImg);
                build.addParam("idCardNo", cardNumber);
                build.addParam("idCardPath", cardFrontImg);
                build.addParam("modelId", currSelectionCarNameId);
                build.addParam("plateNumber", licensePlate);
                build.addParam("travelLicensePath", drivingLicenseImg);
                build.addParam("region", agent);
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                return methods.add(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * 选择汽车品牌的弹窗
     */
    private void initChooseCarBrandsPopupWindows() {
        // The popup is built once, anchored to the vehicle info container. The three listeners are
        // set again on every show, so this activity receives the brand, model and time choices
        // made through it.
        if (chooseCarBrandsPopupWindows == null) {
            chooseCarBrandsPopupWindows = new ChooseCarBrandsPopupWindows(VehicleBindingsActivity.this, ll_choose_car_info);
        }
        chooseCarBrandsPopupWindows.setOnChooseCarBrandsClickListener(this);
        chooseCarBrandsPopupWindows.setOnChooseCarClickListener(this);
        chooseCarBrandsPopupWindows.setOnChooseTimeClickListener(this);
        chooseCarBrandsPopupWindows.showPopupWindow(ll_choose_car_info);
    }

    /**
     * 选择汽车型号的弹窗
     */
    private void initCarSelectionPopupWindows() {
        if (carSelectionPopupWindows == null) {
            // Built on first use with the brand at that moment; the setters below pass in the
            // current brand on every later show, so a brand changed after the first show still
            // reaches this popup.
            carSelectionPopupWindows = new CarSelectionPopupWindows(VehicleBindingsActivity.this, ll_choose_car_info, Tools.getTextData(currBrandId), currBrandId);
        }
        // onClick opens this popup only after it has checked currBrandId, so this update runs on
        // that path.
        if (currBrandId != null) {
            carSelectionPopupWindows.setId(Tools.getTextData(currBrandId));
            carSelectionPopupWindows.setBrandName(Tools.getTextData(currBrandName));
        }
        carSelectionPopupWindows.setOnCarSelectionClickListener(this);
        carSelectionPopupWindows.setOnCarTimeClickListener(this);
        carSelectionPopupWindows.showPopupWindow(ll_choose_car_info);
    }

    /**
     * 上牌时间的弹框
     */
    private void initBoardingTimePopupWindows() {
        if (boardingTimePopupWindows == null) {
            // Created with the current brand and model names; later shows update the same instance
            // through the setters instead of rebuilding it.
            boardingTimePopupWindows = new BoardingTimePopupWindows(VehicleBindingsActivity.this, currBrandName, currSelectionCarName);
        } else {
            boardingTimePopupWindows.setBrandName(currBrandName);
            boardingTimePopupWindows.setCarName(currSelectionCarName);
        }
        boardingTimePopupWindows.setOnBoardingTimeClickListener(this);
        boardingTimePopupWindows.showPopupWindow(ll_choose_car_info);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one photo file, tagging it with a columnName chosen from currentType, the value set
     * by the last grid tap. For a currentType outside 100–102 no columnName is added and the
     * response is not stored. On success the returned value is stored in the matching path field
     * and getData reloads the grid; on failure a retry message is shown.
     */
    private void sendPictureInfo(File file) {
        HttpManager manager = HttpManager.getInstance();
        UploadApi<String> api = new UploadApi<String>(new HttpOnNextListener<String>() {
            @Override public void onNext(String resulte) {
                DebugUtility.showLog("currentType==" + currentType);
                UploadFileResult uploadFileResult = new Gson().fromJson(resulte, UploadFileResult.class);
                // Example: after a tap on grid position 1, currentType is 101, so the returned
                // value becomes driverLicenseImg.
                if (currentType == 100) {
                    cardFrontImg = uploadFileResult.getData().getColumnValue();
                } else if (currentType == 101) {
                    driverLicenseImg = uploadFileResult.getData().getColumnValue();
                } else if (currentType == 102) {
                    drivingLicenseImg = uploadFileResult.getData().getColumnValue();
                }
                // Refetches the list so the grid shows the photo the server now holds for that
                // column.
                getData();
            }

            @Override public void onError(ErrorInfo e) {
                super.onError(e);
                ToastUtils.showToast("上传文件失败，请重新提交");
            }
        }, this, "https://www.carpool.example:8080/p/car/");

        HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
        if (currentType == 100) {
            build.addParam("columnName", "idCardPath");
        } else if (currentType == 101) {
            build.addParam("columnName", "drivingLicensePath");
        } else if (currentType == 102) {
            build.addParam("columnName", "travelLicensePath");
        }
        api.setFile(build.getParms(true), file);
        manager.doHttpDeal(api, this);
    }

    /**
     * Starts this screen with the values it needs for submission; the extra keys must match the
     * ones onCreate reads back.
     */
    public static void launch(Activity activity, String headUrl, String name, String cardNumber, String licensePlate, String agent) {
        Intent intent = new Intent(activity, VehicleBindingsActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("name", name);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("licensePlate", licensePlate);
        intent.putExtra("agent", agent);
        activity.startActivity(intent);
        // Replaces the default activity transition with a fade, and must be called right after
        // startActivity to apply to it.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in onCreate.
        MyApplication.instance.userInfo.deleteObserver(this);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions 0, 1 and 2 map to types 100, 101 and 102. The value stays in currentType
        // for the upload that follows and is also passed to TemplateActivity.
        currentType = 100 + position;
        TemplateActivity.launch(this, currentType);
    }

    /**
     * 获取品牌信息的ID 和 名称
     *
     * @param brandId
     * @param brandName
     */
    @Override public void getCarBrands(String brandId, String brandName) {
        // Stores only the brand; the text box is filled once a model or time callback arrives, and
        // the model popup reads these two fields.
        currBrandId = brandId;
        currBrandName = brandName;
    }

    /**
     * 从选择品牌信息当中获取到车辆的信息
     *
     * @param chooseId
     * @param chooseName
     */
    @Override public void getChooseCar(String chooseId, String chooseName) {
        currSelectionCarNameId = chooseId;
        currSelectionCarName = chooseName;
        // Example: brand A and model B give the text "A - B". The cursor is then moved to the end,
        // whose index equals the text length.
        et_vehicle_bindings_info.setText(currBrandName + " - " + currSelectionCarName);
        et_vehicle_bindings_info.setSelection(et_vehicle_bindings_info.getText().length());
    }

    /**
     * 获取到汽车所选择的型号
     *
     * @param currSelectionCarNameId
     * @param selectionCar
     */
    @Override
    public void getSelectionCar(String currSelectionCarNameId, String selectionCar) {
        // The parameter has the same name as the field, so this is needed to assign the field.
        this.currSelectionCarNameId = currSelectionCarNameId;
        currSelectionCarName = selectionCar;
        et_vehicle_bindings_info.setText(currBrandName + " - " + currSelectionCarName);
        et_vehicle_bindings_info.setSelection(et_vehicle_bindings_info.getText().length());
    }

    /**
     * 从选择品牌信息当中获取到车辆的信息的上牌时间
     *
     * @param year
     * @param month
     * @param day
     */
    @Override
    public void getChooseTime(String year, String month, String day) {
        currYear = year;
        currMonth = month;
        currDay = day;
        // Appends the date to the brand and model, giving "brand - model - year-month-day", and
        // the cursor again moves to the end.
        et_vehicle_bindings_info.setText(currBrandName + " - " + currSelectionCarName + " - " + currYear + "-" + currMonth + "-" + currDay);
        et_vehicle_bindings_info.setSelection(et_vehicle_bindings_info.getText().length());
    }

    /**
     * 选择车型页面的上牌时间的回调
     *
     * @param year
     * @param month
     * @param day
     */
    @Override
    public void getCarTime(String year, String month, String day) {
        currYear = year;
        currMonth = month;
        currDay = day;
        // Same text format as getChooseTime, for the time chosen from the model popup.
        et_vehicle_bindings_info.setText(currBrandName + " - " + currSelectionCarName + " - " + currYear + "-" + currMonth + "-" + currDay);
        et_vehicle_bindings_info.setSelection(et_vehicle_bindings_info.getText().length());
    }

    @Override
    public void getBoardingTime(String year, String month, String day) {
        currYear = year;
        currMonth = month;
        currDay = day;
        // Same format, for the time chosen from the standalone registration-time popup.
        et_vehicle_bindings_info.setText(currBrandName + " - " + currSelectionCarName + " - " + currYear + "-" + currMonth + "-" + currDay);
        et_vehicle_bindings_info.setSelection(et_vehicle_bindings_info.getText().length());
    }

    /**
     * Parses the photo list returned by getData. The first loop takes the avartarPath row into
     * headUrl and removes it from the list. The second loop copies each of the three document
     * columns into its path field and into a fresh entity for the grid.
     */
    HttpOnNextListener<String> imageListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            ImageListResult imageListResult = new Gson().fromJson(s, ImageListResult.class);
            imageLists = imageListResult.getData();
            for (int i = 0; i < imageLists.size(); i++) {
                if (imageLists.get(i).getColumnName().equals("avartarPath")) {
                    headUrl = imageLists.get(i).getColumnValue();
                    imageLists.remove(i);
                }
            }
            VehicleBindingsEntity vehicleBindingsEntity = new VehicleBindingsEntity();
            for (int i = 0; i < imageLists.size(); i++) {
                if (imageLists.get(i).getColumnName().equals("idCardPath")) {
                    cardFrontImg = imageLists.get(i).getColumnValue();
                    vehicleBindingsEntity.setIdCardPath(cardFrontImg);
                }
                if (imageLists.get(i).getColumnName().equals("drivingLicensePath")) {
                    driverLicenseImg = imageLists.get(i).getColumnValue();
                    vehicleBindingsEntity.setDrivingLicensePath(driverLicenseImg);
                }
                if (imageLists.get(i).getColumnName().equals("travelLicensePath")) {
                    drivingLicenseImg = imageLists.get(i).getColumnValue();
                    vehicleBindingsEntity.setTravelLicensePath(drivingLicenseImg);
                }
            }
            DebugUtility.showLog("vehicleBindingsEntity==" + vehicleBindingsEntity.toString());
            // The first successful response creates the adapter with the fixed titles from
            // AppConfig; later ones replace its entity and refresh the cells instead of resetting
            // the grid.
            if (vehicleBindingsAdapter == null) {
                vehicleBindingsAdapter = new VehicleBindingsAdapter(VehicleBindingsActivity.this, AppConfig.VEHICLE_BINDINGS_TITLE, vehicleBindingsEntity);
                mgv_vehicle_bindings.setAdapter(vehicleBindingsAdapter);
            } else {
                vehicleBindingsAdapter.setVehicleBindingsEntity(vehicleBindingsEntity);
                vehicleBindingsAdapter.notifyDataSetChanged();
            }
            // Grid taps, and so photo type selection, only work after at least one successful
            // load, because the listener is attached here.
            mgv_vehicle_bindings.setOnItemClickListener(VehicleBindingsActivity.this);
        }

        @Override public void onError(ErrorInfo error) {
            super.onError(error);
            // Shows the server's error text; the path fields keep their previous values.
            ToastUtils.showToast(error.getError());
        }
    };

    HttpOnNextListener<String> bindingCarInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // The server accepted the binding, so this screen closes and the audit screen opens
            // with arguments 2 and "".
            VehicleBindingsActivity.this.finish();
            OwnerAuditActivity.launch(VehicleBindingsActivity.this, 2, "");
        }

        @Override public void onError(ErrorInfo error) {
            super.onError(error);
            ToastUtils.showToast(error.getError());
        }
    };

    @Override
    public void update(java.util.Observable observable, Object data) {
        // Only the UPDATE_VEHICLE_BINDINGS notification triggers a refetch; any other value passed
        // to update is ignored.
        if (data.equals(UserInfo.UPDATE_VEHICLE_BINDINGS)) {
            getData();
        }
    }
}
