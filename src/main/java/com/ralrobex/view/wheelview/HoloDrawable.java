package com.ralrobex.view.wheelview;

/** The Holo skin's wheel background; the same as G3's. */
public class HoloDrawable extends com.talnefen.view.wheelview.HoloDrawable {

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style, wheelSize, itemH);
    }
}
