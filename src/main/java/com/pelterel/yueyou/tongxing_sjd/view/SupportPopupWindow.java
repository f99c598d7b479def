package com.pelterel.yueyou.tongxing_sjd.view;

import android.widget.PopupWindow;

/**
 * The base of the app's popup windows: an empty PopupWindow that each subclass fills, sizes and
 * shows itself.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow() {
        super();
    }
}
