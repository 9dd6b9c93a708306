package com.ralrobex.view.wheelview;

/** The plain wheel background; the same as G3's. */
public class WheelDrawable extends com.talnefen.view.wheelview.WheelDrawable {

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        super(width, height, style);
    }
}
