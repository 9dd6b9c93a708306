/*
 * A ListView that adds pull-down refresh through a header view and pull-up or automatic paging
 * through a footer view, and reports both to an IPullListViewListener. Touch moves in onTouchEvent
 * change the header's visible height or the footer's bottom margin. On release they either fire
 * the listener, when the size has passed its threshold, or spring back through a Scroller that
 * computeScroll steps frame by frame. The list registers itself as its own scroll listener,
 * records the visible range in onScroll, and onScrollStateChanged uses that range to start
 * automatic loads. mPullRefreshing and mPullLoading block a second refresh or load until
 * stopRefresh or stopLoadMore clears them, and the footer is added only by notifyLoadMore.
 */
package com.talnefen.one.android.news.widget.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.UIUtil;

/**
 * PullListView实现了下拉刷新和上拉加载的listview
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 滑动
     */
    protected GestureDetector mGestureDetector;

    /**
     * 滑动移动的距离
     */
    private float mLastY = -1;
    /**
     * Raw Y at ACTION_DOWN; unlike mLastY it is not updated on each move, so it measures the whole
     * drag for the up/down listener.
     */
    private float mNewLastY;

    /**
     * 滚动回弹
     */
    private Scroller mScroller;
    /**
     * 滚动监听
     */
    private OnScrollListener mScrollListener;

    /**
     * ListViewHeader和Footer
     */
    private PullListViewHeader mHeaderView;

    public PullListViewFooter mFooterView;
    private RelativeLayout mHeaderViewContent;

    /**
     * Set to 70 dp in initWithContext; it is also the height the header settles at while a refresh
     * runs.
     */
    private int mHeaderViewHeight; // header height that must be exceeded to
                                   // trigger a refresh

    protected boolean enableInterceptTouch = false;

    /**
     * 自动加载配置
     */
    private boolean supportAutoLoad = false;
    /**
     * Lets reaching the top while idle request the previous page.
     */
    private boolean supportAutoLoadPre = false;

    /**
     * While set, stopRefresh leaves the header open instead of animating it closed.
     */
    private boolean showHeadRefersh = false;

    /**
     * When no more pages exist, keeps the footer in place showing the no-more state instead of
     * removing it.
     */
    private boolean supportFootHitRefersh = false;

    /**
     * 加载更多请求配置
     */
    /**
     * 每页请求的数据
     */
    public static final int count_per_page = 10;

    /**
     * onScroll accepts only mostly vertical drags, which onInterceptTouchEvent relies on; onFling
     * turns flings into IPullListViewScrollingListener calls.
     */
    public class ListViewGestureDetector extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // A tie between the two distances counts as vertical.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            boolean is = false;
            if (e1 != null && e2 != null) {
                // e2 more than 10 px below e1 means the finger moved down and is reported as idle;
                // more than 10 px above is reported as scrolling.
                if (e2.getY() - e1.getY() > 10) {
                    if (null != mScrollingListener) {
                        mScrollingListener.onIdle();
                    }
                } else if (e1.getY() - e2.getY() > 10) {
                    if (null != mScrollingListener) {
                        mScrollingListener.onScrolling();
                    }
                }
                is = super.onFling(e1, e2, velocityX, velocityY);
            }

            return is;
        }

    }

    /**
     * 监听下拉刷新和上拉加载的接口
     */
    public interface IPullListViewListener {
        /**
         * 下拉刷新回调
         */
        public void onListViewRefresh();

        /**
         * 上拉刷新回调
         * 
         * @param page
         */
        public void onListViewLoadMore(int page);
    }

    /**
     * 上拉加载，下一页
     */
    public static final int MORE_NEXT_PAGE = 0;

    /**
     * 上拉加载，上一页
     */
    public static final int MORE_PREVIOUS_PAGE = 1;

    /**
     * 是否加载中 (在此期间不进行第二次加载)
     */
    public boolean mPullLoading;

    /**
     * May be null; every call site checks it, and the refreshing and loading flags change even
     * without a listener.
     */
    private IPullListViewListener mListViewListener;

    /**
     * 上拉加载/下拉刷新必须偏移一定数值
     */
    private static final float OFFSET_RADIO = 1.3f;

    /**
     * 滚动到当前的位置用的时间
     */
    private static final int SCROLL_DURATION = 400; // scroll back duration

    /**
     * 上拉到当前的监听器（偏移量达到多少时更新底部文案）
     */
    private static final int PULL_LOAD_MORE_DELTA = 50; // when pull up > 50px

    /**
     * 下拉刷新
     */
    public boolean mPullRefreshing = false;
    /**
     * When false, dragging the header does nothing and its content is hidden.
     */
    private boolean mEnablePullRefresh = true;
    /**
     * 上拉加载
     */
    private boolean mEnablePullLoad = true;
    /**
     * Tracks whether mFooterView is currently added, so that notifyLoadMore adds or removes it
     * only once.
     */
    private boolean mIsFooterReady = false;
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * Tells computeScroll whether the running Scroller animation drives the header height or the
     * footer margin.
     */
    private int mScrollBack;
    private Context mContext;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWithContext(context);
    }

    public PullListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mContext = context;
        mScroller = new Scroller(context, new DecelerateInterpolator());

        // The list listens to itself through super, because the overridden setOnScrollListener
        // only stores a listener to forward to.
        super.setOnScrollListener(this);

        // init header view
        mHeaderView = new PullListViewHeader(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView
                .findViewById(R.id.xlistview_header_content);
        // The header is added here, before any adapter is set; the footer waits for
        // notifyLoadMore.
        addHeaderView(mHeaderView);

        // init footer view
        mFooterView = new PullListViewFooter(context);

        // A pull past 70 dp, measured after the OFFSET_RADIO damping, triggers a refresh on
        // release.
        mHeaderViewHeight = UIUtil.dip2px(70);
        ListViewGestureDetector MyGesture = new ListViewGestureDetector();
        mGestureDetector = new GestureDetector(context, MyGesture);
        setHeaderDividersEnabled(false);

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void supportAutoLoad(boolean autoLoad) {
        this.supportAutoLoad = autoLoad;
    }

    public void supportAutoLoadPrePage(boolean autoLoad) {
        this.supportAutoLoadPre = autoLoad;
    }

    public void supportFootHitRefersh(boolean autoLoad) {
        this.supportFootHitRefersh = autoLoad;
    }

    /**
     * Marks a refresh as running without moving the header; stopRefresh will then skip the
     * collapse.
     */
    public void showHeadRefersh() {

        showHeadRefersh = true;
        mPullRefreshing = true;
    }

    public void hideHeadRefersh() {

        showHeadRefersh = false;
    }

    /**
     * 是否允许下拉刷新 (如果允许则显示头部布局)
     * 
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(View.INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否允许上拉加载 (如果允许则显示底部布局)
     * 
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears a loading flag left set, so the next pull or footer click can load.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(PullListViewFooter.STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore(MORE_NEXT_PAGE);
                }
            });
        }
    }

    /**
     * 下拉刷新完成时调用
     */
    public void stopRefresh() {
        // Acts only while a refresh runs; the header returns to its normal state whether or not it
        // collapses.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            if (showHeadRefersh) {

            } else {
                resetHeaderHeight();
            }
            mHeaderView.setState(PullListViewHeader.STATE_NORMAL);
        }
    }

    /**
     * 上拉刷新完成时调用
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        // The footer state is reset even when no load was running.
        mFooterView.setState(PullListViewFooter.STATE_NORMAL);
    }

    public void setRefreshTime(String time) {
    }

    /**
     * Only a listener that implements OnXScrollListener hears header drags and animation steps.
     */
    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            OnXScrollListener l = (OnXScrollListener) mScrollListener;
            l.onXScrolling(this);
        }
    }

    public void enableInterceptTouch(boolean enbale) {
        enableInterceptTouch = enbale;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void initLoading() {

        // The header opens to 55dp in the refreshing state. With refreshing set, resetHeaderHeight then returns
        // early because 55dp is not above the 70dp threshold, so the header stays open.
        mHeaderView.setVisiableHeight(UIUtil.dip2px(55));

        mPullRefreshing = true;
        mHeaderView.setState(PullListViewHeader.STATE_REFRESHING);

        resetHeaderHeight();

    }

    /**
     * 提示是否显示更多
     * 
     * @param canMore
     */
    public void notifyLoadMore(boolean canMore) {
        // Nothing happens until an adapter is set.
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        refreshHintText(canMore);

        // Three cases: with more pages and loading enabled the footer is added; otherwise it is
        // removed, unless supportFootHitRefersh keeps it shown in the no-more state.
        if (mEnablePullLoad && canMore) {
            if (!mIsFooterReady) {
                mIsFooterReady = true;
                addFooterView(mFooterView);
            }
        } else if (!supportFootHitRefersh) {
            if (mIsFooterReady) {
                mIsFooterReady = false;
                removeFooterView(mFooterView);
            }

        } else {
            if (!mIsFooterReady) {
                mIsFooterReady = true;
                addFooterView(mFooterView);
            }
            mFooterView.setState(PullListViewFooter.STATE_NO_MORE);
        }
    }

    /**
     * delta has already been divided by OFFSET_RADIO, e.g. a 130 px finger move grows the header
     * by 100 px; crossing mHeaderViewHeight switches the arrow between the ready and normal
     * states.
     */
    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisiableHeight((int) delta
                + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                mHeaderView.setState(PullListViewHeader.STATE_READY);
            } else {
                mHeaderView.setState(PullListViewHeader.STATE_NORMAL);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * 重置header
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Example with a 70 dp threshold of 210 px: a refreshing header at 300 px animates to 210
        // px (dy -90) over 400 ms, while a header that is not refreshing animates to 0.
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    /**
     * 更新footer
     * 
     * @param delta
     */
    private void updateFooterHeight(float delta) {
        // The footer is pulled by growing its bottom margin; past 50 px it shows the ready state,
        // and a release then loads.
        int height = mFooterView.getBottomMargin() + (int) delta;

        if (mEnablePullLoad && !mPullLoading) {
            // 未处于刷新状态，更新箭头（如果偏移量大于阈值）
            if (height > PULL_LOAD_MORE_DELTA) { // 这里决定了上拉多少距离更新底部的文案
                mFooterView.setState(PullListViewFooter.STATE_READY);
            } else {
                mFooterView.setState(PullListViewFooter.STATE_NORMAL);
            }
        }
        mFooterView.setBottomMargin(height);

    }

    /**
     * 重置Footer
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // Only a positive margin is animated back to 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * 开始加载更多
     */
    public void startLoadMore(int type) {
        // The guard drops repeat requests until stopLoadMore; only the next-page type shows the
        // footer's loading state, and the type is passed to the listener as its page argument.
        if (!mPullLoading) {
            mPullLoading = true;
            if (type == MORE_NEXT_PAGE) {
                mFooterView.setState(PullListViewFooter.STATE_LOADING);
            }
            if (mListViewListener != null) {
                mListViewListener.onListViewLoadMore(type);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event reaches the gesture detector first, so fling callbacks fire even while
        // refreshing or loading.
        mGestureDetector.onTouchEvent(ev);
        // -1 means no previous Y is recorded; seeding it here gives a first move after a reset a
        // delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // While the header refreshes or the footer loads, pulling is ignored and the list scrolls
        // normally.
        if (mHeaderView.getState() == PullListViewHeader.STATE_REFRESHING
                || mFooterView.getState() == PullListViewFooter.STATE_LOADING) {
            return super.onTouchEvent(ev);
        }
        boolean b = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mNewLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is the move since the previous event and sizes the header or footer;
                // newDeltaY, measured from ACTION_DOWN, feeds the up/down listener once it passes
                // 20 px either way.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                final float newDeltaY = ev.getRawY() - mNewLastY;
                if (newDeltaY > 20 && mScorllUpOrDownListener != null) {
                    mScorllUpOrDownListener.uPOrDown(false);
                }
                if (newDeltaY < -20 && mScorllUpOrDownListener != null) {
                    mScorllUpOrDownListener.uPOrDown(true);
                }
                // The header changes only while the first row is shown and it is already open or
                // the finger moves down, so a move up on an open header shrinks it; otherwise, at
                // the last row, an upward move is negated to grow the footer margin.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull
                    // down.
                    if (mEnablePullRefresh) {
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                        invokeOnScrolling();
                    }

                } else if (getLastVisiblePosition() == mTotalItemCount - 1

                        && (mFooterView.getBottomMargin() > 0

                        || deltaY < 0)) {

                    // last item, already pulled up or want to pull up.

                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than down and move, such as up or cancel, ends the drag: mLastY
            // resets, and the header or footer either fires its action or springs back.
            default:
                mLastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (mEnablePullRefresh
                            && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        // A second release over the threshold during a refresh only snaps the
                        // header back to the threshold height.
                        if (mPullRefreshing) {// 已经处于刷新过程中
                            resetHeaderHeight();
                            break;
                        }
                        mPullRefreshing = true;
                        mHeaderView.setState(PullListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            // lastCount resets so that the two-thirds prefetch in
                            // onScrollStateChanged counts from the start of the refreshed list.
                            lastCount = 0;
                            mListViewListener.onListViewRefresh();
                        }

                    }
                    // Runs after mPullRefreshing has been set, so a header just past the threshold
                    // settles at the threshold height instead of closing.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // invoke load more.
                    if (mEnablePullLoad
                            && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore(MORE_NEXT_PAGE);
                    }
                    resetFooterHeight();
                }
                break;
        }

        try {
            // exceptions from the list's own touch handling are swallowed
            b = super.onTouchEvent(ev);
        } catch (Exception e) {
        }

        return b;
    }

    /**
     * With interception on, the list takes an event only when it would intercept anyway and the
     * detector reports a mostly vertical scroll; other gestures stay with the child view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enableInterceptTouch) {
            return super.onInterceptTouchEvent(e);
        } else {
            if (super.onInterceptTouchEvent(e)) {
                return mGestureDetector.onTouchEvent(e);
            }
            return false;
        }
    }

    @Override
    public void computeScroll() {
        // Each step copies the Scroller's current Y into the header height or footer margin that
        // mScrollBack selects, then invalidates again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    /**
     * 设置滚动监听
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is stored rather than installed, because this list stays its own scroll
        // listener and forwards both callbacks to it.
        mScrollListener = l;
    }

    private int visibleFirstIndex;
    private int visibleLastIndex;
    private int mTotalItemCount;
    /**
     * Adapter index of the last item when the previous two-thirds prefetch fired; 0 after a
     * refresh.
     */
    private int lastCount = 0;
    /**
     * Chooses between loading on reaching the bottom (false) and prefetching at two thirds of the
     * new rows (true).
     */
    public boolean isLoadScrolling = false;

    /**
     * 队表的滚动进行监听，当列表滚动到底部的时候  执行loading 用来auto load
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getAdapter() != null) {
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(view, scrollState);
            }
            // Whenever the first row is visible this branch is taken, even with previous-page
            // loading off, so the bottom branches are not checked.
            if (visibleFirstIndex == 0 && getAdapter().getCount() > 0
                    && !mPullLoading && scrollState == SCROLL_STATE_IDLE
                    && scrollState != SCROLL_STATE_FLING) {
                if (supportAutoLoadPre) {
                    startLoadMore(MORE_PREVIOUS_PAGE);
                }
            } else if ((visibleLastIndex != 0)
                    && (visibleLastIndex == getAdapter().getCount() - 1)
                    && !mPullRefreshing && !mPullLoading
                    && scrollState == SCROLL_STATE_IDLE && !isLoadScrolling
                    && scrollState != SCROLL_STATE_FLING) {

                if (supportAutoLoad) {
                    startLoadMore(MORE_NEXT_PAGE);
                }

            } else if ((visibleLastIndex != 0)
                    && (visibleLastIndex - lastCount) >= ((getAdapter()
                    .getCount() - 1 - lastCount) * 2 / 3)
                    && !mPullRefreshing && !mPullLoading && isLoadScrolling) {
                // 滚动到底部2/3处自动加载

                if (supportAutoLoad) {
                    // Recording the count moves the next threshold, e.g. with lastCount 0 and 31
                    // items the threshold is 30*2/3 = 20; lastCount then becomes 30, and with 41
                    // items the next load needs index 30 + 10*2/3 = 36.
                    lastCount = getAdapter().getCount() - 1;
                    startLoadMore(MORE_NEXT_PAGE);
                }

            }

        }

    }

    /**
     * 记录可见项的位置，并转发滚动事件
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        visibleFirstIndex = firstVisibleItem;
        // Position of the last visible row, e.g. first row 5 with 8 rows visible gives 12.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

        // Kept for onTouchEvent, which compares the last visible position with it to decide
        // whether a drag sizes the footer.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void setPullListViewListener(IPullListViewListener l) {
        mListViewListener = l;
    }

    private IPullListViewScrollingListener mScrollingListener;
    private ScorllUpOrDownListener mScorllUpOrDownListener;

    public void setPullListViewScrollingListener(
            IPullListViewScrollingListener l) {
        mScrollingListener = l;
    }

    public void setScorllUpOrDownListener(ScorllUpOrDownListener l) {
        mScorllUpOrDownListener = l;
    }

    public void setFooterHintText(String str) {
        if (mFooterView != null) {
            mFooterView.setHintTextStr(str);
        }
    }

    /**
     * With more data the footer shows the hint string resource; otherwise the footer's current
     * hint text is set again through setFooterHintText.
     */
    public void refreshHintText(boolean ishasMore) {

        if (mFooterView != null) {
            if (ishasMore) {
                mFooterView.setBottomText(mContext
                        .getString(R.string.xlistview_footer_hint_hit_refersh));
            } else {
                setFooterHintText(mFooterView.getHintTextStr());
            }
        }

    }

    /**
     * Extra callback fired while the header is dragged or animated.
     */
    public interface OnXScrollListener extends OnScrollListener {
        public void onXScrolling(View view);
    }

    /**
     * Applies the same vertical test as ListViewGestureDetector.onScroll.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

    public void setHeaderBackgroundColor(int color) {
        if (mHeaderView != null && mHeaderView.getContainer() != null) {
            mHeaderView.setBackgroundColor(color);
        }
    }

    public void setHeaderBackgroundRes(int res) {
        if (mHeaderView != null && mHeaderView.getContainer() != null) {
            mHeaderView.getContainer().setBackgroundResource(res);
        }
    }

    public void setFooterBackgroundColor(int color) {
        if (mFooterView != null && mFooterView.getMoreView() != null) {
            mFooterView.getMoreView().setBackgroundColor(color);
        }
    }

    public void setFooterBackgroundRes(int res) {
        if (mFooterView != null && mFooterView.getMoreView() != null) {
            mFooterView.getMoreView().setBackgroundResource(res);
        }
    }

    /**
     * up is true after more than 20 px of upward finger movement since touch down, false after
     * more than 20 px downward.
     */
    public interface ScorllUpOrDownListener {
        public void uPOrDown(boolean up);
    }

    /**
     * onScrolling follows an upward fling, onIdle a downward one.
     */
    public interface IPullListViewScrollingListener {
        public void onScrolling();

        public void onIdle();
    }

}
