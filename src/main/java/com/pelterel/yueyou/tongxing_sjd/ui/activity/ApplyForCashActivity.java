/*
 * Shows the driver's withdrawable balance, fills in the bank card form, and submits a withdrawal,
 * with a list of past withdrawals below. onCreate fires four independent requests (balance, saved
 * card, bank list and records), and each listener fills its views when its reply arrives, in no
 * fixed order. The bank, province and city are kept in fields instead of being read back from
 * views; the saved card or the pickers set them, and withdraw reads them. After a successful
 * withdrawal the balance and records are requested again, and the home page is flagged to refresh
 * its balance.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.PresentationDetailsAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.BankCardResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.BankListResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.PresentationDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.UserInfoResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.WithdrawalsPageResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CitySelectDialog;
import com.pelterel.yueyou.tongxing_sjd.dialog.ProvinceSelectDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

import rx.Observable;

/**
 * 申请提现: the withdrawable balance, the driver's bank card, a withdrawal and its records.
 */
public class ApplyForCashActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_apply_cash_balance; // 可提现余额
    private EditText et_apply_cash_name; // 持卡人
    private EditText et_apply_cash_card; // 卡号
    private TextView tv_apply_cash_bank; // 银行
    private TextView tv_apply_cash_province; // 开户省份
    private TextView tv_apply_cash_city; // 开户城市
    private EditText et_apply_cash_money; // 提现金额

    /**
     * Starts with an empty list; recordsListener replaces its contents on each reply.
     */
    private PresentationDetailsAdapter presentationDetailsAdapter;
    /**
     * Stays null until the bank list arrives, so tapping the bank field before then does nothing.
     */
    private OptionsPickerView<BankListResult.Data> bankListSelectOptions;
    /**
     * Indexed by the picker's first option, so it must be the same list given to setNPicker.
     */
    private ArrayList<BankListResult.Data> bankList;

    /**
     * Last balance string from the server, or null when the reply had no data; withdraw compares
     * the amount against its formatted value.
     */
    private String blance;
    /**
     * Set either by the saved card or by the pickers, sent as they are in the withdrawal request;
     * bankName, provinceName and cityName must be non-empty to submit.
     */
    private String bankName, provinceName, provinceCode, cityName, cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_apply_for_cash);
        // Views must be bound before the requests below, because their listeners write straight
        // into them.
        initView();
        // Only this first balance load shows the progress dialog; the card, bank list and records
        // load quietly.
        getUserInfo(true);
        getBankCard();
        getBankList();
        getRecords();
    }

    private void initView() {
        ImageView iv_top_common_return = (ImageView) findViewById(R.id.iv_top_common_return);
        TextView tv_top_common_title = (TextView) findViewById(R.id.tv_top_common_title);
        tv_top_common_title.setText("申请提现");
        iv_top_common_return.setVisibility(View.VISIBLE);
        iv_top_common_return.setOnClickListener(this);

        tv_apply_cash_balance = (TextView) findViewById(R.id.tv_apply_cash_balance);
        et_apply_cash_name = (EditText) findViewById(R.id.et_apply_cash_name);
        et_apply_cash_card = (EditText) findViewById(R.id.et_apply_cash_card);
        tv_apply_cash_bank = (TextView) findViewById(R.id.tv_apply_cash_bank);
        tv_apply_cash_province = (TextView) findViewById(R.id.tv_apply_cash_province);
        tv_apply_cash_city = (TextView) findViewById(R.id.tv_apply_cash_city);
        et_apply_cash_money = (EditText) findViewById(R.id.et_apply_cash_money);
        tv_apply_cash_bank.setOnClickListener(this);
        tv_apply_cash_province.setOnClickListener(this);
        tv_apply_cash_city.setOnClickListener(this);
        findViewById(R.id.tv_apply_cash_sure).setOnClickListener(this);

        MyListView mlv_apply_cash_records = (MyListView) findViewById(R.id.mlv_apply_cash_records);
        presentationDetailsAdapter = new PresentationDetailsAdapter(this, new ArrayList<PresentationDetailsResult.Page>());
        mlv_apply_cash_records.setAdapter(presentationDetailsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.tv_apply_cash_bank:
                if (bankListSelectOptions != null) {
                    bankListSelectOptions.show();
                }
                break;
            case R.id.tv_apply_cash_province:
                // Receives the current province code, which is null until a card is loaded or a
                // province is picked.
                ProvinceSelectDialog provinceSelectDialog = ProvinceSelectDialog.getDialog(provinceCode);
                provinceSelectDialog.setOnClicklistener(new ProvinceSelectDialog.OnClickListenerInterface() {
                    @Override
                    public void confirm(String name, String code) {
                        // Another province drops the city chosen in the old one.
                        if (!Tools.getTextData(code).equals(Tools.getTextData(provinceCode))) {
                            cityName = null;
                            cityId = null;
                            tv_apply_cash_city.setText("");
                        }
                        provinceName = name;
                        provinceCode = code;
                        tv_apply_cash_province.setText(name);
                    }
                });
                provinceSelectDialog.show(getSupportFragmentManager(), "province");
                break;
            case R.id.tv_apply_cash_city:
                // The city dialog is built from provinceCode, so a province has to be chosen
                // first.
                if (TextUtils.isEmpty(provinceCode)) {
                    ToastUtils.showToast("请先选择开户省份");
                    return;
                }
                CitySelectDialog citySelectDialog = CitySelectDialog.getDialog(provinceCode, cityId);
                citySelectDialog.setOnClicklistener(new CitySelectDialog.OnClickListenerInterface() {
                    @Override
                    public void confirm(String name, String id) {
                        cityName = name;
                        cityId = id;
                        tv_apply_cash_city.setText(name);
                    }
                });
                citySelectDialog.show(getSupportFragmentManager(), "city");
                break;
            case R.id.tv_apply_cash_sure:
                // withdraw runs only when Tools.isFastClick returns false.
                if (!Tools.isFastClick()) {
                    withdraw();
                }
                break;
        }
    }

    /**
     * Checks the card and the amount, then asks for the withdrawal.
     */
    private void withdraw() {
        // Trimmed inputs are final because the anonymous SimpleApi below captures them.
        final String realName = et_apply_cash_name.getText().toString().trim();
        final String cardNumber = et_apply_cash_card.getText().toString().trim();
        final String money = et_apply_cash_money.getText().toString().trim();
        // Bank, province and city are checked through the fields, not the views, so a card loaded
        // from the server passes here without any picker being used.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast("请完善银行卡信息");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        // Runs before the parse below, so the amount text has passed this check before
        // Double.parseDouble reads it.
        if (!Tools.isTwoNumber(money)) {
            ToastUtils.showToast("请输入正确的金额");
            return;
        }
        // Compares against the formatted balance, e.g. an amount of "100.50" with a balance
        // formatted as "80.00" gives 100.5 > 80 and stops here.
        if (Double.parseDouble(money) > Double.parseDouble(Tools.getFormatMoney(blance))) {
            ToastUtils.showToast("提现金额不能大于可提现余额");
            return;
        }

        HttpManager manager = HttpManager.getInstance();
        // init sets the progress flag and base URL, and getApiService builds the request body from
        // the captured values.
        SimpleApi<String> api = new SimpleApi<String>(withdrawalsListener, this) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://api.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                // The fee goes out as the trimmed text the driver typed, not as the parsed number.
                build.addParam("fee", money);
                build.addParam("realName", realName);
                build.addParam("bankName", bankName);
                build.addParam("cardNumber", cardNumber);
                build.addParam("provinceCode", provinceCode);
                build.addParam("provinceName", provinceName);
                build.addParam("cityId", cityId);
                build.addParam("cityName", cityName);
                return methods.withdrawals(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    /**
     * Field initializers run at construction, so this listener exists before any withdraw call can
     * use it.
     */
    HttpOnNextListener<String> withdrawalsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            ToastUtils.showToast("提现申请已提交");
            // Clearing only the amount keeps the card details filled in for the next withdrawal.
            et_apply_cash_money.setText("");
            // false keeps a second loading dialog from appearing right after the submit dialog.
            getUserInfo(false);
            getRecords();
            // 刷新首页余额
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_HOME_MONEY);
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 可提现余额
     */
    private void getUserInfo(final boolean isShowDialog) {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(userInfoListener, this) {
            @Override
            protected void init() {
                setShowProgress(isShowDialog);
                setBaseUrl("https://api.carpool.example:8080/p/login/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                return methods.getUserInfo(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> userInfoListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            UserInfoResult result = new Gson().fromJson(json, UserInfoResult.class);
            // A reply with no data sets the balance to null, and the label shows whatever
            // getFormatMoney returns for null.
            blance = result.isEmpty() ? null : result.getData().getBlance();
            tv_apply_cash_balance.setText("¥ " + Tools.getFormatMoney(blance));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
            // On failure the label is redrawn from the last known balance.
            tv_apply_cash_balance.setText("¥ " + Tools.getFormatMoney(blance));
        }
    };

    /**
     * 银行卡信息
     */
    private void getBankCard() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(bankCardListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                return methods.getByUserIdToCard(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> bankCardListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            BankCardResult result = new Gson().fromJson(json, BankCardResult.class);
            // No card yet: the fields stay empty for the driver to fill.
            if (result.isEmpty()) {
                return;
            }
            BankCardResult.Data card = result.getData();
            et_apply_cash_name.setText(Tools.getTextData(card.getRealName()));
            et_apply_cash_card.setText(Tools.getTextData(card.getCardNumber()));
            // Overwrites any picks made before this reply arrived, since the requests run without
            // waiting on one another.
            bankName = card.getBankName();
            provinceName = card.getProvinceName();
            provinceCode = card.getProvinceCode();
            cityName = card.getCityName();
            cityId = card.getCityId();
            tv_apply_cash_bank.setText(Tools.getTextData(bankName));
            tv_apply_cash_province.setText(Tools.getTextData(provinceName));
            tv_apply_cash_city.setText(Tools.getTextData(cityName));
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 银行列表
     */
    private void getBankList() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(bankListListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                return methods.bankList(HttpPrarmsUtils.create().getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> bankListListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            BankListResult result = new Gson().fromJson(json, BankListResult.class);
            // An empty list leaves bankListSelectOptions null, so the bank field stays inert.
            if (result.isEmpty()) {
                return;
            }
            bankList = result.getData();
            initBankListSelectOptions();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    /**
     * 初始化银行选择器
     */
    private void initBankListSelectOptions() {
        bankListSelectOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // option1 is the index into bankList, the only list given to the picker.
                bankName = Tools.getTextData(bankList.get(option1).getBankName());
                tv_apply_cash_bank.setText(bankName);
            }
        })
                .setLayoutRes(R.layout.dialog_bank_list_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_bank_list_sure = (TextView) v.findViewById(R.id.tv_bank_list_sure);
                        TextView tv_bank_list_cancel = (TextView) v.findViewById(R.id.tv_bank_list_cancel);
                        tv_bank_list_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current position to
                                // onOptionsSelect above, which is what commits the bank; cancel
                                // only dismisses.
                                bankListSelectOptions.returnData();
                                bankListSelectOptions.dismiss();
                            }
                        });
                        tv_bank_list_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bankListSelectOptions.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(getResources().getColor(R.color.main_green))
                .setTextColorOut(Color.GRAY)
                .setDividerColor(getResources().getColor(R.color.main_green))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // A single list gives one wheel with no linked second or third column.
        bankListSelectOptions.setNPicker(bankList);
    }

    /**
     * 提现记录
     */
    private void getRecords() {
        HttpManager manager = HttpManager.getInstance();
        SimpleApi<String> api = new SimpleApi<String>(recordsListener, this) {
            @Override
            protected void init() {
                setShowProgress(false);
                setBaseUrl("https://api.carpool.example:8080/p/comm/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("userId", MyApplication.userInfoSp.getString("userId", ""));
                // Only the first page is requested; each reload replaces the whole list.
                build.addParam("currentPage", "1");
                return methods.withdrawalsPage(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(api, this);
    }

    HttpOnNextListener<String> recordsListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String json) {
            WithdrawalsPageResult result = new Gson().fromJson(json, WithdrawalsPageResult.class);
            // Clearing first keeps a reload after a withdrawal from doubling the rows; an empty
            // reply leaves the list empty.
            presentationDetailsAdapter.getData().clear();
            if (!result.isEmpty()) {
                presentationDetailsAdapter.getData().addAll(result.getData().getPage());
            }
            presentationDetailsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ErrorInfo e) {
            super.onError(e);
            ToastUtils.showToast(e.getError());
        }
    };

    public static void launch(Activity context) {
        Intent intent = new Intent(context, ApplyForCashActivity.class);
        context.startActivity(intent);
        // Fade transition for the switch into this screen.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
