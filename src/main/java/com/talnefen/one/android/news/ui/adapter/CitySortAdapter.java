/*
 * Shows a list of City entries as text rows and maps letter sections to list positions for an
 * index bar. getView fills one TextView per row from City.name and reuses recycled rows through a
 * holder stored as the row's tag. Both section methods read the first character of each
 * City.prefix. The list is held by reference, so its order decides which row a section jumps to.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.City;

import java.util.List;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;

	private List<City> mList;

	public CitySortAdapter(Context mContext, List<City> list) {
		this.mContext = mContext;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder holder;
		final City item = mList.get(position);
		if (convertView == null) {
			holder = new SortViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		} else {
			holder = (SortViewHolder) convertView.getTag();
		}
		// An empty name leaves the text that the recycled row last showed.
		if (!TextUtils.isEmpty(item.name)) {
			holder.tv_city.setText(item.name);
		}

		return convertView;

	}

	final static class SortViewHolder {
		TextView tv_city;
	}

	/**
	 * Scans from the top and returns the first row whose prefix, upper-cased, starts with the
	 * character whose code is sectionIndex; -1 means no row matched. For example, the prefix
	 * "beijing" gives 'B' (66), so getPositionForSection(66) returns that row unless an earlier
	 * row also matches.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mList.get(i).prefix;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Returns the raw character code of the prefix's first character without upper-casing it, so a
	 * prefix starting with 'B' yields 66.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return mList.get(position).prefix.charAt(0);
	}

}
