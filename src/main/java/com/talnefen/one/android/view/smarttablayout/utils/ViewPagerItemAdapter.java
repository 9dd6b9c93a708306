/*
 * Adapts a ViewPagerItems list to a ViewPager: each page's view comes from its item's initiate,
 * and each title and width comes from the same item.
 */
package com.talnefen.one.android.view.smarttablayout.utils;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages are views made by ViewPagerItems.
 */
public class ViewPagerItemAdapter extends PagerAdapter {

    private final ViewPagerItems pages;
    private final LayoutInflater inflater;

    public ViewPagerItemAdapter(ViewPagerItems pages) {
        this.pages = pages;
        this.inflater = LayoutInflater.from(pages.getContext());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so it is added here once; the view itself is the key, which
        // isViewFromObject compares by identity and destroyItem removes.
        View view = pages.get(position).initiate(inflater, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // A share of the pager's width, where 1 fills it.
        return pages.get(position).getWidth();
    }
}
