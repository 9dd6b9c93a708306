/*
 * Keeps a horizontally scrollable strip of text tabs in step with a ViewPager. setViewPager
 * attaches a single page-change listener and builds one tab per page from the adapter's titles,
 * and tapping a tab sets the pager's page. As the pager scrolls, the listener passes position and
 * offset to the strip, which recolors the tabs and redraws an underline that slides between them,
 * and to scrollToTab, which scrolls this view to keep the tab centered.
 */
package com.talnefen.one.android.view.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. Tapping a tab shows its
 * page; the selected tab is highlighted and underlined, and follows the pager while it scrolls.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xff30bbf9;
    private static final int NORMAL_COLOR = 0xff666666;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * One instance for the view's life, so removeOnPageChangeListener can detach exactly what was
     * added.
     */
    private final InternalViewPagerListener pageListener = new InternalViewPagerListener();

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Tabs are rebuilt from the adapter only here; a later change in the adapter's page count
        // is not shown until setViewPager is called again.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // A null pager, or one without an adapter, leaves the strip empty and nothing listening.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 shares the strip's width equally; fillViewport stretches
            // the strip to at least this view's width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Applies the initial highlight for the pager's current page.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        View selectedTab = tabStrip.getChildAt(tabIndex);
        if (selectedTab == null) {
            return;
        }
        // Centers the tab, shifted by the offset times its own width. For example, left 300, width
        // 100, offset 0 and view width 400 give 300 - 150 = 150.
        int x = (int) (selectedTab.getLeft() + positionOffset * selectedTab.getWidth())
                - (getWidth() - selectedTab.getWidth()) / 2;
        // Negative values are clamped to 0, and HorizontalScrollView's scrollTo also keeps x
        // within the strip's width.
        scrollTo(Math.max(0, x), 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The tabs in a row, with the underline below the selected one. */
    private static class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this the underline would never be
            // drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorPaint.setColor(SELECTED_COLOR);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            // The highlight jumps to the next tab past halfway: position 1 at offset 0.6
            // highlights tab 2, while the underline sits 60 percent of the way from tab 1 to tab
            // 2.
            int selected = positionOffset > 0.5f ? position + 1 : position;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setSelected(i == selected);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // Interpolates both edges toward the next tab; with left 0, next left 100 and
                // offset 0.25, left becomes 25. On the last tab there is no next tab, so the
                // underline stays put.
                left = left + selectionOffset * (next.getLeft() - left);
                right = right + selectionOffset * (next.getRight() - right);
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
