/*
 * Binds HomeActivity's view fields to the views in its layout and sends clicks on nine of those
 * views to the activity's single onClick method. inject looks up each view by resource id through
 * the ButterKnife Finder, casts it to the field's type and assigns it, and adds a click listener
 * where a method binding exists. reset sets every bound field back to null. inject must run after
 * the layout is in place on source, because findRequiredView fails for an id it cannot find.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

/**
 * Holds static helpers only. The fields it writes are package-private in HomeActivity, so this
 * class must stay in the same package as the activity.
 */
public class HomeActivity$$ViewInjector {
    /**
     * target receives the views and click callbacks, and source is what the Finder searches,
     * normally the activity itself. The twenty lookups run in a fixed order, so if one required id
     * is missing, the error stops every binding after it as well.
     */
    public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
        // The description string is only used in the error ButterKnife raises when the id is
        // absent. It does not affect a successful binding.
        View view = finder.findRequiredView(source, R.id.iv_home_top_user, "field 'iv_home_top_user' and method 'onClick'");
        target.iv_home_top_user = (ImageView) view;
        // Each listener captures the final target and passes the clicked view along unchanged.
        // HomeActivity.onClick must therefore tell the nine sources apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.iv_home_top_msg, "field 'iv_home_top_msg' and method 'onClick'");
        target.iv_home_top_msg = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        // Fields with no method binding are only assigned. They get no listener.
        view = finder.findRequiredView(source, R.id.tv_home_top_center, "field 'tv_home_top_center'");
        target.tv_home_top_center = (TextView) view;

        view = finder.findRequiredView(source, R.id.mv_home_map, "field 'mv_home_map'");
        target.mv_home_map = (MapView) view;

        view = finder.findRequiredView(source, R.id.riv_home_menu_img, "field 'riv_home_menu_img'");
        target.riv_home_menu_img = (RoundImageView) view;

        view = finder.findRequiredView(source, R.id.tv_home_menu_nickname, "field 'tv_home_menu_nickname'");
        target.tv_home_menu_nickname = (TextView) view;

        view = finder.findRequiredView(source, R.id.lv_home_menu_list, "field 'lv_home_menu_list'");
        target.lv_home_menu_list = (ListView) view;

        view = finder.findRequiredView(source, R.id.iv_home_top_center_img, "field 'iv_home_top_center_img'");
        target.iv_home_top_center_img = (ImageView) view;

        view = finder.findRequiredView(source, R.id.ll_home_top_center, "field 'll_home_top_center' and method 'onClick'");
        target.ll_home_top_center = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.iv_home_top_prompt, "field 'iv_home_top_prompt'");
        target.iv_home_top_prompt = (ImageView) view;

        view = finder.findRequiredView(source, R.id.ll_home_menu_user, "field 'll_home_menu_user' and method 'onClick'");
        target.ll_home_menu_user = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.dl_home_menu, "field 'dl_home_menu'");
        target.dl_home_menu = (DrawerLayout) view;

        // i_home_top is declared as a plain View, so no cast is needed. The activity uses it as
        // the anchor for its user-prompt popup.
        view = finder.findRequiredView(source, R.id.i_home_top, "field 'i_home_top'");
        target.i_home_top = view;

        view = finder.findRequiredView(source, R.id.iv_home_release_itinerary, "field 'iv_home_release_itinerary' and method 'onClick'");
        target.iv_home_release_itinerary = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_home_itinerary_management, "field 'll_home_itinerary_management' and method 'onClick'");
        target.ll_home_itinerary_management = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_home_order_management, "field 'll_home_order_management' and method 'onClick'");
        target.ll_home_order_management = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_home_apply_for_cash, "field 'll_home_apply_for_cash' and method 'onClick'");
        target.ll_home_apply_for_cash = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.iv_home_menu_authentication, "field 'iv_home_menu_authentication'");
        target.iv_home_menu_authentication = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_home_menu_money, "field 'tv_home_menu_money'");
        target.tv_home_menu_money = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_home_menu_withdrawals, "field 'tv_home_menu_withdrawals' and method 'onClick'");
        target.tv_home_menu_withdrawals = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

    }

    /**
     * Clears all twenty fields so the activity stops holding the views. Listeners that inject
     * attached stay on the view objects themselves.
     */
    public static void reset(HomeActivity target) {
        target.iv_home_top_user = null;
        target.iv_home_top_msg = null;
        target.tv_home_top_center = null;
        target.mv_home_map = null;
        target.riv_home_menu_img = null;
        target.tv_home_menu_nickname = null;
        target.lv_home_menu_list = null;
        target.iv_home_top_center_img = null;
        target.ll_home_top_center = null;
        target.iv_home_top_prompt = null;
        target.ll_home_menu_user = null;
        target.dl_home_menu = null;
        target.i_home_top = null;
        target.iv_home_release_itinerary = null;
        target.ll_home_itinerary_management = null;
        target.ll_home_order_management = null;
        target.ll_home_apply_for_cash = null;
        target.iv_home_menu_authentication = null;
        target.tv_home_menu_money = null;
        target.tv_home_menu_withdrawals = null;
    }
}
