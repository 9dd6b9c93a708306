package com.ralrobex.view;

import android.content.Context;
import android.util.AttributeSet;

/** A ViewPager whose swiping can be turned off; the same as G3's. */
public class FixedViewPager extends com.talnefen.view.FixedViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
