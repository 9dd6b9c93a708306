/*
 * Shows a gift card screen: the available amount passed in by the caller, two tabbed fragment
 * lists, and buttons to buy or bind a card. onCreate sets the layout, binds the annotated view
 * fields, then builds the title and the pager, in that order because initTitle and initView use
 * the bound views. One onClick serves the right title text, the buy button and the bind button,
 * and the buy path opens a confirm dialog that dials a number.
 */
package com.melnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obnevel.personal.wallet.activity.BindGiftCardActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.util.PhoneUtil;
import com.talnefen.one.android.view.dialog.MyMessageDialog;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItems;
import com.melnenor.fragment.GiftCardInvalidListFragment;
import com.melnenor.fragment.GiftCardListFragment;

public class GiftCardActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    @BindView(R.id.available_amount)
    TextView availableAmount;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bug_gift_card)
    TextView bugGiftCard;
    @BindView(R.id.bind_gift_card)
    TextView bindGiftCard;

    private FragmentPagerItemAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        // Must follow setContentView, since the binder looks up the five ids in the content just
        // set.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    public void initTitle() {
        setTitleView();
        setTitle("礼遇卡");
        initBack();
        // The returned view's clicks reach onClick, where the R.id.tv_right case opens the rules
        // dialog.
        setRightText("使用规则").setOnClickListener(this);
    }

    public void initView() {
        bugGiftCard.setOnClickListener(this);
        bindGiftCard.setOnClickListener(this);
        // The amount comes straight from the "cardSumAmount" extra; if the caller omits it, string
        // concatenation shows "¥null".
        availableAmount.setText("¥" + getIntent().getStringExtra("cardSumAmount"));
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Tab order fixes positions: page 0 lists the cards that can be used, page 1 those that
        // cannot.
        pages.add(FragmentPagerItem.of("可使用", GiftCardListFragment.class));
        pages.add(FragmentPagerItem.of("不可用", GiftCardInvalidListFragment.class));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);


        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter so the tab strip is attached to a pager that already has both
        // pages.
        smartTabLayout.setViewPager(viewPager);
    }

    /**
     * Opens a confirm/cancel dialog; only confirm dials, using the given phoneNumber rather than
     * the text shown in the dialog, and both buttons close it.
     */
    public void contact(final String phoneNumber) {
        dismissProcess();
        // Declared final so both click listeners can capture it and dismiss it.
        final SweetAlertDialog kefuDialog = new SweetAlertDialog(this);
        kefuDialog.setContentText("400-0000-000");
        kefuDialog.setTitleText("购买咨询可拨打客服电话");
        kefuDialog.setConfirmText("拨打");
        kefuDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                PhoneUtil.dial(getApplicationContext(), phoneNumber);
                kefuDialog.dismiss();
            }
        });
        kefuDialog.setCancelText("取消");
        kefuDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                kefuDialog.dismiss();
            }
        });
        kefuDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_right:
                MyMessageDialog myMessageDialog = new MyMessageDialog(this, R.style.Mydialog);
                myMessageDialog.show();
                break;
            case R.id.bug_gift_card:
                contact("4000000000");
                break;
            case R.id.bind_gift_card:
                startActivity(new Intent(this, BindGiftCardActivity.class));
                break;
        }
    }
}
