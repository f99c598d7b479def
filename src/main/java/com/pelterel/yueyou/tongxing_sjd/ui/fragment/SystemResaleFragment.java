/*
 * Page for handing an order back to the system for resale: it shows the order's price cap, checks
 * the typed resale price against it, and opens SystemResaleOrderActivity with that price and an
 * empty phone string. It takes order data the same two ways as AcquaintanceTransferFragment: from
 * one of two constructors, or from the activity's intent in onCreate when the framework re-makes
 * it. Whether orderData is null decides between the OrdersManagementResult order with its
 * itinerary and the LastOrdersManagementResult order with its trip. The root view is built once
 * and filled through lazyLoad.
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
 * 系统转让页面
 */
@SuppressLint("ValidFragment")
public class SystemResaleFragment extends BaseFragment {

    @InjectView(R.id.tv_system_resale_price)
    TextView tv_system_resale_price;//此单价格
    @InjectView(R.id.et_system_resale_price)
    EditText et_system_resale_price;//转让金额
    @InjectView(R.id.tv_system_resale_sure)
    TextView tv_system_resale_sure;//转让
    @InjectView(R.id.tv_system_resale_prompt)
    TextView tv_system_resale_prompt;//系统转让提示
    /**
     * Root view built on the first onCreateView call and returned again on later calls.
     */
    private View view;

    /**
     * lazyLoad returns early while this is true.
     */
    private boolean mHasLoadedOnce;

    /**
     * True once the layout is inflated and the fields are bound.
     */
    private boolean isPrepared;

    /**
     * Stays null after the no-argument constructor, and onCreate takes that as the sign to read
     * the intent.
     */
    private Context context;

    private OrdersManagementResult.Data orderData;

    private ItineraryDetailsResult.Data data;

    private LastOrdersManagementResult.Data.List lastOrder;

    private LastOrdersManagementResult.Data.Trip lastTrip;

    /**
     * Trimmed price taken from the last confirm click.
     */
    private String currPrice;

    /**
     * For the framework, which re-makes the page when its activity is re-made; onCreate then takes
     * the order data from the activity's intent.
     */
    public SystemResaleFragment() {
    }

    public SystemResaleFragment(Context context, OrdersManagementResult.Data orderData, ItineraryDetailsResult.Data data) {
        this.context = context;
        this.orderData = orderData;
        this.data = data;
    }

    public SystemResaleFragment(Context context, LastOrdersManagementResult.Data.List lastOrder, LastOrdersManagementResult.Data.Trip lastTrip) {
        this.context = context;
        this.lastOrder = lastOrder;
        this.lastTrip = lastTrip;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads all four extras from the activity's intent, and any that were not put there come
        // back null.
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
        // The first call inflates and binds, and later calls keep the same view with its text.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_system_resale, container, false);
            ButterKnife.inject(this, view);
            initView();
            isPrepared = true;
        }
        lazyLoad();
        // Removes the kept view from any parent left from an earlier call before handing it back.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }


    private void initView() {

    }

    @OnClick({R.id.tv_system_resale_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_system_resale_sure:
                // Stops at the first failed check with a toast: an empty price, then a price that
                // Tools.isTwoNumber rejects, then a price over the cap.
                currPrice = et_system_resale_price.getText().toString().trim();
                if (TextUtils.isEmpty(currPrice)) {
                    et_system_resale_price.requestFocus();
                    ToastUtils.showToast(getResources().getString(R.string.input_system_resale_price));
                    return;
                }

                if (!Tools.isTwoNumber(currPrice)) {
                    ToastUtils.showToast("请输入正确的转让价格");
                    return;
                }

                // The cap is outFee if it is non-empty, otherwise fee. For example, outFee "80"
                // with fee "100" gives a cap of 80, so "90" is refused and "80" passes, since only
                // a greater value fails.
                if (orderData == null) {
                    if (TextUtils.isEmpty(lastOrder.getOutFee())) {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(lastOrder.getFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(lastOrder.getFee()) + "元");
                            return;
                        }

                        // This page takes no phone number, so an empty string fills that argument.
                        SystemResaleOrderActivity.launch((Activity) context, lastOrder, lastTrip, currPrice, "");
                    } else {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(lastOrder.getOutFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(lastOrder.getOutFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, lastOrder, lastTrip, currPrice, "");
                    }


                } else {
                    // The same rule applies to orderData, and this launch passes its itinerary
                    // data as the second value.
                    if (TextUtils.isEmpty(orderData.getOutFee())) {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(orderData.getFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(orderData.getFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, orderData, data, currPrice, "");
                    } else {
                        if (Float.parseFloat(currPrice) > Float.parseFloat(orderData.getOutFee())) {
                            ToastUtils.showToast("转让金额不能高于" + Tools.getFormatMoney(orderData.getOutFee()) + "元");
                            return;
                        }

                        SystemResaleOrderActivity.launch((Activity) context, orderData, data, currPrice, "");
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void lazyLoad() {

        // Fills the price text only when the view is bound, the inherited isVisible flag is set
        // and mHasLoadedOnce is false.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        getData();
    }

    private void getData() {

        // Displays the cap that onClick checks against, formatted by Tools.getFormatMoney and
        // coloured through Html.fromHtml.
        if (orderData == null) {
            if (TextUtils.isEmpty(lastOrder.getOutFee())) {
                tv_system_resale_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(lastOrder.getFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            } else {
                tv_system_resale_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(lastOrder.getOutFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            }
        } else {
            if (TextUtils.isEmpty(orderData.getOutFee())) {
                tv_system_resale_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(orderData.getFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            } else {
                tv_system_resale_price.setText(Html.fromHtml("此单价格为" + "<font color = '#F8676A'>" + Tools.getFormatMoney(orderData.getOutFee())
                        + "元</font>" + ",转让金额不能高于该价格"));
            }
        }

        // The note under the form comes from Tools.getTextData.
        tv_system_resale_prompt.setText(Tools.getTextData("注:" + "系统转让提示"));

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
