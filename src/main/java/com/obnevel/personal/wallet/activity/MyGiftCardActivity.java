/*
 * Shows the user's gift cards on two swipeable pages, valid and invalid, with the total gift-card
 * amount above them. The amount is read from the launching intent's "gift_amount" extra. The tab
 * click listener and the page-change listener both write the shared tabIndex and call updateTabs,
 * which keeps the highlight matched to the visible page. Buttons open the card-binding screen,
 * place a call to buy a card, or show the usage rules in a dialog. A result code of 1000 restarts
 * loading in both fragments.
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
import com.talnefen.view.dialog.MessageDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.wallet.fragment.InvalidGiftCardFragment;
import com.obnevel.personal.wallet.fragment.ValidGiftCardFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGiftCardActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.amount)
    TextView amount;

    /**
     * Parallel arrays: index i gives the tab view, its label resource and its layout id, and also
     * the pager page and fragment position.
     */
    private LinearLayout[] tabs = new LinearLayout[2];
    private int[] tab_Strings = {R.string.valid, R.string.invalid};
    private int[] tab_ids = {R.id.valid_gift_card_tab, R.id.invalid_gift_card_tab};
    /**
     * Shared by both listeners; 0 highlights the valid tab first.
     */
    private int tabIndex = 0;
    private List<Fragment> fragmentList = new ArrayList<>();

    private ValidGiftCardFragment validGiftCardFragment;
    private InvalidGiftCardFragment invalidGiftCardFragment;

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the tab's array index, set in onCreate, so it maps directly to the
            // pager page.
            tabIndex = (int) v.getTag();
            updateTabs();
            viewPager.setCurrentItem(tabIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift_card);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((MyGiftCardActivity) context);
        initTitleBar();

        setTitle("礼遇卡");
        setRightText("使用规则");
        // Requires the intent to carry extras, or getExtras() returns null and this throws.
        // MyWalletActivity supplies "gift_amount". If that key is absent or holds null,
        // Bundle.getString returns the default, and the text reads "¥0.0".
        amount.setText("¥"+getIntent().getExtras().getString("gift_amount","0.0"));

        // Finds each tab by id, tags it with its index for the click listener and sets its label.
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            tab.setTag(i);
            TextView text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }

        // Initial highlight for tab 0; this must follow the loop that fills tabs.
        updateTabs();

        validGiftCardFragment = ValidGiftCardFragment.newInstance();
        invalidGiftCardFragment = InvalidGiftCardFragment.newInstance();
        this.fragmentList.add(validGiftCardFragment);
        this.fragmentList.add(invalidGiftCardFragment);
        // Fragment order must follow tab order: valid first, invalid second.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the shared index so the tab highlight follows the page.
                tabIndex = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Repaints both tabs: the selected one uses colorPrimaryDark for underline and text, and the
     * others use a colorCreamLight underline and colorGray text. It depends on the context field
     * set in onCreate.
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

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Handles the bind, buy and rules buttons. Binding uses request code 1000, and buying passes
     * the number string to callTelephone.
     */
    @OnClick({R.id.bind_gift_card, R.id.buy_gift_card, R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_gift_card:
                startActivityForResult(BindGiftCardActivity.class, 1000);
                break;
            case R.id.buy_gift_card:
                callTelephone("4000000000");
                break;
            case R.id.right_text: {
                MessageDialog messageDialog = new MessageDialog(this, R.style.Customdialog);
                messageDialog.show();
                messageDialog.setTitle("使用规则");
                String str = "1.示例旅居礼遇卡仅能购买部分符合条件的示例旅居产品；" +
                        "\n2.示例旅居礼遇卡有效期为“自激活日起36个月内”；" +
                        "\n3.订单金额中使用示例旅居礼遇卡支付的部分，将不开出发票；" +
                        "\n4.符合退订条件时，示例旅居礼遇卡支付的部分，退回示例旅居礼遇卡。";
                messageDialog.setContent(str);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code rather than the request code: 1000 makes both card lists
        // start refreshing, and any other value is ignored.
        switch (resultCode) {
            case 1000:
                validGiftCardFragment.startRefresh();
                invalidGiftCardFragment.startRefresh();
                break;
            default:
                break;
        }
    }
}
