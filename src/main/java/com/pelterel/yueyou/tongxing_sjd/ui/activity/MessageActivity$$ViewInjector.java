/*
 * Binds MessageActivity's header, its two message entry rows, the time label and the message count
 * label from the given source. Clicks on the return icon and on both rows are forwarded to the
 * activity's onClick, and reset clears all six references.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterel.yueyou.tongxing_sjd.R;

public class MessageActivity$$ViewInjector {

    /**
     * Each findRequiredView call throws when its id is missing and names the quoted field in the
     * message.
     */
    public static void inject(ButterKnife.Finder finder, final MessageActivity target, Object source) {
        View view;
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
        // Both entry rows get the same forwarding listener, so MessageActivity.onClick tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.ll_msg_selected_activities, "field 'll_msg_selected_activities' and method 'onClick'");
        target.ll_msg_selected_activities = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_msg_system_message, "field 'll_msg_system_message' and method 'onClick'");
        target.ll_msg_system_message = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The time label and the count label are only bound and get no click handling.
        target.tv_msg_curr_time = (TextView) finder.findRequiredView(source, R.id.tv_msg_curr_time, "field 'tv_msg_curr_time'");
        view = finder.findRequiredView(source, R.id.tv_message_number, "field 'tv_message_number'");
        target.tv_message_number = (TextView) view;
    }

    /**
     * Nulls every injected field, so the activity keeps no view references after reset.
     */
    public static void reset(MessageActivity target) {
        target.iv_top_common_return = null;
        target.tv_top_common_title = null;
        target.ll_msg_selected_activities = null;
        target.ll_msg_system_message = null;
        target.tv_msg_curr_time = null;
        target.tv_message_number = null;
    }
}
