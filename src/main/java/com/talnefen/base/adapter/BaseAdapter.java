/*
 * Holds the list, row layout id, column count and click listener that subclasses bind from. Row
 * views are created here, and binding is left to subclasses. The listener is only stored here, and
 * subclasses invoke it while binding. ViewHolder remembers each view it has found by id, so
 * rebinding a recycled row skips repeated searches through the view tree.
 */
package com.talnefen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row inflates itemLayoutId, subclasses bind it through
 * ViewHolder.getViewById. column is the grid's column count (0 for plain lists), kept for
 * subclasses that size cells by it.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    protected Context context;
    protected List<T> data;
    protected int itemLayoutId;
    protected int column;
    protected OnItemClickListenter onItemClickListenter;

    public BaseAdapter(Context context, List<T> data, int itemLayoutId, int column) {
        this.context = context;
        this.data = data;
        this.itemLayoutId = itemLayoutId;
        this.column = column;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so that the parent's layout params apply, but not attached,
        // because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    public interface OnItemClickListenter {
        void OnItemClick(View view, int position);
    }

    /** Caches the row's views by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getViewById(int id) {
            View view = views.get(id);
            // An id that is not in the row caches null, so it is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
