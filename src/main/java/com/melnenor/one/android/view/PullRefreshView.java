/*
 * Watches touches on their way to the first child without taking them. When the finger lifts, it
 * compares the vertical travel with the press point. A downward pull over 120 pixels calls the
 * header listener if the child cannot scroll up. An upward pull of the same size calls the footer
 * listener if the child cannot scroll down. One refreshing flag blocks both until a complete
 * method clears it.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout around a list or scroll view: pulled down while its content is at the top it refreshes
 * (header), pulled up while its content is at the end it loads more (footer).
 */
public class PullRefreshView extends LinearLayout {
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullRefreshView view);
    }

    private static final int PULL_DISTANCE = 120;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    /**
     * Shared by header and footer. Either complete method clears it, whichever pull set it.
     */
    private boolean refreshing;
    private float downY;

    public PullRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && !refreshing) {
            View content = getChildAt(0);
            float pulled = event.getY() - downY;
            // Example: a press at 400 and a lift at 550 gives pulled 150, a header refresh if the
            // child is at its top. A lift at 250 gives -150, a footer refresh if the child is at
            // its end.
            if (pulled > PULL_DISTANCE && headerListener != null && content != null && !content.canScrollVertically(-1)) {
                refreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (-pulled > PULL_DISTANCE && footerListener != null && content != null
                    && !content.canScrollVertically(1)) {
                refreshing = true;
                footerListener.onFooterRefresh(this);
            }
        }
        // Returns ViewGroup's default decision, so the child still handles the whole gesture.
        return super.onInterceptTouchEvent(event);
    }
}
