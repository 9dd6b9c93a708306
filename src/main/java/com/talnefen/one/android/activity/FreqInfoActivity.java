/*
 * The tab labels and the swiping pager stay in step both ways: tapping a label moves the pager,
 * and every page change, whether by swipe or by tap, recolours the labels through selectTab.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.MyAddressInfoListFragment;
import com.talnefen.one.android.fragment.MyCheckInPersonInfoFragment;
import com.talnefen.one.android.fragment.MyReceiptTitleListFragment;

/**
 * The user's frequent information from the personal center: check-in persons, addresses and invoice titles,
 * one tab each.
 */
public class FreqInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq_info);
        setTitle("常用信息");
        initBack();
        // The label order fixes the page order: index i here is page i in getItem, and getCount
        // uses this array's length.
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_freq_person), (TextView) findViewById(R.id.tv_freq_address),
                (TextView) findViewById(R.id.tv_freq_invoice)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_freq_info);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 pick the first two lists; any other position, which with three
                // labels can only be 2, gets the invoice titles.
                if (position == 0) {
                    return MyCheckInPersonInfoFragment.newInstance();
                } else if (position == 1) {
                    return MyAddressInfoListFragment.newInstance();
                }
                return MyReceiptTitleListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
        // destroyed and each list keeps its loaded state while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected fires only on a change, so the first page's label is coloured by hand
        // here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            // The colours are opaque ARGB values: blue for the current label, grey for the others.
            tabs[i].setTextColor(i == position ? 0xff1e88e5 : 0xff666666);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Comparison is by identity because v is the very view that was clicked;
            // setCurrentItem then triggers onPageSelected, which recolours the labels.
            if (tabs[i] == v) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
