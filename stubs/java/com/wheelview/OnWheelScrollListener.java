// Stand-in for the wheel library's scroll listener, written from the app's callers.
package com.wheelview;

/**
 * Told when the user starts and finishes moving a {@link WheelView}.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
