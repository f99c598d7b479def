/*
 * Shows the selected-activities screen: a back button, a title and a pull-to-refresh list filled
 * by SelectedActivitiesAdapter. onCreate sets the layout and binds the views. It then runs
 * initView before getData, because getData attaches the adapter to the list view that initView
 * fetches. getData creates and attaches the adapter on its first call and later only asks it to
 * redraw. onRefresh sets the page counter and then calls getData again.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.SelectedActivitiesAdapter;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 作用：精选活动
 * 描述：精选活动
 */
public class SelectedActivitiesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView(R.id.iv_top_common_return)
    ImageView iv_top_common_return;
    @InjectView(R.id.tv_top_common_title)
    TextView tv_top_common_title;

    @InjectView(R.id.ptlv_selected_activities)
    PullToRefreshListView ptlv_selected_activities;
    private ListView lv;
    private SelectedActivitiesAdapter selectedActivitiesAdapter;
    /**
     * Page counter. It starts at 1, is reset to 1 by a top pull and grows by one on each bottom
     * pull in onRefresh.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent. Older versions keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_selected_activities);
        // This must follow setContentView so the ids resolve, and precede initView, which uses the
        // bound fields.
        ButterKnife.inject(this);
        initView();
        getData();
    }

    private void initView() {
        iv_top_common_return.setVisibility(View.VISIBLE);
        tv_top_common_title.setText(R.string.selected_activities);
        ptlv_selected_activities.setOnRefreshListener(this);
        // Mode DISABLED turns off both pull directions in this widget, so the list shows as a
        // plain list.
        ptlv_selected_activities.setMode(PullToRefreshBase.Mode.DISABLED);
        // lv is the inner ListView that getData attaches the adapter to; getData needs it set
        // first.
        lv = ptlv_selected_activities.getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void getData() {
        // The adapter is built only once, on the first call. Later calls just tell it to redraw
        // its current data.
        if (selectedActivitiesAdapter == null) {
            selectedActivitiesAdapter = new SelectedActivitiesAdapter(this);
            lv.setAdapter(selectedActivitiesAdapter);
        } else {
            selectedActivitiesAdapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.iv_top_common_return})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon is the only handled id; it closes this screen.
            case R.id.iv_top_common_return: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The labels are set again on each refresh. The last-updated label gets the current time
        // as year-month-day hour:minute:second.
        ptlv_selected_activities.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_load));//进入后默认的提示语
        ptlv_selected_activities.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.loading));//加载中提示语
        ptlv_selected_activities.getLoadingLayoutProxy().setLastUpdatedLabel(Tools.formatCurrTime("yyyy-MM-dd HH:mm:ss"));//上次更新提示语
        // A header pull from the top means refresh; otherwise it was a bottom pull for more. For
        // example, on page 2 a bottom pull makes page 3, while a top pull resets it to 1.
        if (refreshView.isHeaderShown()) {
            //刷新
            page = 1;
            getData();
        } else {
            //加载
            page++;
            getData();
        }
    }
}
