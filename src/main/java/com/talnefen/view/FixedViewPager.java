/*
 * Wraps ViewPager with a flag that, when false, makes it refuse every touch, so drags neither
 * switch pages nor get taken from child views.
 */
package com.talnefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem. */
public class FixedViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is checked first, so a disabled pager never hands events to ViewPager's drag
        // handling.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
