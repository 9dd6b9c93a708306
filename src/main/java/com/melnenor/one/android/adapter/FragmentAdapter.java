package com.melnenor.one.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** Pages of fragments, one a page, from the screen's list. */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final FragmentManager manager;
    private final List<Fragment> fragments;

    public FragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.manager = manager;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Removes the pages' fragments from the screen, before the list is rebuilt. */
    public void clearAllViews() {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) transaction.remove(fragment);
        transaction.commitNowAllowingStateLoss();
    }
}
