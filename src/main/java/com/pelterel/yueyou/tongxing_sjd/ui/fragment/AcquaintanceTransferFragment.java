/*
 * Page where a user hands an order to an acquaintance: it shows the order's price cap, checks the
 * typed price and phone number, and opens SystemResaleOrderActivity with them. Order data comes
 * from one of two constructors, either an OrdersManagementResult order with its itinerary or a
 * LastOrdersManagementResult order with its trip. When the framework re-makes the page, onCreate
 * reads the same data from the activity's intent instead. Both getData and onClick use orderData
 * when it is set and fall back to the lastOrder pair when it is null, and the view is inflated
 * once and filled through lazyLoad.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.SystemResaleOrderActivity;
import com.pelterel.yueyou.tongxing_sjd.ui.fragment.bean.BaseFragment;

/**
 * 非系统转让页面
 */
@SuppressLint("ValidFragment")
public class AcquaintanceTransferFragment extends BaseFragment {

    @InjectView(R.id.tv_acquaintance_transfer_price)
    TextView tv_acquaintance_transfer_price;//此单价格
    @InjectView(R.id.et_acquaintance_transfer_price)
    EditText et_acquaintance_transfer_price;//转让金额
    @InjectView(R.id.et_acquaintance_transfer_phone)
    EditText et_acquaintance_transfer_phone;//转让手机号
    @InjectView(R.id.tv_acquaintance_transfer_sure)
    TextView tv_acquaintance_transfer_sure;//转让
    @InjectView(R.id.tv_acquaintance_transfer_prompt)
    TextView tv_acquaintance_transfer_prompt;//系统转让提示
    /**
     * Cached root view, kept across onCreateView calls so that the page is inflated and bound only
     * once.
     */
    private View view;

    /**
     * When true, lazyLoad skips getData.
     */
    private boolean mHasLoadedOnce;

    /**
     * Set once the view is inflated and bound, so that lazyLoad never touches unbound fields.
     */
    private boolean isPrepared;

    /**
     * Null only when the page was built through the no-argument constructor, and onCreate uses
     * that to decide whether to read the intent.
     */
    private Context context;

    private OrdersManagementResult.Data orderData;

    private ItineraryDetailsResult.Data data;

    private LastOrdersManagementResult.Data.List lastOrder;

    private LastOrdersManagementResult.Data.Trip lastTrip;

    /**
     * Trimmed price and phone taken from the last confirm click.
     */
    private String currPrice;

    private String phone;


    /**
     * For the framework, which re-makes the page when its activity is re-made; onCreate then takes
     * the order data from the activity's intent.
     */
    public AcquaintanceTransferFragment() {
    }

    public AcquaintanceTransferFragment(Context context, OrdersManagementResult.Data orderData, ItineraryDetailsResult.Data data) {
        this.context = context;
        this.orderData = orderData;
        this.data = data;
    }

    public AcquaintanceTransferFragment(Context context, LastOrdersManagementResult.Data.List lastOrder, LastOrdersManagementResult.Data.Trip lastTrip) {
        this.context = context;
        this.lastOrder = lastOrder;
        this.lastTrip = lastTrip;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null context means the framework re-made the page, so the four order values are read
        // from the intent extras, and any extra that is absent stays null.
        if (context == null) {
            context = getActivity();
            orderData = (OrdersManagementResult.Data) getActivity().getIntent().getSerializableExtra("orderData");
            data = (ItineraryDetailsResult.Data) getActivity().getIntent().getSerializableExtra("data");
            lastOrder = (LastOrdersManagementResult.Data.List) getActivity().getIntent().getSerializableExtra("lastOrder");
            lastTrip = (LastOrdersManagementResult.Data.Trip) getActivity().getIntent().getSerializableExtra("lastTrip");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and binds only on the first call, so later calls reuse the same view with its
        // filled text.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_acquaintance_transfer, container, false);
            ButterKnife.inject(this, view);
            initView();
            isPrepared = true;
        }
        // Runs on every view creation, so the price text is filled as soon as the page is both
        // prepared and visible.
        lazyLoad();
        ViewGroup parent = (ViewGroup) view.getParent();
        // A kept view may still be attached to the container from an earlier call, so it is
        // detached here to avoid adding a view that already has a parent.
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }


    private void initView() {

    }

    @OnClick({R.id.tv_acquaintance_transfer_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_acquaintance_transfer_sure:
                // Checks run in a fixed order: empty price, price format, empty phone, phone
                // length, then the cap. The first failure shows a toast and stops.
                currPrice = et_acquaintance_transfer_price.getText().toString().trim();
                phone = et_acquaintance_transfer_phone.getText().toString().trim();
                if (TextUtils.isEmpty(currPrice)) {
                    et_acquaintance_transfer_price.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_acquaintance_transfer_price));
                    return;
                }

                if (!Tools.isTwoNumber(currPrice)) {
                    ToastUtils.showToast("请输入正确的转让价格");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    et_acquaintance_transfer_phone.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_acquaintance_transfer_phone));
                    return;
                }

                // Only the length is checked here, not which characters were typed.
                if (phone.length() != 11) {
                    et_acquaintance_transfer_phone.requestFocus();
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                }

                // The cap is outFee when it is non-empty, otherwise fee. With fee "120" and an
                // empty outFee, entering "150" is refused with a toast; with outFee "100", the cap
                // is 100 whatever fee is.
                if (orderData == null) {
                    if (TextUtils.isEmpty(lastOrder.getOutFee())) {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(lastOrder.getFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(lastOrder.getFee()) + "元");
                            return;
                        }

                        // Both branches launch in the same way and differ only in which fee served
                        // as the cap.
                        SystemResaleOrderActivity.launch((Activity) context, lastOrder, lastTrip, currPrice, phone);
                    } else {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(lastOrder.getOutFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(lastOrder.getOutFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, lastOrder, lastTrip, currPrice, phone);
                    }


                } else {
                    // The same cap rule applies to orderData, and this launch passes its itinerary
                    // data instead of lastTrip.
                    if (TextUtils.isEmpty(orderData.getOutFee())) {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(orderData.getFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(orderData.getFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, orderData, data, currPrice, phone);
                    } else {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(orderData.getOutFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(orderData.getOutFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, orderData, data, currPrice, phone);
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void lazyLoad() {

        // getData runs only when the view is bound, the inherited isVisible flag is set and
        // mHasLoadedOnce is false.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        getData();
    }

    private void getData() {

        // Shows the same cap that onClick enforces, outFee if non-empty and otherwise fee,
        // formatted by Tools.getFormatMoney and coloured through Html.fromHtml.
        if (orderData == null) {
            if (TextUtils.isEmpty(lastOrder.getOutFee())) {
                tv_acquaintance_transfer_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(lastOrder.getFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            } else {
                tv_acquaintance_transfer_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(lastOrder.getOutFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            }
        } else {
            if (TextUtils.isEmpty(orderData.getOutFee())) {
                tv_acquaintance_transfer_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(orderData.getFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            } else {
                tv_acquaintance_transfer_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(orderData.getOutFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            }
        }

        // The prompt line is built by Tools.getTextData from a fixed note.
        tv_acquaintance_transfer_prompt.setText(Tools.getTextData("注:" + "系统转让提示"));
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
