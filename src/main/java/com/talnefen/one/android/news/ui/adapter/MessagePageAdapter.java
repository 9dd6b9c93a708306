/*
 * Pages message lists. Page 0 gets a new MessageFragment whose "POS_KEY" argument is 1, and page 1
 * gets one with 2. The page count is whatever the caller passed in.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.ui.MessageFragment;

/**
 * @file: MessagePageAdapter.java
 * @info: 消息页面适配器
 */
public class MessagePageAdapter extends FragmentPagerAdapter {

    /**
     * Page count from the constructor. getItem only builds fragments for positions 0 and 1.
     */
    private int count;
    public Context mContext;

    public MessagePageAdapter(FragmentManager fm, int count, Context context) {
        super(fm);
        this.count = count;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        if(position==0){
            fragment = new MessageFragment();
            Bundle args = new Bundle();
            args.putInt("POS_KEY", 1);
            fragment.setArguments(args);
        } else if (position==1) {
            fragment = new MessageFragment();
            Bundle args = new Bundle();
            args.putInt("POS_KEY", 2);
            fragment.setArguments(args);
        }
        // Any position other than 0 or 1 returns null.
        return fragment;
    }

}
