/*
 * Shows a list of search strings, one per row, through HolderAdapter's inflate-then-bind cycle.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;

import java.util.List;

/**
 * 搜索列表Adapter
 *
 */
public class SearchAdapter extends
		HolderAdapter<String, SearchAdapter.HomeHolder> {
	/**
	 * Keeps the row's only text view, found once on inflation.
	 */
	public static class HomeHolder extends ViewHolder {

		private TextView text;

		public HomeHolder(View v) {
			super(v);
			this.text = (TextView) v.findViewById(R.id.text);
		}
	}

	public SearchAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_search,
				null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder holder, int position) {
		final String item = getItem(position);
		// A null entry is skipped rather than shown, so the row keeps whatever text it already
		// had.
		if (item != null) {
			holder.text.setText(item);
		}
	}

}
