package com.talnefen.one.android.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size and density of the screen an activity shows on, for sizing views in code.
 */
public class ScreenInfo {
    /** Width to height of a house photo as the house screens show it. */
    private static final float HOUSE_IMAGE_SCALE = 1.5f;
    private final DisplayMetrics metrics;

    public ScreenInfo(Activity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    public int dip2px(float dip) {
        return (int) (dip * metrics.density + 0.5f);
    }

    public float getHouseImageScale() {
        return HOUSE_IMAGE_SCALE;
    }
}
