package com.ralrobex.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/** The picker wheel of the cleaning service's dialogs; the same as G3's. */
public class WheelView<T> extends com.talnefen.view.wheelview.WheelView<T> {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
