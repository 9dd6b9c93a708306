/*
 * Keeps a View and sets itself as that view's tag, so getTag() on the view returns this holder.
 */
package com.talnefen.one.android.news;

import android.view.View;

public class ViewHolder {

	private View view;

	public ViewHolder(View view) {
		this.view = view;
		view.setTag(this);
	}

	public View getView() {
		return view;
	}

}
