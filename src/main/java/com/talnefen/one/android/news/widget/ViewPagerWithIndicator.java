/*
 * The constructor builds a ViewPager that fills the layout and a CustomIndicator strip along the
 * bottom, and links page selection to the indicator. initViewPager sets an adapter and sizes the
 * dots from its count at that moment; later changes to that count do not reach the indicator.
 * Auto-scroll runs on the main looper: startAutoScroll posts scrollToNext, which turns one page
 * and posts itself again while autoScrolling is true. stopAutoScroll, and detaching from the
 * window, clear the flag and remove the pending post.
 */
package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hbec.common.bitmap.YKuBitmapUtils;
import com.talnefen.one.android.news.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner pages with a row of dots under it that follow the current page. It turns to the
 * next page every few seconds between startAutoScroll and stopAutoScroll.
 */
public class ViewPagerWithIndicator extends RelativeLayout {

	public interface OnViewClickListener {
		void onViewClick(View view, int pos);
	}

	private static final long AUTO_SCROLL_DELAY = 4000;

	private final ViewPager viewPager;
	private final CustomIndicator indicator;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean autoScrolling;

	private final Runnable scrollToNext = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = viewPager.getAdapter();
			// With one page or none there is nothing to turn to; the runnable then stops posting
			// itself and stays stopped until startAutoScroll is called again.
			if (autoScrolling && adapter != null && adapter.getCount() > 1) {
				// The modulo wraps the last page back to the first: with 3 pages, page 2 goes to
				// 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
				handler.postDelayed(this, AUTO_SCROLL_DELAY);
			}
		}
	};

	public ViewPagerWithIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new CustomIndicator(context, null);
		// A strip 12 dip tall and 8 dip above the bottom edge, which gives dots of radius 4 dip.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dip2px(12));
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.bottomMargin = UIUtil.dip2px(8);
		addView(indicator, params);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setCurrentPosition(position);
			}
		});
	}

	public void initViewPager(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
		indicator.setCount(adapter.getCount());
		// Puts the filled dot on the first page for the new adapter.
		indicator.setCurrentPosition(0);
	}

	/** One page an image URL, showing the default picture until it loads; a tap tells listener. */
	public void initViewPager(final YKuBitmapUtils bitmapUtils, int defaultResId, final List<String> images,
			final OnViewClickListener listener) {
		// Decoded once and shared by every page as its default picture.
		final Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), defaultResId);
		List<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; i < images.size(); i++) {
			// A final copy of i, so each click listener reports its own page index.
			final int position = i;
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (bitmapUtils != null) {
				bitmapUtils.display(page, images.get(i), defaultBitmap, defaultBitmap);
			} else {
				page.setImageBitmap(defaultBitmap);
			}
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onViewClick(v, position);
					}
				}
			});
			pages.add(page);
		}
		// All pages are built up front; ImageAdapter then moves these same views in and out of the
		// pager.
		initViewPager(new ImageAdapter(pages));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void startAutoScroll() {
		// Stopping first removes any pending post, so repeated starts never leave two timers
		// running.
		stopAutoScroll();
		autoScrolling = true;
		handler.postDelayed(scrollToNext, AUTO_SCROLL_DELAY);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeCallbacks(scrollToNext);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the handler from posting again after the view leaves the window, so the main
		// looper's queue no longer holds the runnable and, through it, this view.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
