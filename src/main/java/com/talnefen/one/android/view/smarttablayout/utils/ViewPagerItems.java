/*
 * An ordered list of ViewPagerItems that also carries the Context the adapter uses to get its
 * LayoutInflater.
 */
package com.talnefen.one.android.view.smarttablayout.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a ViewPagerItemAdapter, in order.
 */
public class ViewPagerItems extends ArrayList<ViewPagerItem> {

    private final Context context;

    public ViewPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
