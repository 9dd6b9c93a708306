/*
 * Wraps another adapter and lays out its rows as header views, then the inner rows, then footer
 * views. Header and footer views are keyed in SparseArrays by their own view types, and those keys
 * drive both getItemViewType and onCreateViewHolder. Every position handed to the inner adapter,
 * and every change it reports back, is shifted by the header count. On grids and staggered grids,
 * headers and footers are made to span the full row.
 */
package com.talnefen.one.android.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;

/**
 * Wraps an adapter and shows header views before its rows and footer views after them. Headers and footers
 * get view types of their own (from BASE_ITEM_TYPE_HEADER and BASE_ITEM_TYPE_FOOTER up), the inner rows keep
 * theirs, and the inner adapter sees positions without the headers.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder checks header keys, then footer keys, before asking the inner adapter, so
     * an inner view type that equals one of these keys would get a header or footer view instead.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFootViews = new SparseArray<>();

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // A change told to the wrapped adapter shows in the list too.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted by the header count; for example, with 2 headers, a
                // change at inner row 5 is reported at 7.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Both ends of the move are shifted by the header count.
                notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            // The stored view is wrapped as it is rather than inflated.
            return ViewHolder.createViewHolder(parent.getContext(), header);
        }
        View footer = mFootViews.get(viewType);
        if (footer != null) {
            return ViewHolder.createViewHolder(parent.getContext(), footer);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header i has type keyAt(i). SparseArray keeps its keys sorted, and addHeaderView
            // only adds larger keys, so key order matches header order.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            // The footer index is the position minus the headers and inner rows; for example, with
            // 2 headers and 5 rows, position 8 is footer 1.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            // Headers and footers come fully built from the caller, so nothing is bound to them.
            return;
        }
        // The inner adapter gets its own position; for example, position 3 with 2 headers binds
        // inner row 1.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Headers and footers take the grid's full span count. Every other row gets the size
            // the previous lookup gives for its inner position, or 1 if there was none. The
            // previous lookup is captured here, at attach time.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // StaggeredGridLayoutManager has no span lookup, so header and footer rows are made
        // full-span when they are attached to the window.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        } else {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        // For example, with 2 headers and 5 rows, positions 7 and up are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        int size = mHeaderViews.size();
        // The new key is one past the largest existing key, so types keep rising in insertion
        // order, and after a clear they restart at 100000.
        mHeaderViews.put(size == 0 ? BASE_ITEM_TYPE_HEADER : mHeaderViews.keyAt(size - 1) + 1, view);
    }

    public void addFootView(View view) {
        // The key is the base plus the current footer count; for example, the third footer gets
        // 200002.
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    /** Makes view the one header, in place of any header shown before. */
    public void setHeaderView(View view) {
        int size = mHeaderViews.size();
        // If view is the last header again, its key is kept. A different view gets the next key,
        // so it has a new view type, and a holder made for the old view is not reused for it. For
        // example, a header at 100000 replaced by another view becomes 100001.
        int key = size == 0 ? BASE_ITEM_TYPE_HEADER : mHeaderViews.keyAt(size - 1) + (mHeaderViews.valueAt(size - 1) == view ? 0 : 1);
        mHeaderViews.clear();
        mHeaderViews.put(key, view);
    }

    public void clearHeaderView() {
        // No notify call is made here or in clearFooterView.
        mHeaderViews.clear();
    }

    public void clearFooterView() {
        mFootViews.clear();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }
}
