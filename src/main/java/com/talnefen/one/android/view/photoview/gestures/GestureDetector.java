/*
 * Contract for feeding MotionEvents in, asking whether scaling is under way, and receiving gesture
 * callbacks.
 */
package com.talnefen.one.android.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector
{

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
