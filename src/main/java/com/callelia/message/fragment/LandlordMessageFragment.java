/*
 * Hosts two tabs, order messages and system messages, above a view pager that holds one list
 * fragment per tab. Tab clicks and page swipes both write the shared tabIndex and call updateTabs,
 * which colors the chosen tab's text and underline and grays the others, so the header and the
 * pager stay in step either way. onCreateView must fill the tabs array before updateTabs runs,
 * because updateTabs reads every slot of it.
 */
package com.callelia.message.fragment;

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

public class LandlordMessageFragment extends LazyLoadFragment {
    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    /**
     * These three arrays are parallel by index: slot 0 is the order tab and slot 1 the system tab.
     * The pager pages are added in the same order, so a tab index is also a page index.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = new int[]{R.string.order_message, R.string.system_message};
    private int[] tab_ids = new int[]{R.id.order_message_tab, R.id.system_message_tab};
    private int tabIndex = 0;

    private List<Fragment> fragmentList = new ArrayList<>();

    public static LandlordMessageFragment newInstance() {
        LandlordMessageFragment fragment = new LandlordMessageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_message, container, false);
        // Set before updateTabs, which needs it to resolve colors.
        context = getActivity();
        ButterKnife.bind(this, rootView);

        initTitle();

        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) rootView.findViewById(tab_ids[i]);
            // The tag stores the tab's index, which tabSelectedListener reads back to pick the
            // page.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        updateTabs();
        setUpFragmnets();

        return rootView;
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set as a boxed int in onCreateView, so this cast unboxes it back to 0 or
            // 1.
            tabIndex = (int) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    public void initTitle() {
        initTitleBar();
        setTitle("消息");
        setBarBackground(R.color.colorWhite);
        hideBack();
    }

    public void setUpFragmnets() {
        fragmentList.clear();
        // Each type string reaches its list fragment through the fragment's arguments; the order
        // list uses "order" to decide what a row click opens.
        fragmentList.add(LandlordOrderMessageListFragment.newInstance("order"));
        fragmentList.add(LandlordSystemMessageListFragment.newInstance("system"));

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tabIndex and the tab colors in step with the page after a swipe.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragmentViewPagerAdapter.notifyDataSetChanged();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager height is the screen height minus Utils.dp2px(195); the params object is
        // edited in place before the view is first laid out.
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(195);
    }

    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            // Only the tab at tabIndex gets the dark primary underline and text; every other tab
            // gets a cream underline and gray text.
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        }
    }

    @Override
    public void requestData() {

    }
}
