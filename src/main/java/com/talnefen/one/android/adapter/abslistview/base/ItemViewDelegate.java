package com.talnefen.one.android.adapter.abslistview.base;

import com.talnefen.one.android.adapter.abslistview.ViewHolder;

/**
 * One row type of a multi-type list; isForViewType picks the delegate for an item.
 */
public interface ItemViewDelegate<T>
{

    /**
     * 当前位置布局
     * @return
     */
    int getItemViewLayoutId();

    /**
     * 根据类型判断是否是当前的位置类型
     * @param item
     * @param position
     * @return
     */
    boolean isForViewType(T item, int position);

    /**
     * 加载数据
     * @param holder
     * @param t
     * @param position
     */
    void convert(ViewHolder holder, T t, int position);

}
