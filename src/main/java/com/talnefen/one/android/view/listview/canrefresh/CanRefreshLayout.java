/*
 * Touch handling and animation both drive one value, mOffset, through setOffset, which translates
 * the content, moves and shows the header or footer, and reports the pull ratio to the CanRefresh
 * view. onInterceptTouchEvent decides when a vertical drag belongs to this layout, and
 * onTouchEvent turns finger movement into offset and, on release, picks refresh, load more or
 * spring-back. The refreshing and loading flags block new drags until refreshComplete or
 * loadMoreComplete clears them. Header and footer heights come from onMeasure, so before the first
 * measure pass they are zero.
 */
package com.talnefen.one.android.view.listview.canrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.talnefen.one.android.R;

/**
 * Pull-to-refresh and pull-to-load-more container. Its children are the header (id can_refresh_header),
 * the content (id can_content_view) and the footer (id can_refresh_footer); header and footer implement
 * CanRefresh. Pulling the content down at its top shows the header, pulling it up at its end shows the
 * footer; released past the header's (footer's) height it refreshes (loads more) until refreshComplete
 * (loadMoreComplete). autoRefresh starts a refresh as if the user had pulled.
 */
public class CanRefreshLayout extends ViewGroup {

    /** Header and footer move with the content. */
    public static final int UPPER = 0;
    /** Header and footer stay behind the content, which slides over them. */
    public static final int LOWER = 1;

    /**
     * Fraction of finger travel applied to the offset: a 100 px drag moves the content 50 px, so
     * the user drags twice the header height to reach it.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every offset animation, whether springing back, settling on the
     * header or footer, or closing after completion.
     */
    private static final int ANIMATION_DURATION = 250;

    private View mHeaderView;
    private View mContentView;
    private View mFooterView;
    /**
     * Set in onMeasure; it is both the downward pull that triggers a refresh on release and the
     * offset held while refreshing.
     */
    private int mHeaderHeight;
    /**
     * The footer's counterpart: the upward pull needed to load more and, negated, the offset held
     * while loading.
     */
    private int mFooterHeight;

    /**
     * UPPER or LOWER; read by onLayout and applyOffset, and set together with the footer's style
     * through setStyle.
     */
    private int mHeadStyle = UPPER;
    private int mFootStyle = UPPER;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    /**
     * Set when a refresh starts and cleared in refreshComplete; while this or mIsLoadingMore is
     * set, onInterceptTouchEvent ignores touches and autoRefresh does nothing.
     */
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;

    /** Vertical offset of the content: positive shows the header, negative the footer. */
    private int mOffset;
    /**
     * True from the move that passed the touch slop until release or cancel; while set,
     * onTouchEvent converts movement into offset.
     */
    private boolean mDragging;
    /**
     * Y of the down event; the slop test compares against it so small jitter never starts a pull.
     */
    private float mDownY;
    /**
     * Y of the previous handled move; each move adds only the distance since then to the offset.
     */
    private float mLastY;
    private final int mTouchSlop;
    /**
     * The one offset animation; a new animation, a new drag and detaching each cancel it first so
     * two never fight over mOffset.
     */
    private ValueAnimator mAnimator;
    /**
     * Main-thread handler that autoRefresh uses to run the refresh later rather than inside the
     * caller.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance a finger must move before it counts as a drag rather than a tap, scaled to the
        // screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * @param headStyle UPPER or LOWER, how the header moves
     * @param footStyle UPPER or LOWER, how the footer moves
     */
    public void setStyle(int headStyle, int footStyle) {
        mHeadStyle = headStyle;
        mFootStyle = footStyle;
        // In LOWER style the header or footer sits where the content is, so the content is moved
        // to the end of the child order to be drawn on top and cover it until it slides away.
        if (mContentView != null && (headStyle == LOWER || footStyle == LOWER)) {
            mContentView.bringToFront();
        }
        // The new style changes where onLayout places the header and footer, so a new layout pass
        // is needed.
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks the children up once the inflated children exist; onMeasure repeats the lookup if
        // this never ran.
        findChildren();
    }

    private void findChildren() {
        mHeaderView = findViewById(R.id.can_refresh_header);
        mContentView = findViewById(R.id.can_content_view);
        mFooterView = findViewById(R.id.can_refresh_footer);
        // The same view class can serve as header or footer, so it is told which role it has here.
        if (mHeaderView instanceof CanRefresh) {
            ((CanRefresh) mHeaderView).setIsHeaderOrFooter(true);
        }
        if (mFooterView instanceof CanRefresh) {
            ((CanRefresh) mFooterView).setIsHeaderOrFooter(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers a layout built in code, where onFinishInflate is not called and the children are
        // unknown until now.
        if (mContentView == null) {
            findChildren();
        }
        // Width and height inside the padding; the content is measured to fill exactly this area.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContentView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Header and footer take the full width but only their own height, up to the
                // area's height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        // A missing header or footer counts as zero height.
        mHeaderHeight = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        mFooterHeight = mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Bottom of the padded area in this view's own coordinates, which child positions use.
        int bottom = b - t - getPaddingBottom();
        if (mContentView != null) {
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            // UPPER puts the header just above the content, outside the visible area, so it slides
            // in with it; LOWER puts it at the content's top, behind it.
            int headerTop = mHeadStyle == UPPER ? top - mHeaderHeight : top;
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderHeight);
        }
        if (mFooterView != null) {
            // UPPER puts the footer just below the content; LOWER aligns its bottom with the
            // content's bottom, behind it.
            int footerTop = mFootStyle == UPPER ? bottom : bottom - mFooterHeight;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(), footerTop + mFooterHeight);
        }
        // Reapplies the current offset so translations and visibility match mOffset under the new
        // positions.
        applyOffset();
    }

    private void applyOffset() {
        if (mContentView != null) {
            // The content moves by the full offset in both styles; translation leaves its layout
            // position untouched.
            mContentView.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            // An UPPER header follows the content's top edge: height 80 and offset 60 move it from
            // -80 to -20, so its bottom meets the content at 60. A LOWER header never moves.
            mHeaderView.setTranslationY(mHeadStyle == UPPER ? Math.max(mOffset, 0) : 0);
            // Hidden whenever the content is not pulled down, so it cannot show through at rest.
            mHeaderView.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            // The footer mirrors this for negative offsets only.
            mFooterView.setTranslationY(mFootStyle == UPPER ? Math.min(mOffset, 0) : 0);
            mFooterView.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        applyOffset();
        // Reports the pull as a fraction of the header height: offset 40 with height 80 gives 0.5,
        // and 1 or more means releasing now refreshes. The height check avoids dividing by zero;
        // at offset zero no view is told.
        if (offset > 0 && mHeaderView instanceof CanRefresh && mHeaderHeight > 0) {
            ((CanRefresh) mHeaderView).onPositionChange((float) offset / mHeaderHeight);
        } else if (offset < 0 && mFooterView instanceof CanRefresh && mFooterHeight > 0) {
            ((CanRefresh) mFooterView).onPositionChange((float) -offset / mFooterHeight);
        }
    }

    private void animateOffsetTo(int target, final Runnable end) {
        if (mAnimator != null) {
            // Cancelling the previous animator still fires its end listener, so an end action it
            // carried runs before the new animation starts.
            mAnimator.cancel();
        }
        // Starts from the current offset, so an animation begun mid-drag or mid-animation
        // continues without a jump.
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setOffset, so the header or footer keeps receiving
                // position changes while animating.
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Runs when the animation finishes or is cancelled.
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    /** Starts a refresh as if the header had been pulled and released: the refresh listener is called. */
    public void autoRefresh() {
        // Nothing starts while a refresh or a load is running.
        if (mIsRefreshing || mIsLoadingMore) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the state may have changed between posting and running.
                if (mIsRefreshing || mIsLoadingMore) {
                    return;
                }
                // Lets the header show its pull state before onRelease switches it to refreshing.
                if (mHeaderView instanceof CanRefresh) {
                    ((CanRefresh) mHeaderView).onPrepare();
                }
                startRefresh();
            }
        });
    }

    private void startRefresh() {
        // Set before any callback, so touches are already ignored when the listener runs.
        mIsRefreshing = true;
        // Settles on the header's full height and holds it there until refreshComplete.
        animateOffsetTo(mHeaderHeight, null);
        if (mHeaderView instanceof CanRefresh) {
            ((CanRefresh) mHeaderView).onRelease();
        }
        if (mOnRefreshListener != null) {
            // Called right away, while the header is still animating into place.
            mOnRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mIsLoadingMore = true;
        if (mFooterView instanceof CanRefresh) {
            ((CanRefresh) mFooterView).onRelease();
        }
        // Held at minus the footer height until loadMoreComplete.
        animateOffsetTo(-mFooterHeight, null);
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void refreshComplete() {
        // The header shows its complete state during the slide back; onReset restores its pull
        // state once the offset reaches zero.
        if (mHeaderView instanceof CanRefresh) {
            ((CanRefresh) mHeaderView).onComplete();
        }
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                if (mHeaderView instanceof CanRefresh) {
                    ((CanRefresh) mHeaderView).onReset();
                }
            }
        });
        // Cleared at once, not when the animation ends, so a new pull can begin while the header
        // is still closing.
        mIsRefreshing = false;
    }

    public void loadMoreComplete() {
        if (mFooterView instanceof CanRefresh) {
            ((CanRefresh) mFooterView).onComplete();
        }
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                if (mFooterView instanceof CanRefresh) {
                    ((CanRefresh) mFooterView).onReset();
                }
            }
        });
        // Cleared immediately, as mIsRefreshing is in refreshComplete.
        mIsLoadingMore = false;
    }

    private boolean canPullDown() {
        // Pulling down is allowed only when the content cannot scroll further up, that is, it is
        // at its top.
        return mRefreshEnabled && mHeaderView != null && mContentView != null
                && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        // Pulling up needs the content at its end, unable to scroll further down.
        return mLoadMoreEnabled && mFooterView != null && mContentView != null
                && !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load runs, every touch goes to the content.
        if (!isEnabled() || mIsRefreshing || mIsLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the gesture began; mDragging is reset so a stale drag never
                // carries over.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so slow movement still adds up
                // to pass the slop.
                float dy = ev.getY() - mDownY;
                // A drag is taken only in a direction currently allowed: down at the top for the
                // header, up at the end for the footer.
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    // The drag grabs the content where an animation left it and continues from
                    // that offset.
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    mDragging = true;
                    // Offset is counted from here, so the slop distance already travelled is not
                    // added to it.
                    mLastY = ev.getY();
                    if (dy > 0 && mHeaderView instanceof CanRefresh) {
                        ((CanRefresh) mHeaderView).onPrepare();
                    } else if (dy < 0 && mFooterView instanceof CanRefresh) {
                        ((CanRefresh) mFooterView).onPrepare();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Returning true makes the framework cancel the gesture for the child and send its
        // remaining events to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // Reached when no child consumed the down event, so moves arrive here directly; they
            // go through the same slop test to start a drag.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(ev)) {
                return true;
            }
            // Claims the down event only if some pull is possible, so later moves keep arriving
            // here.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && (canPullDown() || canPullUp());
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Adds half the finger movement since the previous move: from offset 0, a 30 px
                // move down gives 15.
                int offset = mOffset + (int) ((ev.getY() - mLastY) * DRAG_RATE);
                mLastY = ev.getY();
                // If a pull in this direction is no longer allowed, the offset stops at zero
                // instead of crossing to the other side.
                if (offset > 0 && !canPullDown()) {
                    offset = 0;
                }
                if (offset < 0 && !canPullUp()) {
                    offset = 0;
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // With header height 80, release at 90 refreshes and settles at 80, release at 60
                // springs back to 0. The sign checks keep a zero offset from triggering when a
                // height is zero.
                if (mOffset > 0 && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (mOffset < 0 && -mOffset >= mFooterHeight) {
                    startLoadMore();
                } else {
                    animateOffsetTo(0, null);
                }
                // The gesture is consumed in every case.
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops an animation that would otherwise keep translating views after the layout is gone.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
