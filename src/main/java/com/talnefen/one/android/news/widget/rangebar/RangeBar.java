/*
 * Draws a bar between two insets of one thumb radius, a vertical tick at each index and two filled
 * circles. xOf maps an index to x linearly, and indexAt maps x back to the nearest index. A touch
 * down picks the thumb nearer the finger, and that choice holds for the moves that follow. Both
 * touches and setThumbIndices go through setIndices, which redraws every time but calls the
 * listener only when an index changed. tickCount is read once, from an XML attribute with no
 * namespace.
 */
package com.talnefen.one.android.news.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talnefen.one.android.news.util.UIUtil;

/**
 * A bar of equally spaced ticks (tickCount, 51 unless set: indices 0 to 50) with two thumbs. Dragging
 * moves the nearer thumb to the nearest tick, never past the other thumb; each change of the
 * indices is told to the listener.
 */
public class RangeBar extends View {

	public interface OnRangeBarChangeListener {
		void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
	}

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * At least 2 after the constructor, so the tickCount - 1 divisor in xOf and indexAt is never
	 * zero.
	 */
	private int tickCount = 51;
	private float tickHeight = UIUtil.dip2px(6);
	private int leftIndex = 0;
	private int rightIndex = tickCount - 1;
	private boolean draggingLeft;
	private OnRangeBarChangeListener listener;

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			// For example, tickCount="1" in XML becomes 2.
			tickCount = Math.max(2, attrs.getAttributeIntValue(null, "tickCount", tickCount));
			rightIndex = tickCount - 1;
		}
		barPaint.setColor(0xFFCCCCCC);
		barPaint.setStrokeWidth(UIUtil.dip2px(2));
		thumbPaint.setColor(0xFFFF6A4D);
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		this.listener = listener;
	}

	public void setTickHeight(float tickHeight) {
		this.tickHeight = tickHeight;
		invalidate();
	}

	/** Places both thumbs, clamped to the ticks and in order, and tells the listener. */
	public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
		// With 51 ticks, setThumbIndices(60, -3) clamps to 50 and 0, then swaps them to left 0 and
		// right 50.
		int left = clamp(leftThumbIndex);
		int right = clamp(rightThumbIndex);
		if (left > right) {
			int swap = left;
			left = right;
			right = swap;
		}
		setIndices(left, right);
	}

	public int getLeftIndex() {
		return leftIndex;
	}

	public int getRightIndex() {
		return rightIndex;
	}

	private int clamp(int index) {
		return Math.max(0, Math.min(tickCount - 1, index));
	}

	private void setIndices(int left, int right) {
		// The change is measured before the fields are overwritten. Setting the same pair redraws
		// but tells no one.
		boolean changed = left != leftIndex || right != rightIndex;
		leftIndex = left;
		rightIndex = right;
		invalidate();
		if (changed && listener != null) {
			listener.onIndexChangeListener(this, leftIndex, rightIndex);
		}
	}

	private float radius() {
		// At least 10dp, otherwise a quarter of the height: a 100px tall view gets 25px.
		return Math.max(UIUtil.dip2px(10), getHeight() / 4f);
	}

	private float xOf(int index) {
		float start = radius();
		float width = getWidth() - 2 * radius();
		// For example, width 520 and radius 10 give an inner width of 500. With 51 ticks that is
		// 10px per tick, so index 25 sits at 10 + 250 = 260.
		return start + width * index / (tickCount - 1);
	}

	private int indexAt(float x) {
		float width = getWidth() - 2 * radius();
		// This is for a view that is unlaid out or narrower than two radii, and it avoids dividing
		// by zero or a negative width.
		if (width <= 0) {
			return 0;
		}
		// Reverses xOf with rounding. With the numbers above, x = 263 gives 253 / 500 * 50 = 25.3,
		// which rounds to 25.
		return clamp(Math.round((x - radius()) / width * (tickCount - 1)));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		canvas.drawLine(xOf(0), y, xOf(tickCount - 1), y, barPaint);
		if (tickHeight > 0) {
			for (int i = 0; i < tickCount; i++) {
				canvas.drawLine(xOf(i), y - tickHeight / 2, xOf(i), y + tickHeight / 2, barPaint);
			}
		}
		canvas.drawCircle(xOf(leftIndex), y, radius(), thumbPaint);
		canvas.drawCircle(xOf(rightIndex), y, radius(), thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = indexAt(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A tie goes to the left thumb. When both thumbs sit on one tick, the left one is
			// taken, and this touch can then only move it leftwards.
			draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex));
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			// fall through: the touch itself moves the thumb
		case MotionEvent.ACTION_MOVE:
			if (draggingLeft) {
				// The dragged thumb is stopped at the other thumb's index, never past it.
				setIndices(Math.min(index, rightIndex), rightIndex);
			} else {
				setIndices(leftIndex, Math.max(index, leftIndex));
			}
			return true;
		// Up and cancel leave the thumbs where they are. draggingLeft is kept until the next down
		// resets it.
		default:
			return true;
		}
	}
}
