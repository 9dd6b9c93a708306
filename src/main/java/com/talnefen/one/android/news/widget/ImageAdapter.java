/*
 * Holds the page views themselves and returns each as its own key; it creates no views. The list's
 * size at each getCount call is the page count.
 */
package com.talnefen.one.android.news.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of ready-made views, one a page.
 */
public class ImageAdapter extends PagerAdapter {

	private final List<? extends View> views;

	public ImageAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view still attached elsewhere, for example left in the pager by an earlier call, is
		// detached first, because addView throws for a view that already has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
