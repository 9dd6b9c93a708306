/*
 * Base background for the wheel. It stores the size and style it was built for and paints one
 * rectangle in the style's background colour. Subclasses call this draw and add their middle-row
 * marks on top using the same Paint.
 */
package com.talnefen.view.wheelview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The wheel's plain background: one fill of the style's background colour. */
public class WheelDrawable extends Drawable {
    /**
     * Fixed at construction. WheelView builds a new drawable instead of resizing this one when its
     * size changes.
     */
    protected final int width, height;
    protected final WheelView.WheelViewStyle style;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        this.width = width;
        this.height = height;
        this.style = style;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(style.backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT so the drawable is not treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
