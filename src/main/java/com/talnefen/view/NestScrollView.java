/*
 * Lets a vertical scroll container take over a gesture only when the gesture is mainly vertical.
 * onInterceptTouchEvent records where the finger went down, then compares horizontal against
 * vertical travel on each move before it decides.
 */
package com.talnefen.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A NestedScrollView that takes a touch only for vertical drags, so horizontal lists inside it
 * keep their swipes.
 */
public class NestScrollView extends NestedScrollView {
    private float downX, downY;
    private final int touchSlop;

    public NestScrollView(Context context) {
        this(context, null);
    }

    public NestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX), dy = Math.abs(e.getY() - downY);
            // When the move is mostly horizontal (dx 30, dy 10, say), this returns false so a
            // horizontally scrolling child keeps the gesture. Equal travel falls through and
            // counts as vertical.
            if (dx > dy) {
                return false;
            }
            // Past the scaled touch slop the parent intercepts outright. Below the slop,
            // NestedScrollView's own logic decides.
            return dy > touchSlop || super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }
}
