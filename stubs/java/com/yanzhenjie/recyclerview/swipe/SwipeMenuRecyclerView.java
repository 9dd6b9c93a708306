// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose rows (from a SwipeMenuAdapter) open a menu when swiped sideways.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    /**
     * Unlike the library's list, this one adds no touch handling of its own. A row left open
     * therefore stays open when another row is touched or swiped.
     */
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
        if (getAdapter() instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) getAdapter()).setSwipeMenuCreator(swipeMenuCreator);
        }
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener swipeMenuItemClickListener) {
        mSwipeMenuItemClickListener = swipeMenuItemClickListener;
        if (getAdapter() instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) getAdapter()).setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) adapter).setSwipeMenuCreator(mSwipeMenuCreator);
            ((SwipeMenuAdapter<?>) adapter).setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        }
        super.setAdapter(adapter);
    }
}
