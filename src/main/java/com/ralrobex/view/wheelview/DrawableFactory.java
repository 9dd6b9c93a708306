/*
 * Chooses the background drawable for a wheel by its skin, passing the size, style and row metrics
 * to the matching drawable.
 */
package com.ralrobex.view.wheelview;

import android.graphics.drawable.Drawable;

public class DrawableFactory {
	
	public static Drawable createDrawable(WheelView.Skin skin, int width, int height,
			WheelView.WheelViewStyle style, int itemNum, int itemH) {
		Drawable dr;
		if (skin.equals(WheelView.Skin.Common)) {
			dr = new CommonDrawable(width, height, style, itemNum, itemH);
		} else if (skin.equals(WheelView.Skin.Holo)) {
			dr = new HoloDrawable(width, height, style, itemNum, itemH);
		} else {
			dr = new WheelDrawable(width, height, style);
		}
		return dr;
	}

}
