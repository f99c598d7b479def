/*
 * A ViewPager that keeps every touch for itself and reports touch down, touch up and single taps
 * to an optional listener. Because interception always returns true, children never receive touch
 * events. onTouchEvent records the down point and asks the parent not to intercept while the pager
 * has more than one child view. An up within 5 pixels of the down point counts as a tap on the
 * current item and is consumed without reaching the normal paging.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {

    /**
     * Down coordinates of the current gesture, overwritten on each ACTION_DOWN and compared on
     * ACTION_UP.
     */
    PointF downPoint = new PointF();

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent evt) {

        // Returning true sends every event of each gesture to onTouchEvent here, so page children
        // never handle touches themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = evt.getX();
                downPoint.y = evt.getY();
                //请求父控件不要拦截我的touch事件
                if (getChildCount() > 1) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // A cancelled gesture reports touch up but never counts as a tap.
            case MotionEvent.ACTION_CANCEL:

                onTouchUp();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                // The tap test uses straight-line distance: moves of 3 and 4 pixels give exactly
                // 5, which is not below 5f, so the event goes on to the normal paging.
                if (PointF.length(evt.getX() - downPoint.x, evt.getY() - downPoint.y) < 5f) {
                    onSingleTouch(this, this.getCurrentItem());
                    return true;
                }
                break;
        }

        return super.onTouchEvent(evt);
    }

    private void onTouchUp() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onTouchUp();
        }
    }

    private void onTouchDown() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onTouchDown();
        }
    }

    /**
     * Public, so callers can also trigger the tap callback directly; nothing happens when no
     * listener is set.
     */
    public void onSingleTouch(View view, int postion) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(view, postion);
        }
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch(View view, int postion);

        public void onTouchDown();

        public void onTouchUp();

    }

    OnSingleTouchListener onSingleTouchListener;

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
