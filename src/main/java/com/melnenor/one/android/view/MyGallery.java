/*
 * Adds nothing to Gallery. Both constructors pass straight to it; the second is the one used when
 * the view is inflated from layout XML.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The hotel pictures' gallery. */
public class MyGallery extends Gallery {
    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
