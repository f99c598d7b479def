// Stand-in for the pull-to-refresh library's list view, written from the app's callers;
// wraps a ListView (one header row, one footer row) and adds showError(...) as an empty view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorMessage;
    private TextView errorHint;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView lv = new ListView(context);
        lv.setId(android.R.id.list);
        lv.addHeaderView(wrapRow(context, headerRow), null, false);
        lv.addFooterView(wrapRow(context, footerRow), null, false);
        return lv;
    }

    /**
     * Shows an image, a message and (when not empty) a hint over the list whenever the list's
     * adapter is missing or empty; the list comes back by itself once the adapter has rows.
     */
    public void showError(int imageResId, String message, String hint) {
        if (errorView == null) {
            Context context = getContext();
            errorView = new LinearLayout(context);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorImage = new ImageView(context);
            errorMessage = new TextView(context);
            errorMessage.setGravity(Gravity.CENTER);
            errorMessage.setTextColor(Color.DKGRAY);
            errorHint = new TextView(context);
            errorHint.setGravity(Gravity.CENTER);
            errorHint.setTextColor(Color.GRAY);
            errorView.addView(errorImage);
            errorView.addView(errorMessage);
            errorView.addView(errorHint);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            getRefreshableView().setEmptyView(errorView);
        }
        errorImage.setImageResource(imageResId);
        errorMessage.setText(message);
        errorHint.setText(hint);
        errorHint.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        if (isListEmpty(lv)) {
            return true;
        }
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        if (isListEmpty(lv)) {
            return true;
        }
        View last = lv.getChildAt(lv.getChildCount() - 1);
        return lv.getLastVisiblePosition() >= lv.getCount() - 1
                && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    private static boolean isListEmpty(ListView lv) {
        Adapter adapter = lv.getAdapter();
        return adapter == null || adapter.isEmpty() || lv.getVisibility() != View.VISIBLE
                || lv.getChildCount() == 0;
    }

    /** A row in a frame, so the frame takes no height while the row is gone. */
    private static View wrapRow(Context context, View row) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
