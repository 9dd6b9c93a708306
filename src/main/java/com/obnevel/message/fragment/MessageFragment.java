/*
 * Hosts the message screen: a title bar, two tabs, and a pager holding an order-message list and a
 * system-message list. The current tab lives in tabIndex, which both tab clicks and pager swipes
 * write before calling updateTabs to recolor the tabs, so the tab strip and the pager stay in step
 * either way. onCreateView fills the tabs array and sets context before updateTabs runs, then
 * builds the pager.
 */
package com.obnevel.message.fragment;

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
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends LazyLoadFragment {

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    /**
     * Parallel arrays: entry i of tabs, tab_Strings and tab_ids all describe one tab, and i is
     * also its pager page, so all three must keep the same length and order as fragmentList.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = {R.string.order_message, R.string.system_message};
    private int[] tab_ids = {R.id.order_message_tab, R.id.system_message_tab};
    /**
     * Index of the highlighted tab; 0 selects the order-message tab at start.
     */
    private int tabIndex = 0;


    private List<Fragment> fragmentList = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    public MessageFragment() {
        // Required empty public constructor
    }


    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Nothing is loaded here; the child list fragments load their own data.
     */
    @Override
    public void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is assigned here because updateTabs, called below, reads colors through it.
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        initTitle();
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) rootView.findViewById(tab_ids[i]);
            // The tag stores the tab's index, which tabSelectedListener reads back to choose the
            // page.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // Runs after the loop because it reads every slot of tabs, which only the loop fills.
        updateTabs();
        setUpFragmnets();
        return rootView;
    }

    public void initTitle() {
        initTitleBar();
        setTitle("消息");
        setBarBackground(R.color.colorWhite);
        hideBack();
    }

    public void setUpFragmnets() {
        // Cleared first so a second call does not leave four fragments; the add order must match
        // the tab order, order messages at page 0 and system messages at page 1.
        fragmentList.clear();
        fragmentList.add(OrderMessageListFragment.newInstance("order"));
        fragmentList.add(SystemMessageListFragment.newInstance("system"));

        final FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes write the shared index so the tab strip follows the pager.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragmentViewPagerAdapter.notifyDataSetChanged();


        // The cast needs the pager's parent to be a LinearLayout. The pager is sized to the screen
        // height minus 195 dp; with a 1920 px screen and dp2px(195) returning 585, it gets 1335
        // px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(195);
    }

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

    /**
     * Although declared after the methods, it is initialized with the other fields at
     * construction, so it is already set when onCreateView attaches it.
     */
    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tabIndex = (int) v.getTag();
            updateTabs();
            // setCurrentItem also fires onPageSelected when the page changes, which writes the
            // same index again, so both paths agree.
            viewPager.setCurrentItem(tabIndex);
        }

    };

}
