/*
 * Shows the user's coupons on two swipeable pages, valid and invalid, each backed by a fragment,
 * with a row of two tab views above the pager. The tab click listener and the pager's page-change
 * listener both write the shared tabIndex and then call updateTabs, so tapping a tab and swiping
 * both keep the highlight in step with the visible page. The title bar's right text opens a dialog
 * with the usage rules, and the receive button opens the coupon-binding screen. A result code of
 * 1000 coming back makes both fragments reload. onCreate must fill the tabs array before its first
 * updateTabs call, because updateTabs reads every entry.
 */
package com.obnevel.personal.wallet.activity;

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
import com.talnefen.view.dialog.MessageDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.wallet.fragment.InvalidCouponFragment;
import com.obnevel.personal.wallet.fragment.ValidCouponFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * These three arrays are parallel by index: position i holds the tab view, its label string
     * resource and its layout id, and i is also the pager page and the fragmentList position, so
     * the length of 2 fixes the number of tabs.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = {R.string.valid, R.string.invalid};
    private int[] tab_ids = {R.id.valid_coupon_tab, R.id.invalid_coupon_tab};
    /**
     * Shared by both listeners; it starts at 0, so the valid-coupons tab is highlighted when the
     * screen opens.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();

    private ValidCouponFragment validCouponFragment;
    private InvalidCouponFragment invalidCouponFragment;

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onCreate tagged each tab with its array index, so unboxing the tag gives the page to
            // show. setCurrentItem fires onPageSelected when the page changes, which sets the same
            // index again.
            tabIndex = (int) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((MyCouponActivity) context);
        initTitleBar();

        setTitle("我的优惠券");
        setRightText("使用说明");

        // Looks up each tab layout by id, tags it with its index for the click listener and fills
        // its label from tab_Strings.
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }

        // Paints the initial highlight for tabIndex 0 before the pager exists; updateTabs only
        // touches the tab views.
        updateTabs();

        validCouponFragment = ValidCouponFragment.newInstance();
        invalidCouponFragment = InvalidCouponFragment.newInstance();
        this.fragmentList.add(validCouponFragment);
        this.fragmentList.add(invalidCouponFragment);
        // The list order must match the tab order: page 0 is the valid fragment and page 1 the
        // invalid one.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        // Swipes reach the tabs through onPageSelected only; the scroll callbacks do nothing.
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

        // The cast requires the pager's parent to be a LinearLayout. The height becomes
        // Utils.screenHeight() minus Utils.dp2px(137). Because this runs in onCreate, before the
        // first layout pass, the changed params apply when the pager is first laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = Utils.screenHeight() - Utils.dp2px(153 - 16);
    }

    /**
     * Recolors every tab on each call: the selected one gets colorPrimaryDark for both underline
     * and label, and the others get a colorCreamLight underline and colorGray text. It reads the
     * context field, so it only works after onCreate has set it.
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

    /**
     * Bound by ButterKnife to the receive button and the title bar's right text. The binding
     * screen is started with request code 1000.
     */
    @OnClick({R.id.receive_coupon_btn, R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.receive_coupon_btn:
                startActivityForResult(BindCouponActivity.class, 1000);
                break;
            case R.id.right_text: {
                MessageDialog messageDialog = new MessageDialog(this, R.style.Customdialog);
                messageDialog.show();
                messageDialog.setTitle("使用规则");
                String str = "1.优惠券（晚安券）是仅限在示例旅居app以及小程序使用，按面值总额减免支付的优惠码。" +
                        "\n2.优惠券的主要类型为满减券；" +
                        "\n3.优惠券获取方式：通过示例旅居app领取，参与活动或分享得优惠的方式自动发放到个人账户；" +
                        "\n4.使用优惠券提交的订单，若订单被支付后，取消订单，优惠券均不返还；" +
                        "\n6.优惠券不能进行兑现、出售、转让或其他用途；" +
                        "\n7.本规则由示例旅居依据国家相关法律法规及规章制度予以解释。";
                messageDialog.setContent(str);
            }
            break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Switches on the result code, not the request code, so any screen that returns 1000 reloads
     * both coupon lists, and every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1000:
                validCouponFragment.refresh();
                invalidCouponFragment.refresh();
                break;
            default:
                break;
        }
    }
}
