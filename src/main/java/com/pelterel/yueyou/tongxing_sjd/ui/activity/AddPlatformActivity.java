/*
 * Collects a driver's avatar, real name, identity card number, licence plate and agent region,
 * then hands them to VehicleBindingsActivity. onCreate binds the views and builds the
 * province/letter plate picker. It then starts a chain of two requests: the car attachment list,
 * whose avartarPath entry, if present, preloads the avatar and url; then, whether that succeeds or
 * fails, the agent list, which fills the region text and builds the region picker. Tapping the
 * avatar opens a camera/album sheet, and SelectPhotoManager delivers the chosen file through
 * onActivityResult to sendPictureInfo, which uploads it and replaces url. The next button
 * validates the fields in order and leaves for the next screen only when all of them pass.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi;
import com.pelterel.yueyou.tongxing_sjd.bean.result.AgentListResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ImageListResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.UploadFileResult;
import com.pelterel.yueyou.tongxing_sjd.config.AppConfig;
import com.pelterel.yueyou.tongxing_sjd.dialog.ProvinceLicenseSelectDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.SelectListDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.SelectPhotoManager;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;

/**
 * 添加平台页面
 */
public class AddPlatformActivity extends BaseFragmentActivity {
    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.riv_add_upload_head)
    RoundImageView riv_add_upload_head;
    @InjectView(R.id.et_add_real_name)
    EditText et_add_real_name;
    @InjectView(R.id.et_add_identity_card_number)
    EditText et_add_identity_card_number;
    @InjectView(R.id.tv_add_license_plate_number)
    TextView tv_add_license_plate_number;
    @InjectView(R.id.et_add_license_plate_number)
    EditText et_add_license_plate_number;
    @InjectView(R.id.tv_add_next)
    TextView tv_add_next;
    @InjectView(R.id.tv_add_agent_region)
    TextView tv_add_agent_region;
    /**
     * Server-side avatar value. It is null until the attachment list contains an avartarPath entry
     * or an upload succeeds, and the next button refuses to proceed while it is null.
     */
    private String url;
    /**
     * name, cardNumber, licensePlate and agent are overwritten from the inputs on every tap of the
     * next button, so they only hold the last submitted values.
     */
    private String name;
    private String cardNumber;
    private String licensePlate;
    /**
     * provinceList and letterList copy the AppConfig arrays in order; the plate picker's two wheel
     * positions index straight into them.
     */
    private ArrayList<String> provinceList;
    private ArrayList<String> letterList;
    private int currProvinceIndex = 0;
    private OptionsPickerView provinceLicenseSelectOptions;
    private ProvinceLicenseSelectDialog provinceLicenseSelectDialog;
    private SelectPhotoManager manager;
    private Dialog loadingDialog;
    private OptionsPickerView agentListSelectOptions;
    private String agent;
    /**
     * One list instance is kept across agent responses (cleared and refilled), and the region
     * picker's selected position is looked up in it.
     */
    private ArrayList<AgentListResult.Data> agentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent so the layout can draw beneath it;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        setContentView(R.layout.activity_add_platform);
        // Binding must follow setContentView so the injected views exist; initView and the loading
        // dialog setup rely on them.
        ButterKnife.inject(this);
        loadingDialog = UIManager.getLoadingDialog(this);
        initView();
        getData();
        // The photo manager reports each picked file through this callback, which logs it and
        // uploads it at once.
        manager = new SelectPhotoManager(this);
        manager.setResult(new SelectPhotoManager.OnPhotoSelectResult() {
            @Override
            public void onResult(File file) {
                DebugUtility.showLog("file==" + file.toString());
                sendPictureInfo(file);
            }
        });
    }

    private void initView() {
        tv_top_common_title.setText(R.string.add_platform);
        iv_top_common_return.setVisibility(View.VISIBLE);
        riv_add_upload_head.setType(0);

        provinceList = new ArrayList<>();
        letterList = new ArrayList<>();
        for (int i = 0; i < AppConfig.PROVINCE_LISTS.length; i++) {
            provinceList.add(AppConfig.PROVINCE_LISTS[i]);
        }
        for (int i = 0; i < AppConfig.ENGLISH_LETTER_LISTS.length; i++) {
            letterList.add(AppConfig.ENGLISH_LETTER_LISTS[i]);
        }
        // Shows the first province followed by the first letter, the same default the picker
        // wheels start on, so the prefix is never blank even if the picker is never opened.
        tv_add_license_plate_number.setText(provinceList.get(0) + letterList.get(0));
        initProvinceLicenseSelectOptions();

    }

    /**
     * 初始化车牌省份和字母选择器
     */
    private void initProvinceLicenseSelectOptions() {

        //1.创建 OptionsPickerView 对象
        provinceLicenseSelectOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = provinceList.get(options1) + letterList.get(option2);
                tv_add_license_plate_number.setText(text);
            }
        })

                .setLayoutRes(R.layout.dialog_province_license_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_province_license_sure = (TextView) v.findViewById(R.id.tv_province_license_sure);
                        TextView tv_province_license_cancel = (TextView) v.findViewById(R.id.tv_province_license_cancel);
                        // Confirm calls returnData, which hands the current wheel positions to the
                        // select listener above before dismissing. Cancel only dismisses, so the
                        // shown prefix stays unchanged.
                        tv_province_license_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //按钮的点击事件
                                provinceLicenseSelectOptions.returnData();
                                provinceLicenseSelectOptions.dismiss();
                            }
                        });
                        tv_province_license_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //按钮的点击事件
                                provinceLicenseSelectOptions.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(getResources().getColor(R.color.main_green)) //设置选中项文字颜色
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        // setNPicker with two lists gives two independent wheels, so any province can combine with
        // any letter; their positions arrive as options1 and option2.
        provinceLicenseSelectOptions.setNPicker(provinceList, letterList);
    }

    /**
     * One handler serves all five clickable views and branches on the view id.
     */
    @OnClick({R.id.iv_top_common_return, R.id.riv_add_upload_head, R.id.tv_add_license_plate_number, R.id.tv_add_next, R.id.tv_add_agent_region})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riv_add_upload_head://上传头像
                // Opens the photo sheet only when Tools.isFastClick returns false, so a rapid
                // repeat tap does not stack sheets.
                if (!Tools.isFastClick()) {
                    initPictureDialog();//选择文件处理
                }
                break;
            case R.id.tv_add_license_plate_number://车牌
                // The plate picker is built in initView, before any tap can arrive.
                if (provinceLicenseSelectOptions != null) {
                    provinceLicenseSelectOptions.show();
                }
                break;
            case R.id.tv_add_agent_region://添加所在区域
                // The region picker exists only after an agent response with at least one entry;
                // until then, or after an empty or failed response, tapping the region does
                // nothing.
                if (agentListSelectOptions != null) {
                    agentListSelectOptions.show();
                }
                break;
            case R.id.tv_add_next://下一步
                // Values are trimmed, so whitespace-only input counts as empty in the checks
                // below.
                name = et_add_real_name.getText().toString().trim();
                cardNumber = et_add_identity_card_number.getText().toString().trim();
                licensePlate = et_add_license_plate_number.getText().toString().trim();
                agent = tv_add_agent_region.getText().toString().trim();
                // Checks run in order: avatar, name, card, plate body, region. The first failure
                // shows a toast, focuses the matching field where there is one, and returns, so
                // each tap produces at most one message.
                if (url == null) {
                    ToastUtils.showToast(getResources().getString(R.string.input_upload_add_prompt));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    et_add_real_name.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_real_name));
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    et_add_identity_card_number.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_identity_card_number));
                    return;
                }
                // Only the length is checked. A 17- or 19-character entry is rejected with the
                // same prompt as an empty one; content is not examined.
                if (cardNumber.length() != 18) {
                    et_add_identity_card_number.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_identity_card_number));
                    return;
                }
                if (TextUtils.isEmpty(licensePlate)) {
                    et_add_license_plate_number.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_license_plate_number));
                    return;
                }
                // The plate field holds only the part after the picker prefix and must be exactly
                // 5 characters after trimming.
                if (licensePlate.length() != 5) {
                    et_add_license_plate_number.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_license_plate_number));
                    return;
                }
                // The region text is set from the first agent on a successful agent response or
                // from a picker choice, so it is empty here only if neither happened and the
                // layout leaves it blank.
                if (TextUtils.isEmpty(agent)) {
                    ToastUtils.showToast(getResources().getString(R.string.agent_region_prompt));
                    return;
                }
                if (!Tools.isFastClick()) {
                    // finish runs before launch, so this screen leaves the back stack. Only the
                    // typed part of the plate is upper-cased: prefix text X with typed abc12 is
                    // passed as X·ABC12.
                    finish();
                    VehicleBindingsActivity.launch(this, url, name, cardNumber, tv_add_license_plate_number.getText().toString().trim() + "·" + licensePlate.toUpperCase(), agent);
                }
                break;
            case R.id.iv_top_common_return://返回
                finish();
                break;
        }
    }

    /**
     * 初始化选择拍照对话框
     */
    private void initPictureDialog() {
        String[] names = new String[2];
        names[0] = "拍照";
        names[1] = "从手机相册选择";
        SelectListDialog dialog = new SelectListDialog();
        dialog.showSheet(this, new SelectListDialog.OnActionSheetSelected() {
            @Override
            public void onClick(int whichButton) {
                // Index 0 is the first sheet entry (camera); any other index goes to the album.
                // The file comes back later via onActivityResult and the result callback set in
                // onCreate.
                if (whichButton == 0) {
                    manager.getPhotoFromCamera(true, 1);
                } else {
                    manager.getPhotoFromAlbum(true, 1);
                }
            }
        }, null, names);
    }

    /**
     * Requests the car attachment list. Its response goes to imageListener, which always chains to
     * getAgentRegion. The local manager here shadows the photo-manager field.
     */
    private void getData() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> simpleApi = new SimpleApi<String>(imageListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.api.example:8080/p/car/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build builder = HttpPrarmsUtils.create();
                return methods.carEnclosureList(builder.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(simpleApi, this);
    }

    HttpOnNextListener<String> imageListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            // Takes the first entry whose column name is avartarPath, loads it into the avatar
            // view and sets url, then stops. With no match, url keeps its previous value and the
            // user must upload a photo.
            ImageListResult result = new Gson().fromJson(s, ImageListResult.class);
            for (int i = 0; i < result.getData().size(); i++) {
                if (result.getData().get(i).getColumnName().equals("avartarPath")) {
                    GlideUtils.LoadImage(Tools.getTextData(result.getData().get(i).getColumnValue()), riv_add_upload_head);
                    url = result.getData().get(i).getColumnValue();
                    break;
                }
            }

            // Both this success path and the error path go on to load the agent list, so the
            // region picker does not depend on the attachment list.
            getAgentRegion();
        }

        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            ToastUtils.showToast(error.getError());
            getAgentRegion();
        }
    };

    /**
     * 获取所在区域
     */
    private void getAgentRegion() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> simpleApi = new SimpleApi<String>(getAgentRegionListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://www.api.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build builder = HttpPrarmsUtils.create();
                return methods.agentList(builder.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(simpleApi, this);
    }

    HttpOnNextListener<String> getAgentRegionListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String s) {
            AgentListResult result = new Gson().fromJson(s, AgentListResult.class);
            // Preselects the first agent's name in the region text, so the user can proceed
            // without opening the picker.
            if (result.getData() != null) {
                if (result.getData().size() > 0) {
                    tv_add_agent_region.setText(Tools.getTextData(result.getData().get(0).getAgentName()));
                }
            }
            // The existing list is cleared rather than replaced so agentList keeps the same
            // instance across responses.
            if (agentList == null) {
                agentList = new ArrayList<>();
            } else {
                agentList.clear();
            }
            if (result.getData() != null) {
                agentList.addAll(result.getData());
            }
            // Each non-empty response rebuilds the region picker; with no agents, none is built
            // and the region text is not touched.
            if (agentList.size() > 0) {
                initAgentListSelectOptions();
            } else {
                DebugUtility.showLog("获取城市数据失败");
            }
        }


        @Override
        public void onError(ErrorInfo error) {
            super.onError(error);
            // On failure no picker is built, so the region can't be changed on this screen.
            ToastUtils.showToast(error.getError());
        }

    };

    /**
     * 初始化所在区域选择器
     */
    private void initAgentListSelectOptions() {

        //1.创建 OptionsPickerView 对象
        agentListSelectOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = Tools.getTextData(agentList.get(option1).getAgentName());
                tv_add_agent_region.setText(text);
            }
        })

                .setLayoutRes(R.layout.dialog_agent_list_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_agent_list_sure = (TextView) v.findViewById(R.id.tv_agent_list_sure);
                        TextView tv_agent_list_cancel = (TextView) v.findViewById(R.id.tv_agent_list_cancel);
                        // Same confirm/cancel pattern as the plate picker: confirm pushes the
                        // selection to the listener, cancel only closes.
                        tv_agent_list_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //按钮的点击事件
                                agentListSelectOptions.returnData();
                                agentListSelectOptions.dismiss();
                            }
                        });
                        tv_agent_list_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //按钮的点击事件
                                agentListSelectOptions.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(getResources().getColor(R.color.main_green)) //设置选中项文字颜色
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        agentListSelectOptions.setNPicker(agentList);
    }


    private void sendPictureInfo(final File file) {

        // The loading dialog stays up until one of the two callbacks toggles it off.
        loadingDialog.show();
        HttpManager manager = HttpManager.getInstance();
        UploadApi<String> uploadApi = new UploadApi<String>(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                UIManager.toggleDialog(loadingDialog);
                UploadFileResult result = new Gson().fromJson(s, UploadFileResult.class);

                // url takes the server's returned column value for the next step, while the
                // preview below shows the local file directly, without fetching it back.
                url = result.getData().getColumnValue();
                //上传成功执行回调
                DebugUtility.showLog("file.getAbsolutePath()==" + file.getAbsolutePath());
                GlideUtils.LoadImage(file.getAbsolutePath(), riv_add_upload_head);
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                UIManager.toggleDialog(loadingDialog);
                // On failure url keeps its previous value, so an avatar from the list or from an
                // earlier upload still satisfies the next-button check.
                ToastUtils.showToast("上传文件失败，请重新提交");
            }
        }, this, "https://www.api.example:8080/p/car/");

        HttpPrarmsUtils.Build builder = HttpPrarmsUtils.create();
        // The upload is tagged with the same column name that imageListener searches for, and the
        // request goes to the same base path as the attachment list.
        builder.addParam("columnName", "avartarPath");
        uploadApi.setFile(builder.getParms(true), file);
        manager.doHttpDeal(uploadApi, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes above 100 reach the photo manager; lower codes get only the
        // superclass handling.
        if (requestCode > 100) {
            manager.onActivityResult(this, requestCode, resultCode, data);
        }

    }

    /**
     * Starts this screen with a fade transition and no extras, so every field starts empty and is
     * filled by the two requests and the user.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, AddPlatformActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
