// Stand-in for the in-house com.hbec framework (not served): the stack of open screens and the app's index screen.
package com.hbec.android.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerTool {
    /** The screen that back from the bottom of the stack returns to. */
    public static Class<?> indexActivity;
    private static final ActivityManagerTool manager = new ActivityManagerTool();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityManagerTool getActivityManager() {
        return manager;
    }

    public void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Whether the activity is the lowest open screen. */
    public boolean isBottomActivity(Activity activity) {
        return !activities.isEmpty() && activities.get(0) == activity;
    }

    /** Closes the activity and opens the index screen in its place. */
    public void backIndex(Activity activity) {
        if (indexActivity != null) {
            Intent intent = new Intent(activity, indexActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /** Closes every open screen. */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(activities)) activity.finish();
        activities.clear();
    }
}
