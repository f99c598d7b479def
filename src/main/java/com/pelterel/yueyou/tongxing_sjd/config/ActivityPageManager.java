package com.pelterel.yueyou.tongxing_sjd.config;

import android.app.Activity;

import java.util.Stack;

/**
 * The activities the app has opened, the newest on top.
 */
public class ActivityPageManager {
    private static ActivityPageManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes the activity on top and forgets it.
     */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
