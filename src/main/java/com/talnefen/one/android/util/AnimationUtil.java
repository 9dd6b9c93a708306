package com.talnefen.one.android.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Small view animations: the arrow of a folding section turns half round (open and back), and a cover fades.
 */
public class AnimationUtil {
    private static final long ROTATE_DURATION = 300;

    /** Turns the view from 0 to 180 degrees about its centre and keeps it there. */
    public static void rotate180AnimRun(View view) {
        rotate(view, 0, 180);
    }

    /** Turns the view back from 180 to 0 degrees. */
    public static void rotate_180AnimRun(View view) {
        rotate(view, 180, 0);
    }

    private static void rotate(View view, float from, float to) {
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ROTATE_DURATION);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static AlphaAnimation alphaAnimation(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /** An animation listener for callers that only need the end. */
    public abstract static class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
