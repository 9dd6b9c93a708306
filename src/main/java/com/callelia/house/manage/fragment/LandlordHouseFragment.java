/*
 * Sets up a two-tab house management screen whose tabs sit above a ViewPager holding two list
 * fragments, plus a title-bar action that opens either the upload screen or a verification screen.
 * tabIndex is shared state: tab clicks set it and move the pager, while pager swipes set it
 * through the page listener, and both paths repaint the tabs with updateTabs. The tabs, labels and
 * view ids are parallel arrays, and their order has to match the order in which pages are added.
 */
package com.callelia.house.manage.fragment;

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
import butterknife.OnClick;

import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;
import com.callelia.common.activity.VerifyLandlordMessageActivity;
import com.callelia.house.upload.common.activity.ReleaseHouseActivity;

import java.util.ArrayList;
import java.util.List;

public class LandlordHouseFragment extends LazyLoadFragment {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    /**
     * Same length and order as tab_Strings and tab_ids; index i in each describes the same tab and
     * the same pager page.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = new int[]{
            R.string.house_online,
            R.string.house_offline,
    };
    private int[] tab_ids = new int[]{
            R.id.house_online_tab,
            R.id.house_offline_tab,
    };

    /**
     * Starts at 0 so the first tab is highlighted before the pager reports any page.
     */
    private int tabIndex = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    public static LandlordHouseFragment newInstance() {
        LandlordHouseFragment fragment = new LandlordHouseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be assigned before updateTabs, which uses it to resolve colours.
        rootView = inflater.inflate(R.layout.fragment_landlord_house, container, false);
        context = getActivity();

        ButterKnife.bind(this, rootView);

        initTitle();

        // Each tab stores its index as a tag, which tabSelectedListener casts back to int to
        // choose the page.
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) rootView.findViewById(tab_ids[i]);
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // All tabs must be filled in before this call, since updateTabs looks inside every entry
        // of tabs.
        updateTabs();

        setUpFragmnets();

        return rootView;
    }

    @Override
    public void requestData() {

    }

    /**
     * The title text and the right-hand text are fixed strings; the right text is the view handled
     * by onClick below.
     */
    public void initTitle() {
        initTitleBar();
        setTitle("房源管理");
        setRightText("上传房源");
        setBarBackground(R.color.colorWhite);
    }

    public void setUpFragmnets() {
        // Clearing first keeps the list at two pages if this method runs again.
        fragmentList.clear();
        // Page 0 gets "1" and page 1 gets "0", matching the online and offline tab order in
        // tab_ids.
        fragmentList.add(new LandlordHouseListFragment("1"));
        fragmentList.add(new LandlordHouseListFragment("0"));

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(
                getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentViewPagerAdapter);

        // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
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
        // The pager height is the screen height minus dp2px(197); for example, if the screen is
        // 1920 px and dp2px(197) returns 591, the pager is 1329 px tall.
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(197);
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tabs are repainted directly because setCurrentItem on the page already shown fires
            // no onPageSelected.
            tabIndex = (int) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }

    };

    /**
     * Highlights only the tab at tabIndex with a dark underline and black text; every other tab
     * gets a light underline and gray text.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        }
    }

    @OnClick({R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // The application's verification flag decides the target: when it is set, the
                // release screen opens; otherwise the verification screen opens.
                if (KeysApplication.isVerifyLandlordMessage()) {
                    startActivity(ReleaseHouseActivity.class);
                } else {
                    startActivity(VerifyLandlordMessageActivity.class);
                }
                break;
        }
    }

}
