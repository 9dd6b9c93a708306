package com.talnefen.one.android.adapter.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Pager of the map search's hotel cards: one fragment per page of FragmentPagerItems. Pages are rebuilt
 * on every notifyDataSetChanged, since the list is replaced with each search.
 */
public class MapAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems pages;

    public MapAdapter(Context context, FragmentPagerItems pages) {
        super(((FragmentActivity) context).getSupportFragmentManager());
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
