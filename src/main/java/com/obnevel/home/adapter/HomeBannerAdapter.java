/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as its page object:
 * it is added to the container when instantiated and removed when destroyed. Every page reports
 * taps by its index to an optional OnPageSelectListener, and each page takes the configured
 * fraction of the pager's width.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.listener.OnPageSelectListener;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private List<View> views;
    /**
     * Fraction of the pager width each page takes; a value below 1 lets the next page show at the
     * edge. It defaults to 0.8 unless the three-argument constructor sets it.
     */
    private float pageWidth = 0.8f;
    private OnPageSelectListener listener;

    public HomeBannerAdapter(Context context, List<View> views) {
        this.views = views;
    }

    public HomeBannerAdapter(Context context, List<View> views, float pageWidth) {
        this.views = views;
        this.pageWidth = pageWidth;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View subView = views.get(position);
        // The listener is read at click time, so a listener set after the page is instantiated
        // still receives taps.
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.select(position);
                }
            }
        });
        view.addView(subView);
        return views.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return this.pageWidth;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

}
