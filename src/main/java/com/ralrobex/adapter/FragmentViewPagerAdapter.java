package com.ralrobex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** One pager page per fragment of the list, in list order; the same as G3's. */
public class FragmentViewPagerAdapter extends com.talnefen.base.adapter.FragmentViewPagerAdapter {

    public FragmentViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
