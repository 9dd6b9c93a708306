/*
 * Describes one pager page by its title, width, fragment class name and arguments bundle, and
 * builds the fragment from them on demand.
 */
package com.talnefen.one.android.view.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talnefen.one.android.view.smarttablayout.utils.PagerItem;

/**
 * A page shown by a fragment of the given class, made with the given arguments.
 */
public class FragmentPagerItem extends PagerItem {

    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width);
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        // Uses a new empty bundle, and the overload below adds the default width of 1.
        return of(title, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, DEFAULT_WIDTH, clazz.getName(), args);
    }

    public Fragment instantiate(Context context, int position) {
        // position is not used; each call builds a new fragment of the stored class with the
        // stored args.
        return Fragment.instantiate(context, className, args);
    }
}
