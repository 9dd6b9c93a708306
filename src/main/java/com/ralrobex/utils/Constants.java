/*
 * Fixed house image size of 750 by 560, and its ratio 750 / 560 = 1.3392857.
 */
package com.ralrobex.utils;

public class Constants {
	public static final float houseImageRatio = 1.3392857F;
	public static final int houseImageWidth = 750;
	public static final int houseImageHeight = 560;
}
