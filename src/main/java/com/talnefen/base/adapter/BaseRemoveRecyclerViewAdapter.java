/*
 * Follows the same header, data and footer position layout as BaseRecyclerViewAdapter, but extends
 * RecyclerView.Adapter directly, because its rows must be ItemRemoveViewHolder. Header and footer
 * rows wrap the stored views, while data rows come from ItemRemoveViewHolder.create, which
 * receives the header count. The click listener type is the one BaseRecyclerViewAdapter inherits,
 * and it is only stored here for subclasses to call. Data may be null for counting, but removeItem
 * requires a non-null list.
 */
package com.talnefen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

/**
 * Adapter for ItemRemoveRecyclerView: each row is the item layout followed by a delete button,
 * revealed by swiping left. Header and footer rows work as in BaseRecyclerViewAdapter.
 */
public abstract class BaseRemoveRecyclerViewAdapter<T> extends RecyclerView.Adapter<ItemRemoveRecyclerView.ItemRemoveViewHolder> {
    private static final int TYPE_ITEM = 0, TYPE_HEADER = 1, TYPE_FOOTER = 2;
    protected Context context;
    protected List<T> data;
    protected int itemLayoutId;
    protected int column;
    protected View headerView;
    protected View footerView;
    /**
     * Uses the listener interface declared in BaseAdapter, so the same listener implementations
     * work with both adapter families.
     */
    protected BaseRecyclerViewAdapter.OnItemClickListenter onItemClickListenter;

    public BaseRemoveRecyclerViewAdapter(Context context, List<T> data, int itemLayoutId, int column) {
        this.context = context;
        this.data = data;
        this.itemLayoutId = itemLayoutId;
        this.column = column;
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public boolean haveHeaderView() {
        return headerView != null;
    }

    public boolean haveFooterView() {
        return footerView != null;
    }

    public boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    public boolean isFooterView(int position) {
        // Compares against the total count including the header, so the footer is always the final
        // position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /** Removes the data item at index position. */
    public void removeItem(int position) {
        // position indexes the data list, not the adapter. With a header set, the row at adapter
        // position 3 is removed with removeItem(2). Out-of-range indexes are ignored.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        // Rebinds every row rather than animating the single removal, so header and footer
        // positions are refreshed as well.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderView(position) ? TYPE_HEADER : isFooterView(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public ItemRemoveRecyclerView.ItemRemoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new ItemRemoveRecyclerView.ItemRemoveViewHolder(BaseRecyclerViewAdapter.detach(headerView));
        if (viewType == TYPE_FOOTER) return new ItemRemoveRecyclerView.ItemRemoveViewHolder(BaseRecyclerViewAdapter.detach(footerView));
        // Passes 1 when a header is present and 0 otherwise.
        return ItemRemoveRecyclerView.ItemRemoveViewHolder.create(parent, itemLayoutId, haveHeaderView() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // Counts the header and footer on top of the data, just as
        // BaseRecyclerViewAdapter.getItemCount does.
        return (data == null ? 0 : data.size()) + (haveHeaderView() ? 1 : 0) + (haveFooterView() ? 1 : 0);
    }
}
