/*
 * Contract for one kind of recycler row: its layout, which items it handles, and how it binds
 * them.
 */
package com.talnefen.one.android.adapter.recyclerview.base;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
