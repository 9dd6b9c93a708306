/*
 * setCount and setCurrentPosition only store values and ask for a redraw; onDraw derives all
 * geometry from the view's current size. A position outside 0 to count-1 leaves every dot
 * unfilled.
 */
package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, the current one filled.
 */
public class CustomIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int currentPosition;

	public CustomIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setCurrentPosition(int position) {
		this.currentPosition = position;
		invalidate();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a third of the height and centres are three radii apart. Height 12 with 5
		// dots gives radius 4, gap 12, and the first centre at (width - 48) / 2.
		float radius = getHeight() / 3f;
		float gap = radius * 3;
		float start = (getWidth() - (count - 1) * gap) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPosition ? 0xFFFFFFFF : 0x80FFFFFF);
			canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
		}
	}
}
