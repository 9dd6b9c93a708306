/*
 * Shows the user's cleaning-service orders in a three-page ViewPager with a matching custom tab
 * strip. It also handles booking a new cleaning and the result of a Ping++ payment. Tab clicks and
 * page swipes both write tabIndex and call updateTabs, so the highlighted tab follows the page,
 * and selecting a page refreshes that page's fragment. The title bar's right text checks whether
 * the user's mobile number has houses, then opens either the booking screen or a web page. A
 * successful payment is confirmed with the server using the order number in the fragment's static
 * payCharge, after which every page refreshes.
 */
package com.callelia.personal.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetCleaningServicePaymentStatusRequest;
import com.talnefen.http.request.GetHouseListByMobileRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.House;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.FixedViewPager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.personal.clean.fragment.CleanServiceOrderListFragment;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CleanOrderListActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    FixedViewPager viewPager;
    /**
     * tabs, tab_Strings and tab_ids are parallel by index, and index i is also page i of
     * fragmentList, so all must keep the same length and order.
     */
    private LinearLayout[] tabs = new LinearLayout[3];
    private int[] tab_Strings = {R.string.order_to_be_served_tab, R.string.order_in_service_tab, R.string.order_all_tab};
    private int[] tab_ids = {R.id.order_to_be_served_tab, R.id.order_in_service_tab, R.id.order_all_tab};
    /**
     * Index of the highlighted tab and current page, in the range 0 to 2, starting at the first
     * tab.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tracks only the house-list request, so a new tap or onDestroy can cancel one still pending.
     */
    private Subscription subscription;

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag was set to the tab's array index in onCreate, so the cast yields 0, 1 or 2.
            tabIndex = (int) view.getTag();
            updateTabs();
            // If the page actually changes, ViewPager calls onPageSelected, which also refreshes
            // that fragment. Tapping the tab already shown triggers no refresh.
            viewPager.setCurrentItem(tabIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_order_list);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        ActivityManager.addActivity((CleanOrderListActivity) context);
        initTitleBar();
        setTitle("保洁订单");
        setRightText("预约保洁");
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            // The tag carries the index that tabSelectedListener reads back.
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        // Highlights the first tab before the pages exist, since tabIndex starts at 0.
        updateTabs();
        setUpFragments();
    }

    public void setUpFragments() {
        // Each string is the argument given to getInstance for one page. The add order must match
        // the tab order in tab_ids.
        fragmentList.add(CleanServiceOrderListFragment.getInstance("2"));
        fragmentList.add(CleanServiceOrderListFragment.getInstance("3"));
        fragmentList.add(CleanServiceOrderListFragment.getInstance("9"));
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                updateTabs();
                ((CleanServiceOrderListFragment) fragmentList.get(position)).startRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fixes the pager height to the screen height minus 137dp. For example, a 1920 px screen
        // at density 3 gives 1920 − 411 = 1509 px. It runs in onCreate, before the first layout,
        // which then uses this height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(137);
    }

    /**
     * Recolors all three tabs from tabIndex. The selected tab gets colorPrimaryDark for its
     * underline and text; the others get a cream underline and gray text.
     */
    public void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = tabs[i];
            View underLine = tab.findViewById(R.id.under_line);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            if (i == tabIndex) {
                underLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            } else {
                underLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorCreamLight));
                text.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
            }
        }
    }

    @OnClick({R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // Books for the logged-in user's mobile number.
                getHouseListByMobile(KeysApplication.getUser_2().getMobile());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the Ping++ payment request with RESULT_OK are handled. Other request
        // codes and result codes are ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // The pay_result extra picks the outcome. Any value other than the four listed is
                // shown as a payment failure.
                switch (result) {
                    case "success":
                        // The order number comes from the fragment's static payCharge, so it
                        // depends on that field having been set when the payment started.
                        getCleaningServiceOrderPaymentStatus(CleanServiceOrderListFragment.payCharge.getOrder_no());
                        break;
                    case "fail":
                        showErrorDialog("支付失败");
                        break;
                    case "cancel":
                        showToast("取消支付");
                        break;
                    case "invalid":
                        showToast("您未安装相关支付插件");
                        break;
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    public void getCleaningServiceOrderPaymentStatus(String order_no) {
        String enRequest = encryptObject(new GetCleaningServicePaymentStatusRequest(order_no));
        addSubscription(API.getCleaningServiceOrderPaymentStatus(enRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // A return code of "0000" means the request succeeded, and then a return message
                // of "1" means the order is paid. Any other message is shown as a failure, and
                // other return codes show the server's message.
                if ("0000".equals(response.getReturn_code())) {
                    if ("1".equals(response.getReturn_message())) {
                        for (Fragment fragment : fragmentList) {
                            ((CleanServiceOrderListFragment) fragment).startRefresh();
                        }
                        // Cleared only after a confirmed payment, once all three pages have been
                        // told to refresh.
                        CleanServiceOrderListFragment.payCharge = null;
                        showSuccessDialog("支付成功");
                    } else {
                        showErrorDialog("支付失败");
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }
    public void getHouseListByMobile(String mobile){
        // Cancels any earlier request, so only the latest response can start the next screen.
        if (subscription!=null){
            subscription.unsubscribe();
        }
        String enRequest = encryptObject(new GetHouseListByMobileRequest(mobile));
        subscription=API.getHouseListByMobile(enRequest, new HttpSubscriber<BaseResponse<List<House>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<House>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // A non-empty house list opens the cleaning booking screen with the mobile
                    // number. An empty list opens the web page instead.
                    if (response.getData().size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        startActivity(bundle, CleanServiceActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "http://portal.example/h5");
                        startActivity(bundle, WebViewActivity.class);
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels a pending house-list request so its callback cannot start an activity after this
        // one is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
