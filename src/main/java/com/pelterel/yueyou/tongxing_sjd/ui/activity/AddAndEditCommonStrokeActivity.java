/*
 * Lets the user create a new common stroke or edit an existing one. Which mode applies depends on
 * whether a CommonStrokeResult.Page arrived under the "data" extra. onCreate binds the views,
 * builds a 1–9 passenger picker and asks the server for the user's car. When that reply comes
 * back, it sets carId and the vehicle label and, in edit mode, fills the form from the record.
 * Start and end places come back through onActivityResult from SelectCityActivity. Tapping sure
 * checks the form and sends either the add request or, after a confirm dialog, the edit request.
 * Both requests read the fields that the sure handler captured.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CarInfoResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CommonStrokeResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LineResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog2;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 添加编辑 常用行程
 */

public class AddAndEditCommonStrokeActivity extends BaseActivity {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.tv_edit_stroke_start)
    TextView tv_edit_stroke_start;
    @InjectView(R.id.tv_edit_stroke_target)
    TextView tv_edit_stroke_target;
    @InjectView(R.id.tv_edit_stroke_number)
    TextView tv_edit_stroke_number;
    @InjectView(R.id.tv_edit_stroke_vehicle)
    TextView tv_edit_stroke_vehicle;
    @InjectView(R.id.et_edit_stroke_price)
    EditText et_edit_stroke_price;
    @InjectView(R.id.tv_edit_stroke_price_prompt)
    TextView tv_edit_stroke_price_prompt;
    @InjectView(R.id.v_edit_stroke_price_prompt_line)
    View v_edit_stroke_price_prompt_line;
    @InjectView(R.id.et_edit_stroke_remarks)
    EditText et_edit_stroke_remarks;
    @InjectView(R.id.tv_edit_stroke_sure)
    TextView tv_edit_stroke_sure;
    /**
     * Null means add mode and non-null means edit mode. The car-info listener, the sure handler
     * and editCommonStroke all branch on it.
     */
    private CommonStrokeResult.Page data;
    private OptionsPickerView personSelectOptions;
    /**
     * Number of passenger options: with 9 the picker offers "1人" through "9人".
     */
    private int personSize = 9;
    private ArrayList<String> personList;
    private String carId;//车辆id
    private String currPrice;//自定义票价
    private String currPerson;//乘车人数
    private String currVehicle;//当前车辆
    private String remarks;//备注
    private String start;//当前起始城市
    private String target;//当前目的地
    private static final int SELECT_START_CITY_REQUEST_CODE = 100;//选择出发城市
    private static final int SELECT_END_CITY_REQUEST_CODE = 200;//选择到达城市
    /**
     * These four start out empty and are set from the edited record or from city selection. They
     * go out as request parameters, and the region ones are sent only when non-empty.
     */
    private String startCity = "";//始发城市
    private String startRegion = "";//始发区域
    private String endCity = "";//到达城市
    private String endRegion = "";//到达区域
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and ButterKnife.inject must come before initView, which uses the
        // injected views. data is read before getCarInfo because the car-info listener uses data
        // to fill the form in edit mode.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_and_edit_common_stroke);
        ButterKnife.inject(this);
        data = (CommonStrokeResult.Page) getIntent().getSerializableExtra("data");
        initView();
        getCarInfo();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.common_stroke);
        //初始化乘车人数选择框
        initPersonData();
    }

    /**
     * Builds the option labels from personSize. Index i becomes (i + 1) + "人", so index 0 is "1人".
     * The list is then handed to the picker.
     */
    private void initPersonData() {
        personList = new ArrayList<>();
        for (int i = 0; i < personSize; i++) {
            String person = (i + 1) + "人";
            personList.add(person);
        }
        initPersonSelectOptions();
    }

    /**
     * The picker uses a custom layout with its own sure and cancel buttons. Sure calls returnData,
     * which delivers the chosen index to onOptionsSelect, and then dismisses the picker. Cancel
     * only dismisses it, so the displayed count stays as it was.
     */
    private void initPersonSelectOptions() {
        personSelectOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes personList directly. For example, choosing the third row gives
                // "3人".
                tv_edit_stroke_number.setText(personList.get(options1));
            }
        }).setLayoutRes(R.layout.dialog_person_number_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_person_sure = (TextView) v.findViewById(R.id.tv_person_sure);
                final TextView tv_person_cancel = (TextView) v.findViewById(R.id.tv_person_cancel);
                tv_person_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personSelectOptions.returnData();
                        personSelectOptions.dismiss();
                    }
                });
                tv_person_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personSelectOptions.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        personSelectOptions.setNPicker(personList);
    }

    /**
     * Fetches the current user's car with a progress indicator shown. The reply sets carId, which
     * addCommonStroke needs, and in edit mode it is also the point where the form gets filled.
     */
    private void getCarInfo() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(carInfoListener, this) {
            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.getCarInfo(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/car/");
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Parses the reply with Gson into CarInfoResult and reads its id and plate number. If this
     * request fails, only a toast appears: carId stays null and, in edit mode, the form stays
     * empty.
     */
    HttpOnNextListener<String> carInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            CarInfoResult result = new Gson().fromJson(t, CarInfoResult.class);
            carId = result.getData().getId();
            tv_edit_stroke_vehicle.setText(Tools.getTextData(result.getData().getPlateNumber()));
            //此时在进行赋值
            if (data != null) {
                tv_edit_stroke_start.setText(Tools.getTextData(data.getBeginning()));//出发地
                tv_edit_stroke_target.setText(Tools.getTextData(data.getTerminal()));//目的地
                // The stored count gets the "人" suffix so that it matches the picker labels. The
                // sure handler strips the suffix again before sending.
                tv_edit_stroke_number.setText(Tools.getTextData(data.getPassagerTotal()) + "人");
                et_edit_stroke_price.setText(Tools.getFormatMoney(data.getFee()));//自定义票价
                et_edit_stroke_remarks.setText(Tools.getTextData(data.getRemark()));//备注
                //editText 有数据的时候, 定位EditText光标到末尾
                et_edit_stroke_price.setSelection(et_edit_stroke_price.getText().length());
                // Copying the record's city and region means an edit that keeps the same places
                // still sends them. Choosing a new city later overwrites them.
                startCity = data.getStartCity();//始发城市
                startRegion = data.getStartRegion();//始发区域
                endCity = data.getEndCity();//到达城市
                endRegion = data.getEndRegion();//到达区域
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    @OnClick({R.id.tv_edit_stroke_start, R.id.tv_edit_stroke_target, R.id.tv_edit_stroke_number, R.id.tv_edit_stroke_vehicle,
            R.id.tv_edit_stroke_sure, R.id.iv_top_common_return})
    public void onClick(View view) {
        // Every click listener that the injector set up lands here, and the branch is chosen by
        // view id.
        switch (view.getId()) {
            case R.id.tv_edit_stroke_start://选择出发地
                SelectCityActivity.launch(AddAndEditCommonStrokeActivity.this, 0, SELECT_START_CITY_REQUEST_CODE);
                break;
            case R.id.tv_edit_stroke_target://选择目的地
                SelectCityActivity.launch(AddAndEditCommonStrokeActivity.this, 1, SELECT_END_CITY_REQUEST_CODE);
                break;
            case R.id.tv_edit_stroke_number://乘车人数
                if (personSelectOptions != null) {
                    personSelectOptions.show();
                }
                break;
            case R.id.tv_edit_stroke_sure://确定
                // The inputs are copied into fields because the request builders read them later,
                // when the network call is made, rather than at click time.
                start = tv_edit_stroke_start.getText().toString();
                target = tv_edit_stroke_target.getText().toString();
                // Removes the "人" suffix, so "3人" becomes "3" for passagerTotal.
                currPerson = tv_edit_stroke_number.getText().toString().replace("人", "");
                currVehicle = tv_edit_stroke_vehicle.getText().toString();
                currPrice = et_edit_stroke_price.getText().toString().trim();
                remarks = et_edit_stroke_remarks.getText().toString().trim();
                // The checks run in this order and only the first failure shows its toast. Start,
                // destination, passenger count, vehicle and price must each be non-empty. The
                // price must also pass Tools.isTwoNumber and then be greater than zero.
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_place_of_departure));
                } else if (TextUtils.isEmpty(target)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_destination));
                } else if (TextUtils.isEmpty(currPerson)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_number_of_passengers));
                } else if (TextUtils.isEmpty(currVehicle)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_select_vehicle));
                } else if (TextUtils.isEmpty(currPrice)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_ticket_price));
                } else if (!Tools.isTwoNumber(currPrice)) {
                    ToastUtils.showToast(getResources().getString(R.string.input_correct_ticket_price));
                } else if (Float.parseFloat(currPrice) <= 0) {
                    ToastUtils.showToast(getResources().getString(R.string.input_correct_ticket_price));
                } else {
                    // Only clicks that Tools.isFastClick does not flag go on to send a request.
                    if (!Tools.isFastClick()) {//防快速点击
                        if (data == null) {
                            // In add mode the request goes out only once the car-info reply has
                            // set carId; before that the tap does nothing.
                            if (carId != null) {
                                addCommonStroke();
                            }
                        } else {
                            //编辑常用行程
                            CommonCenterDialog2.showSheet(AddAndEditCommonStrokeActivity.this, new CommonCenterDialog2.OnActionSheetSelected() {
                                        @Override
                                        public void onClick(int whichButton) {
                                            switch (whichButton) {
                                                case 1:
                                                    editCommonStroke();
                                                    break;
                                            }
                                        }
                                    },
                                    null, true,
                                    getResources().getString(R.string.sure_save_common_stroke),
                                    "", getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
                        }
                    }
                }
                break;
            // The back arrow closes the screen without saving anything.
            case R.id.iv_top_common_return:
                finish();
                break;
        }
    }

    /**
     * Queries lines between the selected cities without a progress indicator. The region
     * parameters are added only when they are non-empty.
     */
    private void getLinePrice() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(getLinePriceListener, this) {
            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginCity", startCity);
                if (!TextUtils.isEmpty(startRegion)) {
                    build.addParam("beginRegion", startRegion);
                }
                build.addParam("endCity", endCity);
                if (!TextUtils.isEmpty(endRegion)) {
                    build.addParam("endRegion", endRegion);
                }
                return methods.lineList(build.getParmsRequestBody(false));
            }

            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.example:8080/p/comm/");
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> getLinePriceListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            LineResult result = new Gson().fromJson(t, LineResult.class);
            // An empty parsed result is passed to this listener's own onError with code -2007.
            // That hides the price prompt and its line and shows the message.
            if (result.isEmpty()) {
                onError(new ErrorInfo("没有官方参考价", -2007));
            }
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            tv_edit_stroke_price_prompt.setVisibility(View.GONE);
            v_edit_stroke_price_prompt_line.setVisibility(View.GONE);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * Sends the same parameters as addCommonStroke plus the record's id, using tripCommMo. Every
     * value comes from the fields captured in the sure handler and from the city and region
     * fields.
     */
    private void editCommonStroke() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(editCommonStrokeListener, this) {
            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginning", start);//起点站
                build.addParam("carId", carId);//车辆id
                build.addParam("fee", currPrice);//自定义票价
                build.addParam("passagerTotal", currPerson);//乘车人数
                if (!TextUtils.isEmpty(remarks)) {
                    build.addParam("remark", remarks);//备注
                }
                if (data != null) {
                    build.addParam("id", data.getId());//行程记录id
                }
                build.addParam("terminal", target);//终点站
                // Reads the user id from MyApplication.userInfoSp, falling back to an empty string
                // if none is stored.
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));//用户id
                build.addParam("startCity", startCity);//始发城市
                if (!TextUtils.isEmpty(startRegion)) {
                    build.addParam("startRegion", startRegion);//始发区域
                }
                build.addParam("endCity", endCity);//到达城市
                if (!TextUtils.isEmpty(endRegion)) {
                    build.addParam("endRegion", endRegion);//到达区域
                }
                return methods.tripCommMo(build.getParmsRequestBody(true));
            }

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/trip/");
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * On success it shows a toast, flags UPDATE_COMMON_STROKE on the shared UserInfo and closes
     * the screen. On failure it only shows the error, so the form stays open for another try.
     */
    HttpOnNextListener<String> editCommonStrokeListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ToastUtils.showToast("修改成功");
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_COMMON_STROKE);//更新常用行程
            finish();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * Builds the create request with tripCommIn. The parameters match editCommonStroke except that
     * no id is sent.
     */
    private void addCommonStroke() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(addCommonStrokeListener, this) {
            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("beginning", start);//起点站
                build.addParam("carId", carId);//车辆id
                build.addParam("fee", currPrice);//自定义票价
                build.addParam("passagerTotal", currPerson);//乘车人数
                if (!TextUtils.isEmpty(remarks)) {
                    build.addParam("remark", remarks);//备注
                }
                build.addParam("terminal", target);//终点站
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));//用户id
                build.addParam("startCity", startCity);//始发城市
                if (!TextUtils.isEmpty(startRegion)) {
                    build.addParam("startRegion", startRegion);//始发区域
                }
                build.addParam("endCity", endCity);//到达城市
                if (!TextUtils.isEmpty(endRegion)) {
                    build.addParam("endRegion", endRegion);//到达区域
                }
                return methods.tripCommIn(build.getParmsRequestBody(true));
            }

            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.example:8080/p/trip/");
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Same handling as the edit listener, with a different success toast.
     */
    HttpOnNextListener<String> addCommonStrokeListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String t) {
            ToastUtils.showToast("添加成功");
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_COMMON_STROKE);//更新常用行程
            finish();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the user leaves the city screen without choosing, leaves
        // the current selection untouched.
        if (data != null) {
            if (requestCode == SELECT_START_CITY_REQUEST_CODE) {
                // If there is no area, or the area contains "全部", only the city is shown and the
                // region stays empty. Otherwise the region is stored and the label becomes
                // city-area; for example cityName "A" with areaName "B" shows "A-B".
                startCity = Tools.getTextData(data.getStringExtra("cityName"));
                //新选的城市不带区域时清除旧区域
                startRegion = "";
                //获取城市名称
                if (TextUtils.isEmpty(data.getStringExtra("areaName"))) {
                    tv_edit_stroke_start.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else if (data.getStringExtra("areaName").contains("全部")) {
                    tv_edit_stroke_start.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else {
                    startRegion = data.getStringExtra("areaName");
                    tv_edit_stroke_start.setText(Tools.getTextData(data.getStringExtra("cityName")) + "-" + Tools.getTextData(data.getStringExtra("areaName")));
                }

            } else if (requestCode == SELECT_END_CITY_REQUEST_CODE) {
                // Mirrors the start branch for the destination, using endCity, endRegion and the
                // target label.
                endCity = Tools.getTextData(data.getStringExtra("cityName"));
                //新选的城市不带区域时清除旧区域
                endRegion = "";
                //获取城市名称
                if (TextUtils.isEmpty(data.getStringExtra("areaName"))) {
                    tv_edit_stroke_target.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else if (data.getStringExtra("areaName").contains("全部")) {
                    tv_edit_stroke_target.setText(Tools.getTextData(data.getStringExtra("cityName")));
                } else {
                    endRegion = data.getStringExtra("areaName");
                    tv_edit_stroke_target.setText(Tools.getTextData(data.getStringExtra("cityName")) + "-" + Tools.getTextData(data.getStringExtra("areaName")));
                }
            }
        }
    }

    /**
     * Passing null for data opens the screen in add mode, and a Page opens it in edit mode. The
     * Page must be Serializable to go through the Intent, because onCreate reads it back with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, CommonStrokeResult.Page data) {
        Intent intent = new Intent(activity, AddAndEditCommonStrokeActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
