/*
 * Activity with three tabs (common people, invoices, addresses) above a pager that holds one
 * fragment per tab. A tab click and a pager page change both set tabIndex and recolour the tabs
 * through updateTabs. Results coming back from child screens refresh the matching fragment, chosen
 * by result code. It also serves as the OnFragmentInteractionListener its fragments expect, but
 * ignores their events.
 */
package com.obnevel.personal.message.activity;

import android.content.Intent;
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
import com.obnevel.personal.message.fragment.CommonAddressFragment;
import com.obnevel.personal.message.fragment.CommonInvoiceFragment;
import com.obnevel.personal.message.fragment.CommonPeopleFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonMessageActivity extends BaseActivity implements OnFragmentInteractionListener{

    @BindView(R.id.view_pager)
    FixedViewPager viewPager;

    /**
     * tabs, tab_Strings, tab_ids and fragmentList share one index order (people, invoice,
     * address), so a tab index is also a pager position.
     */
    private LinearLayout[] tabs = new LinearLayout[3];
    private int[] tab_Strings = new int[]{R.string.common_person, R.string.common_invoice, R.string.common_address};
    private int[] tab_ids = new int[]{R.id.common_people_tab, R.id.common_invoice_tab, R.id.common_address_tab};
    /**
     * Index of the highlighted tab, and also the pager position.
     */
    private int tabIndex = 0;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private CommonPeopleFragment commonPeopleFragment;
    private CommonInvoiceFragment commonInvoiceFragment;
    private CommonAddressFragment commonAddressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_message);
        StatusBarCompat.setStatusBarColor(this,0xffffffff,true);
        ButterKnife.bind(this);
        // context has to be set before updateTabs below, which reads colours through it.
        context = this;
        ActivityManager.addActivity((CommonMessageActivity)context);

        initTitleBar();
        setTitle("常用信息");

        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            // The index is stored as a boxed Integer and unboxed in tabSelectedListener to find
            // the page.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // Applies the initial colours, with tab 0 selected, before any page-change event has
        // fired.
        updateTabs();

        commonPeopleFragment = CommonPeopleFragment.newInstance();
        commonInvoiceFragment = CommonInvoiceFragment.newInstance();
        commonAddressFragment = CommonAddressFragment.newInstance();
        // The add order must match the tab order, or clicking a tab would open another tab's page.
        fragmentList.add(commonPeopleFragment);
        fragmentList.add(commonInvoiceFragment);
        fragmentList.add(commonAddressFragment);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on tab clicks too, through setCurrentItem, so updateTabs can run twice for
                // one click; the second run gives the same colours.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPagingEnabled(false);/*禁止滑动*/

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Sets the pager height to the screen height minus 137 dp. For example, if screenHeight()
        // returns 1920 and dp2px(137) returns 411, the height becomes 1509.
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(137);
    }

    /**
     * 导航栏选择改变
     */
    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Updates the colours first and then moves the pager, using the index stored on the
            // tab in onCreate.
            tabIndex = (int) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    /**
     * Gives the selected tab the dark primary colour for its underline and text. Every other tab
     * gets a cream underline and grey text.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab=tabs[i];
            View underLine=tab.findViewById(R.id.under_line);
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

    @OnClick({R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chooses the branch by resultCode, not requestCode. 1001 refreshes people and 1002
        // refreshes invoices. EditCommonAddressActivity's constant refreshes addresses, because
        // that activity sets this code after a successful save. Any other code does nothing.
        switch (resultCode){
            case 1001:
                commonPeopleFragment.startRefresh();
                break;
            case 1002:
                commonInvoiceFragment.startRefresh();
                break;
            case EditCommonAddressActivity.EDIT_COMMON_ADDRESS_DATA_CODE:
                commonAddressFragment.startRefresh();
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
