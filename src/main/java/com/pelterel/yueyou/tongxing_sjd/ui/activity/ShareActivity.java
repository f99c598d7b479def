package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;

/**
 * 分享: hands the app's name and download page to the apps that share text.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
        finish();
    }
}
