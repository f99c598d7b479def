// Stand-in for the wheel library's text adapter, written from the app's callers; the wheel draws
// getItemText(i) for its rows and shows the row marked by setCurrentIndex highlighted and larger.
package com.wheelview.adapter;

import android.content.Context;

/**
 * Text rows for a {@link com.wheelview.WheelView}. Subclasses give the row count and each row's text.
 */
public abstract class AbstractWheelTextAdapter {
    private int currentIndex;

    protected AbstractWheelTextAdapter(Context context) {
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    /**
     * Marks the row shown highlighted. The wheel also sets it to its current item whenever that changes.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** The row marked by {@link #setCurrentIndex(int)}; read by the wheel when it draws. */
    public int getCurrentIndex() {
        return currentIndex;
    }
}
