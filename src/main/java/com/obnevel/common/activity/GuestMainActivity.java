/*
 * Runs the main screen as four bottom tabs over a view pager, one fragment per tab. onCreate fills
 * the tabs from the parallel resource arrays, builds the fragment list and links the pager back to
 * the tab highlight through onPageSelected. tabIndex is the shared state: tab clicks and page
 * changes write it, and updateTabs and updateStatusBar read it. The message and personal-center
 * tabs open LoginActivity instead of switching when no user is stored. Results from child
 * activities are passed on to homeFragment, and the app closes only after two back presses within
 * three seconds.
 */
package com.obnevel.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.community.fragment.CommunityFragment;
import com.obnevel.home.fragment.HomeFragment;
import com.obnevel.message.fragment.MessageFragment;
import com.obnevel.personal.center.fragment.PersonalCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class GuestMainActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    @BindView(R.id.tab_container)
    LinearLayout tabContainer;

    /**
     * Filled in onCreate from tab_ids in order. Index i in tabs, tab_images, tab_seleted_images,
     * tab_Strings, tab_ids and fragmentList all refer to the same tab, so all of them must keep
     * the same order and a length of four.
     */
    private RelativeLayout tabs[] = new RelativeLayout[4];

    private int tab_images[] = {R.drawable.icon_home, R.drawable.icon_keys, R.drawable.icon_message, R.drawable.icon_personal_center};
    private int tab_seleted_images[] = {R.drawable.icon_home_selected, R.drawable.icon_keys_selected, R.drawable.icon_message_selected, R.drawable.icon_personal_center_selected};
    private int tab_Strings[] = {R.string.home, R.string.community, R.string.message, R.string.personal_center};

    private int tab_ids[] = {R.id.home, R.id.community, R.id.message, R.id.personal_center};

    /**
     * Index of the highlighted tab and current page. Tab clicks and onPageSelected write it, and
     * updateTabs and updateStatusBar read it.
     */
    private int tabIndex = 0;
    private HomeFragment homeFragment;
    private CommunityFragment communityFragment;
    private MessageFragment messageFragment;
    private PersonalCenterFragment personalCenterFragment;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ActivityManager.addActivity((GuestMainActivity) context);

        // Each tab's tag stores its index, which tabSelectedListener reads back to choose its
        // branch. Icons start unselected, and the updateTabs call below applies the highlight for
        // tabIndex 0.
        for (int i = 0; i < tabs.length; i++) {
            RelativeLayout tab = (RelativeLayout) findViewById(tab_ids[i]);
            tab.setTag(i);
            ImageView image = (ImageView) tab.findViewById(R.id.icon_image);
            TextView textView = (TextView) tab.findViewById(R.id.tab_text);
            image.setImageResource(tab_images[i]);
            textView.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }

        updateTabs();

        homeFragment = HomeFragment.newInstance();
        communityFragment = CommunityFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        personalCenterFragment = PersonalCenterFragment.newInstance();

        fragmentList.add(homeFragment);
        fragmentList.add(communityFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(personalCenterFragment);

        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 4 with only four pages keeps every fragment alive once it has been created,
        // so switching tabs does not tear pages down.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // setCurrentItem calls from the tab listener also reach this method, so one click
            // refreshes the tab icons twice. Any other page change also keeps the highlight in
            // line with the page here.
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was stored as an Integer in onCreate. Tabs 0 and 1 reload their fragment's
            // data on every click. Tabs 2 and 3 start LoginActivity instead of switching when
            // KeysApplication.getUser_2() returns null.
            tabIndex = (int) v.getTag();
            switch (tabIndex) {
                case 0:
                    updateTabs();
                    updateStatusBar();
                    viewPager.setCurrentItem(tabIndex);
                    homeFragment.requestData();
                    break;

                case 1:
                    updateTabs();
                    updateStatusBar();
                    viewPager.setCurrentItem(tabIndex);
                    communityFragment.requestData();
                    break;

                case 2:
                    if (KeysApplication.getUser_2() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        updateTabs();
                        updateStatusBar();
                        viewPager.setCurrentItem(tabIndex);
                    }
                    break;

                case 3:
                    if (KeysApplication.getUser_2() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        updateTabs();
                        updateStatusBar();
                        viewPager.setCurrentItem(tabIndex);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Repaints all four tabs rather than only the old and new ones, so it needs no memory of the
     * previously selected index.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            RelativeLayout tab = tabs[i];
            ImageView imageView = (ImageView) tab.findViewById(R.id.icon_image);
            TextView textView = (TextView) tab.findViewById(R.id.tab_text);

            if (i == tabIndex) {
                imageView.setImageResource(tab_seleted_images[i]);
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            } else {
                imageView.setImageResource(tab_images[i]);
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
            }
        }
    }

    /**
     * Casts the current page's fragment, so every fragment in fragmentList must extend
     * BaseFragment. Only the last tab, index 3, passes true.
     */
    public void updateStatusBar() {
        BaseFragment fragment = (BaseFragment) fragmentList.get(tabIndex);
        if (tabIndex != 3) {
            fragment.setStatusBarColor(this, false);
        } else {
            fragment.setStatusBarColor(this, true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so any activity started from here that ends
        // with one of these codes updates homeFragment. Code 9000 reads the search extras from
        // data, which must then be non-null and carry extras.
        switch (resultCode) {
            case 1000:
                homeFragment.setCityName();
                homeFragment.requestData();
                break;

            case 2000:
                homeFragment.updateBookingDate();
                break;

            case 9000:
                String searchType = data.getExtras().getString("search_type");
                String searchValue = data.getExtras().getString("search_value");
                homeFragment.updateSearchTypeValue(searchType, searchValue);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    private long lastBackTime = 0;

    /**
     * Exit needs two back presses within 3000 ms. Because lastBackTime starts at 0, the first
     * press always shows the toast. Presses at 10000 and 12000 ms (a gap of 2000) call
     * ActivityManager.finishActivity(). A second press at 14000 ms (a gap of 4000) only shows the
     * toast again and restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 3000) {
                lastBackTime = System.currentTimeMillis();
                showToast("再按一次返回键退出");
                return false;
            } else {
                ActivityManager.finishActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
