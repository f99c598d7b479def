/*
 * Shows an order's resale options as two swipeable pages, system resale and acquaintance transfer,
 * under a tab row whose text and underline colors mark the current page. Either launch overload
 * packs its pair of objects into the Intent. onCreate reads all four extras, and initFragment
 * builds both fragments from whichever pair is present, using the orderData pair when it is
 * non-null. Tab clicks go through setSelect and swipes through onPageSelected, and both end in
 * setTab so tabs and pages stay in step. From onCreate to onDestroy the activity observes the
 * shared userInfo and closes itself when told the resale is finished.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryDetailsResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.LastOrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.bean.result.OrdersManagementResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;
import com.pelterel.yueyou.tongxing_sjd.ui.fragment.AcquaintanceTransferFragment;
import com.pelterel.yueyou.tongxing_sjd.ui.fragment.SystemResaleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class OrderResaleActivity extends BaseFragmentActivity implements Observer {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;
    @InjectView(R.id.ll_order_system_resale)
    LinearLayout ll_order_system_resale;
    @InjectView(R.id.tv_order_system_resale)
    TextView tv_order_system_resale;
    @InjectView(R.id.tv_order_system_resale_line)
    TextView tv_order_system_resale_line;
    @InjectView(R.id.ll_order_acquaintance_transfer)
    LinearLayout ll_order_acquaintance_transfer;
    @InjectView(R.id.tv_order_acquaintance_transfer)
    TextView tv_order_acquaintance_transfer;
    @InjectView(R.id.tv_order_acquaintance_transfer_line)
    TextView tv_order_acquaintance_transfer_line;
    @InjectView(R.id.vp_order_details)
    ViewPager vp_order_details;

    /**
     * Filled from the extras of the first launch overload; null when the other overload started
     * the activity.
     */
    private OrdersManagementResult.Data orderData;
    private ItineraryDetailsResult.Data data;
    /**
     * Filled from the extras of the second launch overload; null after the first.
     */
    private LastOrdersManagementResult.Data.List  lastOrder;
    private LastOrdersManagementResult.Data.Trip  lastTrip;

    private List<Fragment> mFragments;
    private Fragment systemResaleFragment;
    private Fragment acquaintanceTransferFragment;

    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists only from API 19, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_order_details);
        // Views must be injected before initView and initFragment touch them, and injection needs
        // the content view set just above.
        ButterKnife.inject(this);
        orderData = (OrdersManagementResult.Data) getIntent().getSerializableExtra("orderData");
        data = (ItineraryDetailsResult.Data) getIntent().getSerializableExtra("data");
        lastOrder = (LastOrdersManagementResult.Data.List) getIntent().getSerializableExtra("lastOrder");
        lastTrip = (LastOrdersManagementResult.Data.Trip) getIntent().getSerializableExtra("lastTrip");
        initView();
        initFragment();
        // Position 0 is the system resale page, matching the order in which initFragment adds the
        // fragments.
        setSelect(0);
        // This registration is undone in onDestroy; without that, the shared userInfo would keep
        // this finished activity referenced and keep calling update on it.
        MyApplication.instance.userInfo.addObserver(this);
    }

    private void initView() {
        tv_top_common_title.setText(R.string.order_details);
        iv_top_common_return.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_order_system_resale, R.id.ll_order_acquaintance_transfer, R.id.iv_top_common_return})
    public void onClick(View view) {
        // The same method serves the three views given listeners by the injector; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_top_common_return:
                finish();
                break;
            case R.id.ll_order_system_resale:
                setSelect(0);
                break;
            case R.id.ll_order_acquaintance_transfer:
                setSelect(1);
                break;
        }
    }

    /**
     * 设置选中项
     *
     * @param posi
     */
    private void setSelect(int posi) {
        // setTab runs directly because setCurrentItem on the page already shown, such as 0 at
        // startup, does not fire onPageSelected.
        setTab(posi);
        vp_order_details.setCurrentItem(posi);
    }

    private void setTab(int posi) {
        // Both tabs are reset first so exactly one is highlighted afterwards; a position other
        // than 0 or 1 leaves both in the reset colors.
        resetColorAndLine(tv_order_system_resale, tv_order_system_resale_line);
        resetColorAndLine(tv_order_acquaintance_transfer, tv_order_acquaintance_transfer_line);
        switch (posi) {
            case 0:
                selectedColorAndLine(tv_order_system_resale, tv_order_system_resale_line);
                break;
            case 1:
                selectedColorAndLine(tv_order_acquaintance_transfer, tv_order_acquaintance_transfer_line);
                break;
        }
    }

    private void resetColorAndLine(TextView tv, TextView tv_line) {
        tv.setTextColor(getResources().getColor(R.color.home_menu_text_black));
        tv_line.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    private void selectedColorAndLine(TextView tv, TextView tv_line) {
        tv.setTextColor(getResources().getColor(R.color.main_green));
        tv_line.setBackgroundColor(getResources().getColor(R.color.main_green));
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        mFragments = new ArrayList<Fragment>();
        // Both fragments get the same pair: orderData with data when orderData is present,
        // otherwise lastOrder with lastTrip, which may also be null when no extras were given.
        if(orderData==null) {
            systemResaleFragment = new SystemResaleFragment(OrderResaleActivity.this, lastOrder,lastTrip);
            acquaintanceTransferFragment = new AcquaintanceTransferFragment(OrderResaleActivity.this, lastOrder,lastTrip);
        }else {
            systemResaleFragment = new SystemResaleFragment(OrderResaleActivity.this, orderData, data);
            acquaintanceTransferFragment = new AcquaintanceTransferFragment(OrderResaleActivity.this, orderData, data);
        }
        mFragments.add(systemResaleFragment);
        mFragments.add(acquaintanceTransferFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        vp_order_details.setAdapter(mAdapter);
        // Keeps the tab highlight in step when the user swipes instead of tapping a tab; the
        // scroll callbacks are not needed.
        vp_order_details.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int posi) {
                setTab(posi);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Only orderData and data are put in the Intent, so onCreate finds lastOrder and lastTrip
     * null. onCreate reads both objects back with getSerializableExtra, and the fade animations
     * replace the default transition.
     */
    public static void launch(Activity context, OrdersManagementResult.Data data, ItineraryDetailsResult.Data itineraryDetailsData) {
        Intent intent = new Intent(context, OrderResaleActivity.class);
        intent.putExtra("orderData", data);
        intent.putExtra("data", itineraryDetailsData);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    /**
     * Counterpart of the launch above: only lastOrder and lastTrip are sent, so orderData stays
     * null and initFragment builds the fragments from lastOrder and lastTrip.
     */
    public static void launch(Activity context, LastOrdersManagementResult.Data.List lastOrder, LastOrdersManagementResult.Data.Trip lastTrip) {
        Intent intent = new Intent(context, OrderResaleActivity.class);
        intent.putExtra("lastOrder", lastOrder);
        intent.putExtra("lastTrip", lastTrip);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate.
        MyApplication.instance.userInfo.deleteObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        // Only the FINISH_ORDER_RESALE notification closes this screen. Any other value is
        // ignored.
        if (data.equals(UserInfo.FINISH_ORDER_RESALE)){
            finish();
        }
    }
}
