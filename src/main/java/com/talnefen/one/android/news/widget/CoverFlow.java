package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose side pages show beside the current one (negative page margin), drawn smaller
 * the farther they are from the centre.
 */
public class CoverFlow extends ViewPager {

	private static final float MIN_SCALE = 0.85f;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOffscreenPageLimit(3);
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
				page.setScaleX(scale);
				page.setScaleY(scale);
			}
		});
	}
}
