/*
 * Pages the views of a fixed list, one page per view, and also acts as the pager's page-change
 * listener that scales pages vertically during a swipe. The page being left shrinks from full
 * height toward MIN_SCALE while the incoming page grows back to full height. For the scaling to
 * happen, this object must be registered as the ViewPager's page-change listener as well as its
 * adapter. A tap on a page reports its position to the listener given to setOnPageSelectListener.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.listener.OnPageSelectListener;

import java.util.List;

/**
 * Top banner pager over a fixed list of views. As its own page listener it shrinks the pages
 * beside the current one, so the current banner stands out.
 */
public class HomeTopBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Height scale of every page not involved in the current swipe; 0.9 means 90% of full height.
     */
    private static final float MIN_SCALE = 0.9f;
    private List<View> views;
    private OnPageSelectListener listener;

    public HomeTopBannerAdapter(List<View> views, Context context) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing views.get(position) works because instantiateItem returns that same list view
        // as the page object.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The listener field is read at click time, so a listener set after pages were created
        // still gets the taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.select(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every view is rescaled on each scroll callback, so a page reached by a jump never keeps
        // a stale scale.
        for (int i = 0; i < views.size(); i++) {
            float scale = MIN_SCALE;
            if (i == position) {
                // For position 2 at offset 0.5, page 2 gets 1 - 0.1 * 0.5 = 0.95 and page 3 gets
                // 0.9 + 0.05 = 0.95; at offset 0 the current page is back to 1.
                scale = 1 - (1 - MIN_SCALE) * positionOffset;
            } else if (i == position + 1) {
                scale = MIN_SCALE + (1 - MIN_SCALE) * positionOffset;
            }
            views.get(i).setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
