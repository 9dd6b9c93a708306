/*
 * Holds one row of a list adapter. get either inflates a new row, tagging it with a new holder, or
 * reuses the holder stored in a recycled row's tag and gives it the new position. The setters find
 * child views through a per-holder cache, so each id is searched for with findViewById once per
 * row.
 */
package com.talnefen.one.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of a list adapter: kept as the row view's tag, it finds each child view once.
 */
public class CommonViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row's holder when convertView is null. */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView with no holder tag (null, or a view tagged by other code) is never reused,
        // so the cast below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        // A reused holder still carries the old row's position, so it takes the new one here.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id the row doesn't contain caches null, so it is searched for again on every call,
        // and the unchecked cast then returns null.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
}
