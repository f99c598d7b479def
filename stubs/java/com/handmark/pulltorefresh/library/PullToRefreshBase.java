// Stand-in for the pull-to-refresh library's base view, written from the app's callers;
// a frame around one refreshable view with a simple drag-past-a-threshold pull gesture.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which refresh gestures are allowed. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;

    /** Label rows the subclass places at the start and at the end of its view. */
    protected final TextView headerRow;
    protected final TextView footerRow;

    private final T refreshableView;
    private final int touchSlop;
    private final int pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private float downY;
    private int pulling = NONE;
    private int refreshing = NONE;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel = "加载中...";
    private CharSequence lastUpdatedLabel;

    private final ILoadingLayout loadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
            updateRows();
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            updateRows();
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            updateRows();
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerRow = createRow(context);
        footerRow = createRow(context);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateRows();
    }

    /** Builds the wrapped view; headerRow and footerRow are already made. */
    protected abstract T createRefreshableView(Context context);

    /** True when the wrapped view is scrolled to its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view is scrolled to its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    /** True while the start (top) row is shown: during a pull down and the refresh it started. */
    public boolean isHeaderShown() {
        return pulling == START || refreshing == START;
    }

    /** Ends the refreshing state and hides the label rows. */
    public void onRefreshComplete() {
        refreshing = NONE;
        updateRows();
    }

    /** Does what a finished pull up at the end does; false if the mode forbids it or a refresh runs. */
    public boolean pullUp() {
        return startRefresh(END);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean pulled = trackPull(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return mode != Mode.DISABLED;
        }
        return pulled || pulling != NONE;
    }

    /** Follows one touch; returns true once it has become a pull (the touch is then ours). */
    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == NONE && refreshing == NONE) {
                    if (dy > touchSlop && allows(START) && isReadyForPullStart()) {
                        pulling = START;
                        updateRows();
                    } else if (-dy > touchSlop && allows(END) && isReadyForPullEnd()) {
                        pulling = END;
                        updateRows();
                    }
                }
                return pulling != NONE;
            case MotionEvent.ACTION_UP:
                if (pulling == NONE) {
                    return false;
                }
                int direction = pulling;
                float distance = direction == START ? ev.getY() - downY : downY - ev.getY();
                pulling = NONE;
                if (distance < pullThreshold || !startRefresh(direction)) {
                    updateRows();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling != NONE) {
                    pulling = NONE;
                    updateRows();
                }
                return false;
            default:
                return pulling != NONE;
        }
    }

    private boolean allows(int direction) {
        return mode == Mode.BOTH || (direction == START ? mode == Mode.PULL_FROM_START : mode == Mode.PULL_FROM_END);
    }

    private boolean startRefresh(int direction) {
        if (refreshing != NONE || !allows(direction)) {
            return false;
        }
        refreshing = direction;
        updateRows();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        // The listener usually sets the labels, so they are shown again.
        updateRows();
        return true;
    }

    private TextView createRow(Context context) {
        TextView row = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setVisibility(View.GONE);
        return row;
    }

    private void updateRows() {
        int shown = refreshing != NONE ? refreshing : pulling;
        CharSequence text;
        if (refreshing != NONE) {
            text = refreshingLabel;
        } else if (pullLabel != null) {
            text = pullLabel;
        } else {
            text = shown == END ? "上拉加载" : "下拉刷新";
        }
        if (!TextUtils.isEmpty(lastUpdatedLabel)) {
            text = TextUtils.concat(text, "\n", lastUpdatedLabel);
        }
        headerRow.setText(text);
        footerRow.setText(text);
        headerRow.setVisibility(shown == START ? View.VISIBLE : View.GONE);
        footerRow.setVisibility(shown == END ? View.VISIBLE : View.GONE);
    }
}
