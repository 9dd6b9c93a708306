/*
 * Supplies the home screen's three pages to a ViewPager: position 0 is HomeFragment, 1 is
 * ServiceFragment2 and 2 is ManageFragment.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.ui.HomeFragment;
import com.talnefen.one.android.news.ui.ManageFragment;
import com.talnefen.one.android.news.ui.ServiceFragment2;

public class HomePageAdapter extends FragmentPagerAdapter {
	public Context mContext;
	
	public HomePageAdapter(FragmentManager fm, Context context) {
		super(fm);
		mContext = context;
	}
	
	@Override
	public int getCount() {
		// Must match the branches in getItem; raising the count without adding a branch makes
		// getItem return null for the new position.
		return 3;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment for the requested position.
		BaseFragment fragment = null;
		if(position == 0){
			fragment = new HomeFragment();
		}else if(position == 1){
			fragment = new ServiceFragment2();
		}else if(position == 2){
			fragment = new ManageFragment();
		}
		return fragment;
	}
	
}
