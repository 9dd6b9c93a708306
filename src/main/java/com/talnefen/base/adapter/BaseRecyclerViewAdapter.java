/*
 * Lays positions out with the header at 0, the data next and the footer last; getItemCount adds
 * one row for each. For example, three items with both a header and a footer give a count of 5:
 * position 0 is the header, 1 to 3 are data indexes 0 to 2, and 4 is the footer. getItemViewType
 * checks for the header first, so with no data a header-and-footer list has exactly two rows.
 */
package com.talnefen.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseAdapter with an optional header row (position 0) and footer row (last position). Subclasses
 * skip those rows in onBindViewHolder and map a position p to data index p - 1 when a header is
 * set.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseAdapter<T> {
    private static final int TYPE_ITEM = 0, TYPE_HEADER = 1, TYPE_FOOTER = 2;
    protected View headerView;
    protected View footerView;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    /**
     * Redraws all rows, because every position shifts by one; passing null removes the header.
     */
    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    /** Hides (true) or shows the footer row without removing it. */
    public void setFooterViewHide(boolean hide) {
        // A hidden footer still counts as a row, so positions and getItemCount do not change.
        if (footerView != null) footerView.setVisibility(hide ? View.GONE : View.VISIBLE);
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
        return haveFooterView() && position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderView(position) ? TYPE_HEADER : isFooterView(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One header view and one footer view are reused for every holder. Since a View can have
        // only one parent, each is first taken off its previous parent; adding a view that still
        // has a parent throws IllegalStateException.
        if (viewType == TYPE_HEADER) return new ViewHolder(detach(headerView));
        if (viewType == TYPE_FOOTER) return new ViewHolder(detach(footerView));
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Package-private and static so BaseRemoveRecyclerViewAdapter can reuse it.
     */
    static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (haveHeaderView() ? 1 : 0) + (haveFooterView() ? 1 : 0);
    }
}
