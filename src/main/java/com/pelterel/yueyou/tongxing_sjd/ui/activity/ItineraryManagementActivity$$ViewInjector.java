/*
 * Binds ItineraryManagementActivity's return icon, title text and trip list to views found in the
 * given source. Clicks on the return icon go to the activity's onClick, and reset drops the same
 * three references.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ItineraryManagementActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ItineraryManagementActivity target, Object source) {
        View view;
        // findRequiredView throws if the id is missing and puts the quoted description in its
        // message, so a layout without any one of these views fails at injection.
        view = finder.findRequiredView(source, R.id.iv_top_common_return, "field 'iv_top_common_return' and method 'onClick'");
        target.iv_top_common_return = (ImageView) view;
        // The anonymous listener captures target, which is why inject declares it final.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_top_common_title = (TextView) finder.findRequiredView(source, R.id.tv_top_common_title, "field 'tv_top_common_title'");
        view = finder.findRequiredView(source, R.id.ptlv_itinerary_management, "field 'ptlv_itinerary_management'");
        target.ptlv_itinerary_management = (PullToRefreshListView) view;
    }

    public static void reset(ItineraryManagementActivity target) {
        target.iv_top_common_return = null;
        target.tv_top_common_title = null;
        target.ptlv_itinerary_management = null;
    }
}
