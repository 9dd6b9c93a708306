package com.melnenor.one.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager under every G1 screen: its left page is swiped in to close the screen. */
public class WcViewPager extends ViewPager {
    public WcViewPager(Context context) {
        super(context);
    }

    public WcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
