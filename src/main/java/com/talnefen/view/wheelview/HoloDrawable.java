/*
 * Draws WheelDrawable's fill, then two 3 px lines in the border colour framing the middle row.
 */
package com.talnefen.view.wheelview;

import android.graphics.Canvas;

/** Background with a line above and below the middle (selected) row. */
public class HoloDrawable extends WheelDrawable {
    private final int wheelSize, itemH;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style);
        this.wheelSize = wheelSize;
        this.itemH = itemH;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setColor(style.holoBorderColor);
        paint.setStrokeWidth(3);
        // With wheelSize 5 and itemH 120 the lines sit at y 240 and y 360. Integer division picks
        // the true middle row for odd sizes.
        int top = itemH * (wheelSize / 2);
        canvas.drawLine(0, top, width, top, paint);
        canvas.drawLine(0, top + itemH, width, top + itemH, paint);
    }
}
