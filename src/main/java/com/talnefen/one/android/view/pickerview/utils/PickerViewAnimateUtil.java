/*
 * Maps a popup gravity to a slide-in or slide-out animation resource.
 */
package com.talnefen.one.android.view.pickerview.utils;

import android.view.Gravity;

import com.talnefen.one.android.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Only Gravity.BOTTOM has animations; any other gravity returns INVALID (-1), so callers must
     * check before using the id.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int resId = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                resId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return resId;
    }
}
