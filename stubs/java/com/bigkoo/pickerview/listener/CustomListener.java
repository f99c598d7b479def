// Stand-in for the picker library's custom-layout listener, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the inflated custom layout once, so the app can wire its own sure/cancel buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
