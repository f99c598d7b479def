/*
 * Shows the messages returned by the dao's getAllMessage in a list under a common title bar, then
 * asks the dao to mark the unread ones read. The list is read before changeAllNoReadMessage runs,
 * and each row turns its message's createTime, taken as seconds, into a time to the minute. The
 * back arrow in the title bar is the only view wired to onClick, and it closes the screen.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.SystemMessage;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统消息: the stored system messages, newest first; opening them marks them all read.
 */
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent so the layout can reach under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_system_message);
        ImageView iv_top_common_return = (ImageView) findViewById(R.id.iv_top_common_return);
        iv_top_common_return.setVisibility(View.VISIBLE);
        iv_top_common_return.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_common_title)).setText(R.string.system_message);
        ListView lv_system_message = (ListView) findViewById(R.id.lv_system_message);
        // With no messages the list hides itself and the empty-message text view is shown instead.
        lv_system_message.setEmptyView(findViewById(R.id.tv_system_message_empty));
        lv_system_message.setAdapter(new MessageAdapter(MyApplication.instance.dao.getAllMessage()));
        // Runs after the adapter has been given the list, so the query above has already run when
        // the messages are marked.
        MyApplication.instance.dao.changeAllNoReadMessage();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private class MessageAdapter extends ArrayAdapter<SystemMessage> {
        /**
         * One formatter, shared by all rows of this adapter.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        MessageAdapter(List<SystemMessage> messages) {
            super(SystemMessageActivity.this, R.layout.activity_system_message_item, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is and only a new row is inflated; both of its texts
            // are overwritten below either way.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_system_message_item, parent, false);
            }
            // createTime must parse as a whole number of seconds; e.g. "1500000000" becomes
            // 1500000000000 ms before formatting.
            SystemMessage message = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_system_message_content)).setText(message.getContent());
            // the time is stored in seconds
            ((TextView) convertView.findViewById(R.id.tv_system_message_time))
                    .setText(format.format(new Date(Long.parseLong(message.getCreateTime()) * 1000)));
            return convertView;
        }
    }
}
