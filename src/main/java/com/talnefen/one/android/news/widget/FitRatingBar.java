/*
 * A RatingBar whose measured size is fitted to the star drawable named by the starDrawable
 * attribute. Without that attribute, or when the bar is built from code, measuring falls back to
 * RatingBar's own.
 */
package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.talnefen.one.android.R;

public class FitRatingBar extends RatingBar {

	private int mDrawableWidth;
	private int mDrawableHeight;

	public FitRatingBar(Context context) {
		super(context);
	}

	public FitRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
		int drawableId = a.getResourceId(R.styleable.RatingBarView_starDrawable, 0);
		if (drawableId != 0) {
			// Only the intrinsic size is kept; a width of 0 later tells onMeasure to use the
			// default measuring.
			mDrawableHeight = getResources().getDrawable(drawableId).getIntrinsicHeight();
			mDrawableWidth = getResources().getDrawable(drawableId).getIntrinsicWidth();
		}
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (mDrawableWidth == 0) {
			super.onMeasure(widthSpec, heightSpec);
		} else {
			// The incoming specs are ignored here, e.g. 24 px stars, 5 stars and 8 px padding on
			// each side give 24*5+16 = 136 px wide and 24+16 = 40 px high.
			int width = mDrawableWidth * getNumStars() + getPaddingLeft() + getPaddingRight();
			int height = mDrawableHeight + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(width, height);
		}
	}
}
