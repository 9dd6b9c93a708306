package com.talnefen.one.android.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that keeps one ViewHolder a row in the row view's tag: a new row gets its holder from
 * onCreateViewHolder, a recycled row reuses its tag, and onBindViewHolder fills it.
 */
public abstract class HolderAdapter<T, H extends ViewHolder> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mItems;
	protected LayoutInflater mInflater;

	public HolderAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mItems = list == null ? new ArrayList<T>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	protected abstract H onCreateViewHolder(ViewGroup parent, int viewtype);

	protected abstract void onBindViewHolder(H holder, int position);

	/** Shows the given rows instead of the current ones. */
	public void refreshList(List<T> list) {
		this.mItems = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			holder = onCreateViewHolder(parent, getItemViewType(position));
			convertView = holder.getView();
		} else {
			holder = (H) convertView.getTag();
		}
		onBindViewHolder(holder, position);
		return convertView;
	}
}
