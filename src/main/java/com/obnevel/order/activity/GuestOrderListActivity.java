/*
 * Shows a guest's orders as five swipeable status pages under a row of tabs, with a slide-down
 * menu above them for picking the property type. onCreate binds the views, builds the type menu,
 * wires the five tab layouts and installs a pager adapter. It then fills the pager with fragments
 * for all types and opens the page named by the launching intent's "tabIndex" extra. Tab clicks
 * and page swipes both write tabIndex and call updateTabs, so the highlight follows either input.
 * Picking a type closes the menu and replaces all five fragments with ones filtered by that type,
 * and isOpen is the flag every open/close toggle reads and then flips.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.adapter.FragmentViewPagerAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.GuestOrderTypeAdapter;
import com.obnevel.order.fragment.GuestOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener, so swiping between pages updates the tab highlight the
 * same way a tab click does.
 */
public class GuestOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.order_type_recyclerview)
    RecyclerView orderTypeRecyclerView;
    @BindView(R.id.order_arrow)
    ImageView orderArrow;
    @BindView(R.id.order_type_title)
    TextView orderTypeTitle;
    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    @BindView(R.id.order_type_selector_layout)
    LinearLayout orderTypeSelectorLayout;

    private GuestOrderTypeAdapter guestOrderTypeAdapter;
    private FragmentViewPagerAdapter fragmentViewPagerAdapter;
    /**
     * The order here is the order of rows in the type menu, because a menu click at position p
     * picks orderTypes[p], so the two must stay aligned.
     */
    private OrderUtils.OrderType[] orderTypes = {OrderUtils.OrderType.ORDER_ALL, OrderUtils.OrderType.ORDER_BNB,
            OrderUtils.OrderType.ORDER_HOTEL, OrderUtils.OrderType.ORDER_INN, OrderUtils.OrderType.ORDER_APARTMENT};

    /**
     * tabs, tab_Strings and tab_ids are parallel arrays indexed by tab position 0 to 4, and
     * setUpFragments creates one fragment per entry of tabs, so page i belongs to tab i.
     */
    private LinearLayout[] tabs = new LinearLayout[5];
    private int[] tab_Strings = {R.string.order_all, R.string.order_waitting_confirm, R.string.order_waitting_payment, R.string.order_waitting_stay, R.string.order_waitting_comment};
    private int[] tab_ids = {R.id.order_all_tab, R.id.order_waitting_confirm_tab, R.id.order_waitting_payment_tab, R.id.order_waitting_stay_tab, R.id.order_waitting_comment_tab};

    /**
     * Index of the highlighted tab and pager page; it starts from the intent extra and is
     * rewritten by tab clicks and swipes.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private OrderUtils.OrderType orderHouseType = OrderUtils.OrderType.ORDER_ALL;

    /**
     * True while the type menu is shown. Callers pass the current value to the display methods,
     * which treat true as "close" and false as "open", and flip it afterwards.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_order_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((GuestOrderListActivity) context);
        initTitle();
        initOrderMenu();
        // Defaults to the first tab. There is no range check, so a value outside 0..4 matches no
        // tab and leaves every tab grey in updateTabs.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            // The boxed index is read back by tabSelectedListener to learn which tab was pressed.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        updateTabs();
        // initFragments must run before setUpFragments, which notifies the adapter created there.
        initFragments();
        setUpFragments(OrderUtils.OrderType.ORDER_ALL);
        // Set only after the fragments have been added, so the requested page exists.
        viewPager.setCurrentItem(tabIndex);
    }

    public void initFragments() {
        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Removes the current fragments in a committed transaction and forces it to run with
     * executePendingTransactions, so removal is finished before the list is cleared. It then
     * creates five new fragments, one per tab, each given its tab index as a string and the filter
     * from getOrderStatus, and tells the adapter. On the first call the list is empty, so nothing
     * is removed.
     */
    public void setUpFragments(OrderUtils.OrderType orderType) {
        orderTypeTitle.setText(getOrderTypeTitle(orderType));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentTransaction.remove(fragmentList.get(i));
        }
        fragmentTransaction.commit();

        fragmentManager.executePendingTransactions();
        fragmentList.clear();
        String orderTypeStr = getOrderStatus(orderType);
        for (int i = 0; i < tabs.length; i++) {
            // Example: for ORDER_HOTEL at i = 2 the fragment receives "2" and the hotel filter
            // string from getOrderStatus.
            GuestOrderListFragment orderListFragment = new GuestOrderListFragment("" + i, orderTypeStr);
            fragmentList.add(orderListFragment);
        }
        fragmentViewPagerAdapter.notifyDataSetChanged();
        // Sizes the pager to the screen height minus 135dp, converted to pixels by Utils.dp2px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(135);
    }

    /**
     * Maps a type to the title shown in the header. ORDER_ALL and any type not listed fall through
     * to the default title.
     */
    public String getOrderTypeTitle(OrderUtils.OrderType orderType) {
        String orderTypeStr;
        switch (orderType) {
            case ORDER_BNB:
                orderTypeStr = "民宿订单";
                break;
            case ORDER_HOTEL:
                orderTypeStr = "酒店订单";
                break;
            case ORDER_INN:
                orderTypeStr = "客栈订单";
                break;
            case ORDER_APARTMENT:
                orderTypeStr = "酒店公寓订单";
                break;
            default:
                orderTypeStr = "全部订单";
                break;
        }
        return orderTypeStr;
    }

    /**
     * Gives the filter string handed to each fragment. ORDER_ALL and any unlisted type yield
     * "all".
     */
    public String getOrderStatus(OrderUtils.OrderType orderType) {
        String status;
        switch (orderType) {
            case ORDER_BNB:
                status = "民宿";
                break;
            case ORDER_HOTEL:
                status = "酒店";
                break;
            case ORDER_INN:
                status = "客栈";
                break;
            case ORDER_APARTMENT:
                status = "公寓";
                break;
            default:
                status = "all";
                break;
        }
        return status;
    }

    /**
     * Copies orderTypes into a list in the same order, so adapter positions equal array indexes.
     */
    public void initOrderMenu() {
        List<OrderUtils.OrderType> orderTypeList = new ArrayList<>();
        for (OrderUtils.OrderType orderType : orderTypes) {
            orderTypeList.add(orderType);
        }
        orderTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestOrderTypeAdapter = new GuestOrderTypeAdapter(context, orderTypeList, R.layout.item_guest_order_type, 0);
        orderTypeRecyclerView.setAdapter(guestOrderTypeAdapter);
        guestOrderTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {

            @Override
            public void OnItemClick(View view, int position) {
                // Closes the menu through the same toggle as the header, then rebuilds all five
                // pages for the chosen type. tabIndex is left unchanged.
                displayOrderTypeArrow(isOpen);
                displayOrderTypeLayout(isOpen);
                isOpen = !isOpen;
                setUpFragments(orderTypes[position]);
            }
        });
    }

    /**
     * The header and the cover share one toggle, so a click on the cover also flips isOpen.
     */
    @OnClick({R.id.order_type_layout, R.id.cover, R.id.back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_type_layout:
            case R.id.cover:
                displayOrderTypeArrow(isOpen);
                displayOrderTypeLayout(isOpen);
                isOpen = !isOpen;
                break;
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * With isOpen true the arrow rotates from 180 back to 0 degrees, and with false from 0 to
     * -180, each over 250 ms. setFillAfter keeps the arrow at its end angle instead of letting it
     * snap back.
     */
    public void displayOrderTypeArrow(boolean isOpen) {
        RotateAnimation rotateAnimation;
        if (isOpen) {
            rotateAnimation = Utils.rotateAnimation(180.0f, 0.0f, 250L);
        } else {
            rotateAnimation = Utils.rotateAnimation(0.0f, -180.0f, 250L);
        }
        rotateAnimation.setFillAfter(true);
        orderArrow.startAnimation(rotateAnimation);
    }

    /**
     * Closing (isOpen true) slides the list up by 305dp over 150 ms and hides the selector only
     * when the slide ends, so the motion stays visible. Opening makes the selector visible first,
     * then slides the list down from -305dp to its place.
     */
    public void displayOrderTypeLayout(boolean isOpen) {
        TranslateAnimation translateAnimation;
        if (isOpen) {
            translateAnimation = Utils.translateAnimation(0.0f, 0.0f, 0.0f, -Utils.dp2px(305), 150L);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    orderTypeSelectorLayout.setVisibility(View.GONE);
                }
            });
        } else {
            orderTypeSelectorLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0.0f, 0.0f, -Utils.dp2px(305), 0.0f, 150L);
        }
        orderTypeRecyclerView.startAnimation(translateAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void initTitle() {
        initTitleBar();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps tabIndex in step with swipes as well as tab clicks.
        tabIndex = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads the tab's index from its tag, highlights it and moves the pager. When the page
     * actually changes, onPageSelected then sets the same index again.
     */
    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tabIndex = (Integer) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    /**
     * Gives the tab at tabIndex the dark primary colour on both its underline and its text, and
     * resets every other tab to a cream underline and grey text. Each tab layout must contain
     * under_line and tab_text views.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tabLayout = tabs[i];
            View view = tabLayout.findViewById(R.id.under_line);
            TextView textView = (TextView) tabLayout.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamLight));
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        }
    }
}
