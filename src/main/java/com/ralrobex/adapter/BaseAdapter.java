package com.ralrobex.adapter;

import android.content.Context;

import java.util.List;

/** RecyclerView adapter over a list with a row layout and a click listener; the same as G3's. */
public abstract class BaseAdapter<T> extends com.talnefen.base.adapter.BaseAdapter<T> {

    public BaseAdapter(Context context, List<T> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
}
