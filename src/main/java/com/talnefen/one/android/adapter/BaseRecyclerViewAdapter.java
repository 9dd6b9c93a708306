package com.talnefen.one.android.adapter;

import android.content.Context;

import java.util.List;

/** A BaseAdapter with an optional header and footer row; the same as G3's. */
public abstract class BaseRecyclerViewAdapter<T> extends com.talnefen.base.adapter.BaseRecyclerViewAdapter<T> {

    public BaseRecyclerViewAdapter(Context context, List<T> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
}
