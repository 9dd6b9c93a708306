/*
 * Converts dp and sp to whole pixels using the screen's density and font scale.
 */
package com.talnefen.one.android.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dip) {
        // Adding 0.5 rounds positive values: 3dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
