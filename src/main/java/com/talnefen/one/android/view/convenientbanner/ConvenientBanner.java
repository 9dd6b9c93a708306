/*
 * Horizontal banner that turns one page per data item, with a row of dots laid over its bottom
 * edge. setPages installs the holder creator and the data, then builds a fresh adapter whose pages
 * each come from a new holder. A pager listener keeps the dots in step with the selected page
 * before passing events on. Dots exist only after setPageIndicator has run with data present, so
 * setPages rebuilds them when ids were already given. Auto turning is a runnable that reposts
 * itself on this view while the turning flag stays set.
 */
package com.talnefen.one.android.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.Holder;
import com.talnefen.one.android.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by holders from a list of data, with a row of page dots. startTurning moves to the
 * next page at a fixed interval, from the last page back to the first. Page listeners and item clicks get
 * the position in the data list.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final List<ImageView> pointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<?> holderCreator;
    private int[] pageIndicatorId;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private OnItemClickListener onItemClickListener;
    private long autoTurningTime;
    private boolean turning;

    /**
     * Advances one page and posts itself again, so a single post from startTurning keeps the pages
     * moving. The modulo wraps the last page back to the first: with 3 items and page 2 current,
     * (2 + 1) % 3 gives 0. The count check keeps an empty list from dividing by zero.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && getCount() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is made in code, so it gets a generated unique id here.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        // Dots sit at the bottom centre, 10 dp up, until setPageIndicatorAlign changes the
        // horizontal rule.
        pointParams.bottomMargin = dp(10);
        addView(loPageTurningPoint, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Dots are updated before the outside listener hears of the change, so it sees
                // them already current.
                updatePoints(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels with the screen density, dropping any fraction: at density 1.5,
     * dp(4) is 6 and dp(10) is 15.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A null list counts as empty, which keeps auto turning and the adapter count at 0.
     */
    private int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        // A new adapter each call makes the pager drop all old pages and read the new count.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Dot ids given before any data made no dots, since the count was then 0, so they are
        // built again for the new list.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /** Dots, one per page: page_indicatorId[0] for the others, [1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        pageIndicatorId = page_indicatorId;
        // Old dots are cleared first, so calling this again never adds a second row.
        loPageTurningPoint.removeAllViews();
        pointViews.clear();
        for (int i = 0; i < getCount(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(dp(4), 0, dp(4), 0);
            loPageTurningPoint.addView(pointView);
            pointViews.add(pointView);
        }
        // Marks the dot of the page now shown, which is page 0 right after setPages.
        updatePoints(viewPager.getCurrentItem());
        return this;
    }

    private void updatePoints(int current) {
        // With no ids, or fewer than two, the dots keep whatever image they had.
        if (pageIndicatorId == null || pageIndicatorId.length < 2) {
            return;
        }
        for (int i = 0; i < pointViews.size(); i++) {
            // Only the index equal to the selected page gets the second id; every other dot gets
            // the first.
            pointViews.get(i).setImageResource(i == current ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // Passing 0 clears a rule, so exactly one horizontal rule is left on; the bottom rule set
        // in the constructor is not touched.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Turns to the next page every autoTurningTime milliseconds. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Stopping first removes any post still queued, so a restart never leaves two tasks
        // turning pages twice as fast.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn comes one full interval after this call, not at once.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * Clearing the flag as well as the queued post makes any run that still happens return without
     * moving or reposting.
     */
    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ConvenientBanner.this.getCount();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder: the holders shown here keep the ImageView made in
            // createView, so UpdateUI must follow createView on the same instance, and a shared
            // holder would only update the last page made.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
            // The click reports the page position, which equals the index in the data list, as
            // pages map one to one onto items.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The page view is added to the pager itself and returned as the key that
            // isViewFromObject compares.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed when notifyDataSetChanged is
         * called, so pages are rebuilt from the data rather than kept.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
