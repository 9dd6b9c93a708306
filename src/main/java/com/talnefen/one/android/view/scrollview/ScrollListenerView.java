/*
 * ScrollView that passes each scroll change, with the new and old offsets, to one optional
 * listener set with setScrollViewListener.
 */
package com.talnefen.one.android.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener each time it scrolls.
 */
public class ScrollListenerView extends ScrollView {

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private ScrollViewListener scrollViewListener;

    public ScrollListenerView(Context context) {
        super(context);
    }

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Receives the view itself, so one listener can serve several scroll views.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollListenerView scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class runs first, and a null listener is skipped, so scrolling works with none
        // set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
