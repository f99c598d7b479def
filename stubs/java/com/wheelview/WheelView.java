// Stand-in for the wheel library's WheelView, written from the app's callers; a small working wheel
// that draws the adapter's rows around the current item and moves by whole rows when dragged.
package com.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing {@code visibleItems} rows of an adapter with the current item in the middle.
 * Dragging moves the current item by whole rows; the scrolling listeners hear the start and end of
 * each drag (and of {@link #scroll(int)}), never of {@link #setCurrentItem(int)}.
 */
public class WheelView extends View {
    private static final int CENTER_COLOR = 0xFF222222;
    private static final int OUT_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    private int touchSlop;
    private float textSize;
    private float centerTextSize;

    private float downY;
    private int downItem;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics));
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, metrics);
        centerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        moveTo(currentItem);
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Sets the current item, clamped to the adapter's range; the scrolling listeners are not told. */
    public void setCurrentItem(int index) {
        moveTo(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Moves the current item by {@code rows} (positive: towards later items), telling the scrolling
     * listeners started and finished exactly as a user drag does.
     */
    public void scroll(int rows) {
        notifyStarted();
        moveTo(currentItem + rows);
        notifyFinished();
    }

    /**
     * An out-of-range index is clamped to the first or last item here, and with no adapter or an
     * empty one the current item becomes 0; the library's non-cyclic wheel instead leaves the
     * current item unchanged for an index outside the adapter's range.
     */
    private void moveTo(int index) {
        int count = adapter != null ? adapter.getItemsCount() : 0;
        currentItem = Math.max(0, Math.min(index, count - 1));
        if (adapter != null) {
            adapter.setCurrentIndex(currentItem);
        }
        invalidate();
    }

    private void notifyStarted() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyFinished() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(80 * getResources().getDisplayMetrics().density)
                + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = visibleItems / 2;
        float top = (getHeight() - itemHeight * visibleItems) / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(DIVIDER_COLOR);
        canvas.drawLine(0, top + half * itemHeight, getWidth(), top + half * itemHeight, paint);
        canvas.drawLine(0, top + (half + 1) * itemHeight, getWidth(), top + (half + 1) * itemHeight, paint);
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem - half + row;
            if (index < 0 || index >= count) {
                continue;
            }
            boolean marked = index == adapter.getCurrentIndex();
            paint.setTextSize(marked ? centerTextSize : textSize);
            paint.setColor(marked ? CENTER_COLOR : OUT_COLOR);
            float baseline = top + row * itemHeight + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(adapter.getItemText(index)), centerX, baseline, paint);
        }
    }

    /**
     * Drags change the current item only in whole-row jumps while the finger moves; there is no
     * fling and no animated settling, unlike the wheel library, which scrolls smoothly and
     * justifies to the nearest item after release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!scrolling && Math.abs(dy) > touchSlop) {
                    scrolling = true;
                    notifyStarted();
                }
                if (scrolling) {
                    // Dragging up (negative dy) brings later items into the middle.
                    moveTo(downItem - Math.round(dy / itemHeight));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    notifyFinished();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
