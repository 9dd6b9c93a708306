/*
 * An ImageView whose height follows its width through a ratio, and which can clip its image to a
 * circle or to rounded corners. The constructors read the ratio, the round flag and a dp corner
 * radius from attributes, then init creates the paints and rectangle and switches to a software
 * layer; the setters call init again after a change. onMeasure fixes the size, the clip rectangle
 * and a circle's radius. onDraw paints the rounded shape and then draws the image into an SRC_IN
 * layer, so that only pixels inside the shape remain.
 */
package com.talnefen.one.android.news.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talnefen.one.android.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RatioImageView extends ImageView {

	/**
	 * Width divided by this gives the height; an exact height spec, or a value whose magnitude is
	 * under 0.1, makes onMeasure keep the given height instead.
	 */
	private float mRatio = 2.0f;

	private RectF roundRect;
	private Paint maskPaint;
	private Paint zonePaint;
	private boolean isRound;// 是否圆切图片
	/**
	 * Corner radius in pixels; for a round image onMeasure overwrites it with half the width.
	 */
	private float rect_adius;// 方角
	private float density;

	public RatioImageView(Context context) {
		super(context);
		density = this.getResources().getDisplayMetrics().density;
		init();
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		mRatio = a.getFloat(R.styleable.RatioImageView_imageRatio, 2.0f);
		isRound = a.getBoolean(R.styleable.RatioImageView_isRound, false);
		rect_adius = a.getFloat(R.styleable.RatioImageView_rectRadius, 0) * this.getResources().getDisplayMetrics().density;
		a.recycle();
		density = this.getResources().getDisplayMetrics().density;
		init();
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		mRatio = a.getFloat(R.styleable.RatioImageView_imageRatio, 2.0f);
		isRound = a.getBoolean(R.styleable.RatioImageView_isRound, false);
		rect_adius = a.getFloat(R.styleable.RatioImageView_rectRadius, 0) * this.getResources().getDisplayMetrics().density;
		a.recycle();
		density = this.getResources().getDisplayMetrics().density;
		init();
	}

	public void setRatio(float ratio) {
		mRatio = ratio;
		requestLayout();
	}

	/**
	 * The argument is in dp, e.g. 4 on a density-2 screen gives an 8 px radius; init then creates
	 * the paints if clipping was off until now.
	 */
	public void setRectRadius(float r) {
		this.rect_adius = r * density;
		init();
		this.invalidate();
	}

	public void setRound(boolean value) {
		isRound = value;
		init();
		requestLayout();
	}

	/**
	 * Objects are created once and only when clipping is on; a round image forces a 1:1 ratio so
	 * the circle fills a square view.
	 */
	private void init() {
		if (isRound || rect_adius > 0) {
			if (maskPaint == null) {
				maskPaint = new Paint();
				maskPaint.setAntiAlias(true);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			}
			if (zonePaint == null) {
				zonePaint = new Paint();
				zonePaint.setAntiAlias(true);
			}
			if (roundRect == null) {
				roundRect = new RectF();
			}
			if (isRound) {
				mRatio = 1.0f;
			}
			if (hasHoneycomb()) {
				// On API 11 and above drawing moves to a software layer; on older versions onDraw
				// opens an extra outer layer itself instead.
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;

		// Example: a width of 600 with the default ratio 2 gives a height of 300.
		if (heightMode == MeasureSpec.EXACTLY || Math.abs(mRatio) < 0.1f) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			height = (int) (width / mRatio);
		}
		setMeasuredDimension(width, height);
		if (isRound || rect_adius > 0) {
			roundRect.set(0, 0, width, height);
			if (isRound) {
				// A circle uses half the width as its radius, e.g. 300 for a 600 px square.
				rect_adius = width / 2;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (isRound || rect_adius > 0) {
			// Before measuring has produced a size, the image is drawn unclipped.
			if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
				super.onDraw(canvas);
				return;
			}
			try {
				if (!hasHoneycomb())
					canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
				// The rounded shape goes down first; the SRC_IN layer then keeps the image only
				// where that shape is opaque when restore composites it.
				canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
				canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
				super.onDraw(canvas);
				// Each restore pops one saveLayer: this one composites the image layer, and the
				// next pops the outer layer opened only before Honeycomb.
				canvas.restore();
				if (!hasHoneycomb())
					canvas.restore();
			} catch (NullPointerException e) {
				System.err.println("bacy" + e.toString());
			}
		} else {
			super.onDraw(canvas);
		}
	}
}
