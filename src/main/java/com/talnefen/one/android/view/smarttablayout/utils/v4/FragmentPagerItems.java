/*
 * An ordered list of FragmentPagerItems, together with the Context that FragmentPagerItemAdapter
 * passes to each item when building its fragment.
 */
package com.talnefen.one.android.view.smarttablayout.utils.v4;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a FragmentPagerItemAdapter, in order.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
