/*
 * Wraps ListView with a text header that shows during a pull-to-refresh and a tappable text footer
 * for loading more. It also reports the direction of finger movement. refresh and loadMore each
 * set a busy flag, show a status text and call their listener. The caller clears the flag with
 * onRefreshComplete or one of the onLoadMoreComplete methods. A load is refused while a refresh
 * runs, but a refresh is blocked only by an earlier refresh.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and loads more at its end: automatically when the user scrolls
 * to the last row (setAutoLoadMore; a layout pass is no scroll) or when its footer is tapped. It also tells whether
 * the user scrolls up or down.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ScorllUpOrDownListener {
        /** isUp: the finger moves up, so the list scrolls towards its end. */
        void uPOrDown(boolean isUp);
    }

    /**
     * Distance in pixels the finger must travel downward to start a refresh, measured from a touch
     * that began with the first row in view.
     */
    private static final int PULL_DISTANCE = 120;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScorllUpOrDownListener upOrDownListener;
    /**
     * Refresh is on by default, and loading more stays off until setCanLoadMore(true).
     */
    private boolean canRefresh = true;
    private boolean canLoadMore;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * -1 means no usable start point. downY is set only when the touch begins with position 0 (the
     * header) visible, and lastY once any touch has begun.
     */
    private float downY = -1;
    private float lastY = -1;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(android.view.Gravity.CENTER);
        header.setVisibility(View.GONE);
        // The header cannot be selected and starts hidden; it shows only while a refresh runs.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only when the list has no footer yet, so calling setAdapter again
        // does not add it twice.
        if (getFooterViewsCount() == 0) addFooterView(footer, null, false);
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setScorllUpOrDownListener(ScorllUpOrDownListener listener) {
        upOrDownListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Every call resets the footer text, including after onLoadMoreCompleteNoData. The footer
        // is hidden while loading more is off.
        footer.setText("点击加载更多");
        footer.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    public void onLoadMoreComplete() {
        loading = false;
        footer.setText("点击加载更多");
    }

    /** The last page came: nothing more to load. */
    public void onLoadMoreCompleteNoData() {
        loading = false;
        // With canLoadMore false, both footer taps and automatic loading are ignored until
        // setCanLoadMore(true) is called.
        canLoadMore = false;
        footer.setText("没有更多了");
    }

    private void refresh() {
        // A second refresh, or a refresh with no listener, is ignored. The header stays visible
        // until onRefreshComplete.
        if (refreshing || refreshListener == null) return;
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(View.VISIBLE);
        refreshListener.onRefresh();
    }

    private void loadMore() {
        // Taps and automatic triggers both pass through here, so one load runs at a time. The
        // footer keeps "正在加载..." until a complete method is called.
        if (!canLoadMore || loading || refreshing || loadMoreListener == null) return;
        loading = true;
        footer.setText("正在加载...");
        loadMoreListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pulling counts only if the first position was already visible at the press. A
                // press lower in the list stores -1, and its release cannot refresh.
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (upOrDownListener != null && lastY >= 0 && event.getY() != lastY) {
                    // A finger moving up makes y smaller: going from lastY 300 to 280 reports
                    // true. A move with no change in y reports nothing.
                    upOrDownListener.uPOrDown(event.getY() < lastY);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a press at y 50 and a release at y 200 is a 150-pixel pull, more than
                // 120, so refresh runs.
                if (canRefresh && downY >= 0 && event.getY() - downY > PULL_DISTANCE) refresh();
                downY = -1;
                break;
            default:
                break;
        }
        // ListView always receives the event as well, so the list scrolls normally while these
        // checks run.
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: one header, ten rows and one footer make 12 items, and first visible 5 plus 7
        // visible reaches 12, so a load starts. An idle scroll state, as in onScroll calls from
        // layout, or a list with no rows never loads.
        if (autoLoadMore && scrollState != SCROLL_STATE_IDLE
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
