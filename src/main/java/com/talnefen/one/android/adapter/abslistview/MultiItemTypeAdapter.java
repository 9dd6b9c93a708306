/*
 * Serves an AbsListView whose rows can differ in layout. Each ItemViewDelegate added with
 * addItemViewDelegate supplies a layout id, a test and a convert step. getItemViewType picks the
 * first delegate that accepts the row's item. getView then reuses or inflates a row of that
 * delegate's layout through ViewHolder.get, and the delegate fills it. getViewTypeCount counts
 * only the delegates added so far.
 */
package com.talnefen.one.android.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnefen.one.android.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from several item delegates; a row's view type is the index of the first
 * delegate whose isForViewType accepts its item.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mItemViewDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegates.add(itemViewDelegate);
        return this;
    }

    @Override
    public int getViewTypeCount() {
        // The count is at least 1 even with no delegates, because a list needs one view type. With
        // no delegates, getItemViewType still throws for every row.
        return Math.max(1, mItemViewDelegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mItemViewDelegates.size(); i++) {
            if (mItemViewDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Every item must match some delegate. An unmatched item fails here rather than falling
        // back to a default type.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = mItemViewDelegates.get(getItemViewType(position));
        // ViewHolder.get also compares layout ids, so a recycled row built for another delegate's
        // layout is not handed to this one.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, delegate.getItemViewLayoutId(), position);
        delegate.convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
