package com.ralrobex.view.wheelview;

/** The Common skin's wheel background; the same as G3's. */
public class CommonDrawable extends com.talnefen.view.wheelview.CommonDrawable {

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int wheelSize, int itemH) {
        super(width, height, style, wheelSize, itemH);
    }
}
