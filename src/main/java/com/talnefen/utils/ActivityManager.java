package com.talnefen.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own stack of open screens: screens add themselves in onCreate and BaseActivity drops
 * them in onDestroy.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently added screen that is still open, or null. */
    public static Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    /** Finishes every screen on the stack. */
    public static void finishActivity() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }

    public static void finishSingleActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** After delayTime ms, finishes every screen that is not of class cls. */
    public static void finishAllExceptTargetActicity(int delayTime, final Class<?> cls) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : new ArrayList<>(activities)) {
                    if (!activity.getClass().equals(cls)) {
                        activity.finish();
                        activities.remove(activity);
                    }
                }
            }
        }, delayTime);
    }

    /** True when no open screen of class cls is on the stack. */
    public static boolean isActivityFinish(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) return false;
        }
        return true;
    }
}
