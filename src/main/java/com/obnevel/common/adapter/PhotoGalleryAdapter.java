/*
 * Supplies a ViewPager with a fixed list of prebuilt page views, where each position shows the
 * view at the same index and that view also serves as the page key. Pages are added to the
 * container when instantiated and removed when destroyed. Tapping a page reports its position to
 * an optional listener, and every page gets the same width fraction, 1 by default.
 */
package com.obnevel.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.listener.OnPageSelectListener;

import java.util.List;

public class PhotoGalleryAdapter extends PagerAdapter {

    private List<View> views;

    private OnPageSelectListener listener;

    /**
     * Fraction of the pager width each page takes; for example 0.8 leaves part of the next page
     * visible.
     */
    private float pageWidth = 1f;

    public PhotoGalleryAdapter(Context context, List<View> views) {
        this.views = views;
    }

    public PhotoGalleryAdapter(Context context, List<View> views, float pageWidth) {
        this.views = views;
        this.pageWidth = pageWidth;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match them.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View subView = views.get(position);
        // The click listener is reattached on every instantiation, and the field is read only when
        // a click happens, so a listener set after the pages exist still receives clicks.
        subView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null)
                    listener.select(position);
            }
        });
        container.addView(subView);
        return views.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

}
