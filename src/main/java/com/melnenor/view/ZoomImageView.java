package com.melnenor.view;

import android.content.Context;
import android.util.AttributeSet;

/** Image view zoomed by pinching; the same as G3's. */
public class ZoomImageView extends com.talnefen.view.ZoomImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
