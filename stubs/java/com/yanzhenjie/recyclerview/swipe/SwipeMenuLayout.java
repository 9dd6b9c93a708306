// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuRecyclerView: the adapter's content view, with the left menu laid out before it and
 * the right menu after it. Dragging the row sideways scrolls a menu into view; on release the row opens the
 * menu when it was dragged past half of the menu's width, else it closes.
 */
public class SwipeMenuLayout extends ViewGroup implements Closeable {

    private final View mContentView;
    private final LinearLayout mLeftMenuView;
    private final LinearLayout mRightMenuView;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private OnSwipeMenuItemClickListener mItemClickListener;
    private RecyclerView.ViewHolder mViewHolder;

    public SwipeMenuLayout(Context context, View contentView) {
        super(context);
        mContentView = contentView;
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLeftMenuView = new LinearLayout(context);
        mRightMenuView = new LinearLayout(context);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        addView(contentView, contentParams == null
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : contentParams);
        addView(mLeftMenuView);
        addView(mRightMenuView);
    }

    void bindMenus(SwipeMenu leftMenu, SwipeMenu rightMenu, OnSwipeMenuItemClickListener listener,
                   RecyclerView.ViewHolder viewHolder) {
        mItemClickListener = listener;
        mViewHolder = viewHolder;
        fillMenu(mLeftMenuView, leftMenu.getMenuItems(), SwipeMenuRecyclerView.LEFT_DIRECTION);
        fillMenu(mRightMenuView, rightMenu.getMenuItems(), SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    /**
     * Each button is a plain centred TextView with only the item's text, text colour, background
     * and size. The library's menu items can also carry an icon, a text size and a weight, which
     * this stub cannot show.
     */
    private void fillMenu(LinearLayout menuView, List<SwipeMenuItem> items, final int direction) {
        menuView.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getBackgroundResId() != 0) {
                button.setBackgroundResource(item.getBackgroundResId());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.getWidth(), item.getHeight());
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null && mViewHolder != null) {
                        mItemClickListener.onItemClick(SwipeMenuLayout.this, mViewHolder.getAdapterPosition(),
                                menuPosition, direction);
                    }
                }
            });
            menuView.addView(button, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        mLeftMenuView.layout(-mLeftMenuView.getMeasuredWidth(), 0, 0, height);
        mRightMenuView.layout(width, 0, width + mRightMenuView.getMeasuredWidth(), height);
    }

    private int clamp(int scrollX) {
        return Math.max(-mLeftMenuView.getMeasuredWidth(), Math.min(mRightMenuView.getMeasuredWidth(), scrollX));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(clamp(getScrollX() + (int) (mLastX - ev.getX())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                settle();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * The end is picked only by how far the row was dragged. For example, with a right menu 200 px
     * wide, a scrollX of 120 is past 100 and opens the menu to 200, while 80 closes it to 0. The
     * library's row also opens or closes on a quick fling; this stub ignores speed, so a short,
     * fast swipe snaps back.
     */
    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > 0 && scrollX > mRightMenuView.getMeasuredWidth() / 2) {
            smoothScrollTo(mRightMenuView.getMeasuredWidth());
        } else if (scrollX < 0 && -scrollX > mLeftMenuView.getMeasuredWidth() / 2) {
            smoothScrollTo(-mLeftMenuView.getMeasuredWidth());
        } else {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }
}
