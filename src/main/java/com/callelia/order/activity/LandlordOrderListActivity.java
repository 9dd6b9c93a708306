/*
 * Shows a landlord's orders on two swipeable pages, "processing" and "finished", with a custom tab
 * strip above them. onCreate wires each tab layout to its label and click listener, then builds
 * one LandlordOrderListFragment per tab inside a FixedViewPager. The tabs and the pager stay in
 * sync through the shared tabIndex field. A tab click writes tabIndex and moves the pager. A swipe
 * reaches onPageSelected, which writes tabIndex. Both paths then call updateTabs to recolour the
 * strip.
 */
package com.callelia.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.order.fragment.LandlordOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东订单列表页
 */

public class LandlordOrderListActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    /**
     * The tab layouts, filled in onCreate. Its length of 2 drives every tab loop and the number of
     * fragments, so it must match tab_Strings and tab_ids.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    /**
     * Label string resources, in the same order as tab_ids. The entry at index i labels the tab
     * and page at index i.
     */
    private int[] tab_Strings = new int[]{R.string.order_processing,
            R.string.order_finish};
    private int[] tab_ids = new int[]{R.id.order_processing_tab, R.id.order_finish_tab};

    /**
     * Index of the highlighted tab. It starts at 0, so the processing tab is selected on open.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_order_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((LandlordOrderListActivity) context);
        initTitle();
        // The tag on each tab is its index, which lets the one shared tabSelectedListener tell the
        // tabs apart.
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // updateTabs only touches the tab views, so it can run before the pager and fragments
        // exist.
        updateTabs();
        setUpFragmnets();
    }

    public void initTitle() {
        initTitleBar();
        setTitle("订单管理");
        setBarBackground(R.color.colorWhite);
    }

    /**
     * Each fragment gets its tab index as a string: "0" for processing and "1" for finished.
     * Fragment order must match tab order, because a page index is used directly as a tab index.
     */
    public void setUpFragmnets() {
        for (int i = 0; i < tabs.length; i++)
            fragmentList.add(new LandlordOrderListFragment(i + ""));

        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe is the only way the pager reports a change back to the tab strip.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager's existing layout params object is changed in place. It is cast to
        // LinearLayout params, so the pager must sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewPager.getLayoutParams();
        // The pager's height is the full screen height minus the pixel equivalent of 137dp. That
        // space is reserved for the title bar and tab strip.
        layoutParams.height = Utils.screenHeight()-Utils.dp2px(137);
    }

    /**
     * Recolours every tab on each call. The selected tab gets the dark primary underline and black
     * text. All other tabs get a cream underline and gray text.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the Integer tag set in onCreate, for example 1 for the finished tab.
            tabIndex = (int) v.getTag();
            updateTabs();
            // If the page actually changes, onPageSelected also fires and repeats the same update
            // with the same index.
            viewPager.setCurrentItem(tabIndex);
        }
    };

    @OnClick(R.id.back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
