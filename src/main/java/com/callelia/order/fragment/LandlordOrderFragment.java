/*
 * Builds a two-tab order screen: a custom strip of two tab layouts above a pager that holds one
 * list fragment per tab, given the status strings "0" and "1". A tab click and a page swipe both
 * write tabIndex and call updateTabs, so the strip and the pager stay in step whichever one the
 * user touches. onCreateView must fill the tabs array and set context before updateTabs and
 * setUpFragmnets run, because both read them.
 */
package com.callelia.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

public class LandlordOrderFragment extends LazyLoadFragment {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    /**
     * tabs, tab_Strings and tab_ids are parallel arrays indexed by tab position; the loops run to
     * tabs.length and index the other two arrays, so all three must keep the same length.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = {R.string.order_processing, R.string.order_finish};
    private int[] tab_ids = {R.id.order_processing_tab, R.id.order_finish_tab};
    /**
     * Position of the highlighted tab, written by both the tab click listener and the page
     * listener.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();


    public static LandlordOrderFragment newInstance() {
        LandlordOrderFragment fragment = new LandlordOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_order, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        initTitle();
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) rootView.findViewById(tab_ids[i]);
            // The index stored as the tag lets the one shared click listener tell which tab was
            // pressed.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // The first pass highlights tab 0, the initial value of tabIndex.
        updateTabs();
        setUpFragmnets();
        return rootView;
    }

    @Override
    public void requestData() {

    }


    public void initTitle() {
        initTitleBar();
        setTitle("订单管理");
        setBarBackground(R.color.colorWhite);
    }


    public void setUpFragmnets() {
        fragmentList.clear();

        for (int i = 0; i < tabs.length; i++) {
            // Each child gets its position as its status string, so page 0 lists status "0" and
            // page 1 lists status "1", and page order matches tab order.
            fragmentList.add(new LandlordOrderListFragment(i + ""));
        }

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        fragmentViewPagerAdapter.notifyDataSetChanged();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager's height is the screen height minus 197 dp converted to pixels, written into
        // its existing layout params.
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(197);

    }


    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to an Integer in onCreateView and is unboxed here.
            tabIndex = (int) v.getTag();
            updateTabs();
            // Changing the page also fires onPageSelected, which repeats the same update with the
            // same index.
            viewPager.setCurrentItem(tabIndex);
        }
    };

    /**
     * Repaints every tab: the selected one gets a colorPrimaryDark underline and text, and the
     * rest get a colorCreamLight underline and colorGray text; context must already be set.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }

        }
    }

}
