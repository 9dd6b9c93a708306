/*
 * Loads the signed-in user's wallet summary from the server: balance, gift-card count and amount,
 * and coupon count. It does this when the screen opens, on pull-to-refresh, and when a result code
 * of 1000 comes back. The balance and gift-card amount are kept as strings and passed as extras to
 * the cash screen and the gift-card screen. The coupon row opens the coupon screen with no extras.
 */
package com.obnevel.personal.wallet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetWalletInfoRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;

import java.util.Map;

public class MyWalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.gift_count)
    TextView giftCount;
    @BindView(R.id.coupon_count)
    TextView couponCount;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request code for the cash screen. onActivityResult compares the result code against the
     * literal 1000, the same value.
     */
    public static final int CASH_CODE = 1000;

    /**
     * These defaults are what gets passed on if a row is tapped before the first successful load.
     */
    private String walletBalanceStr = "0.00";
    private String giftCardAvaliableStr = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((MyWalletActivity) context);
        initTitleBar();
        setTitle("我的钱包");

        swipeRefreshLayout.setOnRefreshListener(this);
        //获取钱包余额和卡券个数
        getWalletInfo(KeysApplication.getUser_2().getId());
    }

    /**
     * Each row starts its screen with a fresh Bundle. The cash screen is opened for a result so
     * its return can trigger a reload.
     */
    @OnClick({R.id.cash_layout, R.id.gift_card_layout, R.id.coupon_layout})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.cash_layout:
                bundle.putString("wallet_balance", walletBalanceStr);
                startActivityForResult(bundle, CashActivity.class, CASH_CODE);
                break;
            case R.id.gift_card_layout:
                bundle.putString("gift_amount",giftCardAvaliableStr);
                startActivity(bundle,MyGiftCardActivity.class);
                break;
            case R.id.coupon_layout:
                startActivity(MyCouponActivity.class);
                break;
            default:
                break;
        }
    }

    //提现的回帐
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1000:
                getWalletInfo(KeysApplication.getUser_2().getId());
                break;
            default:
                break;
        }
    }

    //获取钱包信息
    public void getWalletInfo(String user_id) {
        // The spinner is turned on before the request, and both callbacks turn it off, so it stops
        // on success and on failure alike.
        swipeRefreshLayout.setRefreshing(true);
        GetWalletInfoRequest getWalletInfoRequest = new GetWalletInfoRequest(user_id);
        String enRequest = encryptObject(getWalletInfoRequest);
        addSubscription(API.getWalletInfo(enRequest, new HttpSubscriber<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccessed(BaseResponse<Map<String, String>> response) {
                swipeRefreshLayout.setRefreshing(false);
                // "0000" marks success; any other code shows the server's message and leaves the
                // last shown values in place.
                if ("0000".equals(response.getReturn_code())) {
                    walletBalanceStr = response.getData().get("wallet_balance");
                    walletBalance.setText("¥" + response.getData().get("wallet_balance"));
                    giftCount.setText(response.getData().get("gift_count") + "张可用");
                    couponCount.setText(response.getData().get("coupon_count") + "张可用");
                    // If the map has no "gift_amount", this stores null. MyGiftCardActivity then
                    // shows its "0.0" default, because Bundle.getString falls back on null.
                    giftCardAvaliableStr = response.getData().get("gift_amount");
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        getWalletInfo(KeysApplication.getUser_2().getId());
    }
}
