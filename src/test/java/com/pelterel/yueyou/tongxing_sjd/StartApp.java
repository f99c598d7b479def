/*
 * Runs the app start-up and prints where it ends instead of asserting. It starts StandInServer,
 * launches SplashActivity, then builds each activity the current screen started, passing its
 * Intent, until none is left. It then runs the main looper for about two seconds and prints the
 * final screen's class name and the texts of its visible TextViews.
 */
package com.pelterel.yueyou.tongxing_sjd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, under Robolectric (see README): the service stand-in, then
 * SplashActivity, following the screens it opens; prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        // getNextStartedActivity removes the intent from the queue. An intent without a component
        // ends the chain, and asSubclass throws if the named class is not an Activity.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        long end = System.currentTimeMillis() + 2000;
        // Idling every 50 ms over real time lets posted and delayed work run as background answers
        // arrive.
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        StringBuilder texts = new StringBuilder();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nTexts:" + texts);
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // A hidden parent skips its whole subtree, even children marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
