/*
 * Draws the plain background from WheelDrawable, then a faint band in the border colour over the
 * middle row.
 */
package com.talnefen.view.wheelview;

import android.graphics.Canvas;

/** Background with the middle (selected) row shaded. */
public class CommonDrawable extends WheelDrawable {
    private final int wheelSize, itemH;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        this.wheelSize = wheelSize;
        this.itemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setColor(style.holoBorderColor);
        // Alpha is set after the colour because setColor also replaces the alpha.
        paint.setAlpha(40);
        // The band starts below the rows above the middle: wheelSize 5 and itemH 120 give a top of
        // 240 and a bottom of 360.
        int top = itemH * (wheelSize / 2);
        canvas.drawRect(0, top, width, top + itemH, paint);
    }
}
