/*
 * Holds one row of a multi-type list adapter in the row view's tag, together with the layout id
 * the row was inflated from. get reuses a tagged row only when that layout id matches; otherwise
 * it inflates a new one. The setters find child views through a per-holder cache.
 */
package com.talnefen.one.android.adapter.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of a multi-type list adapter: kept as the row view's tag, it finds each child view once.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mLayoutId;
    protected int mPosition;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position, int layoutId) {
        mConvertView = itemView;
        mPosition = position;
        mLayoutId = layoutId;
        mConvertView.setTag(this);
    }

    /** The holder of a recycled row of the same layout, or a new row's holder. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Reuse requires the same layoutId. For example, a recycled row of layout A offered for an
        // item of layout B is dropped, and a B row is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).mLayoutId == layoutId) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
        // Passing attachToRoot false means parent only supplies layout params; the list adds the
        // row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView, parent, position, layoutId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Each id is found once per row. An id missing from the row caches null and is looked up
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
