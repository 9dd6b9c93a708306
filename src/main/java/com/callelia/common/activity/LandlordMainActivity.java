/*
 * Runs the landlord home screen: four bottom tabs, each tied to one fragment in a pager, with the
 * tab bar and pager kept in step. onCreate goes no further than opening the login screen when
 * there is no user; otherwise it builds the tabs, then the fragments, then the pager, and finally
 * jumps to the starting tab. Both a tab click and a pager page change write the shared tabIndex
 * and then repaint the tabs with updateTabs. The back key needs two presses within three seconds
 * before the app finishes its activities.
 */
package com.callelia.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.base.fragment.BaseFragment;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.callelia.house.manage.fragment.LandlordHouseFragment;
import com.callelia.message.fragment.LandlordMessageFragment;
import com.callelia.order.fragment.LandlordOrderFragment;
import com.callelia.personal.center.fragment.LandlordCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class LandlordMainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;

    /**
     * tabs and the four int arrays below are parallel and indexed by tab position (0 order, 1
     * house, 2 message, 3 center), so all of them must keep the same length and order as
     * fragmentList.
     */
    private RelativeLayout[] tabs = new RelativeLayout[4];
    private int[] tab_images = new int[]{R.drawable.icon_landlord_order, R.drawable.icon_landlord_house,
                                         R.drawable.icon_landlord_message, R.drawable.icon_landlord_center};
    private int[] tab_seleted_images = new int[]{R.drawable.icon_landlord_order_selected,
            R.drawable.icon_landlord_house_selected, R.drawable.icon_landlord_message_selected,
            R.drawable.icon_landlord_center_selected};
    private int[] tab_Strings = new int[]{R.string.landlord_order, R.string.landlord_house,
                                          R.string.landlord_message, R.string.landlord_center};
    private int[] tab_ids = new int[]{R.id.order, R.id.house, R.id.message, R.id.center};
    /**
     * Current tab position. It starts at 0, is replaced from the launching intent, and is updated
     * by tab clicks and page changes.
     */
    private int tabIndex = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_main);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ActivityManager.addActivity((LandlordMainActivity) context);
        // With no user, none of the tab or pager setup below runs; tabs stays full of nulls and
        // fragmentList stays empty.
        if (KeysApplication.getUser_2() == null) {
            startActivity(LoginActivity.class);
        } else {
            KeysApplication.setLandlordRole(true);
            if (getIntent().getExtras() != null) {
                // The fallback of 2 applies only when extras exist but lack "tab_index". Extras
                // with just some other key open the message tab, while an intent with no extras at
                // all keeps tab 0.
                tabIndex = getIntent().getExtras().getInt("tab_index", 2);
            }
            for (int i = 0; i < tabs.length; i++) {
                RelativeLayout tab = (RelativeLayout) findViewById(tab_ids[i]);
                // The tag stores the tab's position, which tabSelectedListener reads back as the
                // new tabIndex.
                tab.setTag(i);
                ImageView icon = (ImageView) tab.findViewById(R.id.icon_image);
                TextView text = (TextView) tab.findViewById(R.id.tab_text);
                icon.setImageResource(tab_images[i]);
                text.setText(getString(tab_Strings[i]));
                tab.setOnClickListener(tabSelectedListener);
                tabs[i] = tab;
            }
            // Must run after the loop, because updateTabs dereferences every tabs entry.
            updateTabs();
            LandlordOrderFragment landlordOrderFragment = LandlordOrderFragment.newInstance();
            LandlordHouseFragment landlordHouseFragment = LandlordHouseFragment.newInstance();
            LandlordMessageFragment landlordMessageFragment = LandlordMessageFragment.newInstance();
            LandlordCenterFragment landlordCenterFragment = LandlordCenterFragment.newInstance();
            fragmentList.add(landlordOrderFragment);
            fragmentList.add(landlordHouseFragment);
            fragmentList.add(landlordMessageFragment);
            fragmentList.add(landlordCenterFragment);
            viewPager.setPagingEnabled(false);
            viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
            // A limit of 4 is at least the number of pages, so the pager keeps all four fragments
            // alive instead of recreating them when the user switches tabs.
            viewPager.setOffscreenPageLimit(4);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps tabIndex in step when the page changes by a means other than a tab
                    // click.
                    tabIndex = position;
                    updateTabs();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Runs after the listener is added, so onPageSelected fires for any start tab other
            // than 0 and keeps tabIndex and the icons consistent.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the boxed Integer set in onCreate. Its unboxed value selects the tab, the
            // status bar style and the page, in that order.
            tabIndex = (int) v.getTag();
            updateStatusBar();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    /**
     * Repaints every tab: the tab at tabIndex gets its selected icon and colorPrimaryDark text,
     * and every other tab gets its normal icon and colorGray text.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            RelativeLayout tab = tabs[i];
            ImageView icon = (ImageView) tab.findViewById(R.id.icon_image);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                icon.setImageResource(tab_seleted_images[i]);
                text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            } else {
                icon.setImageResource(tab_images[i]);
                text.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
            }
        }
    }

    /**
     * Asks the current tab's fragment to style the status bar, passing true only for the center
     * tab (index 3). It is called only from tab clicks, and it casts each fragment to
     * BaseFragment.
     */
    public void updateStatusBar() {
        BaseFragment fragment = (BaseFragment)fragmentList.get(tabIndex);
        if(tabIndex != 3){
            fragment.setStatusBarColor(this, false);
        }else {
            fragment.setStatusBarColor(this, true);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. The initial 0 means the first press
     * always shows it.
     */
    private long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = false;
            // Example: a press at t=10000 shows the toast and stores 10000. A second press at
            // 12000 (gap 2000) calls ActivityManager.finishActivity(), while one at 14000 (gap
            // 4000) shows the toast again.
            if (System.currentTimeMillis() - lastBackTime > 3000) {
                lastBackTime = System.currentTimeMillis();
                showToast("再按一次返回键退出");
            } else {
                ActivityManager.finishActivity();
                flag = true;
            }
        } else {
            // Only keys other than back go through super.onKeyDown. Back is handled entirely here
            // and returns false when it only shows the toast.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
