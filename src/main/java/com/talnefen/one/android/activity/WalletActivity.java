/*
 * Shows the user's wallet balance and the counts of usable gift cards and coupons, loaded from the
 * server each time the screen resumes. It also opens recharge, gift-card and coupon screens.
 * initData sends the token-authenticated request on an IO thread and fills the three text views on
 * the main thread. onClick relies on the walletVo stored by the last successful load. A shared
 * isClick flag stops rapid repeat taps, and every branch of onClick sends UNLOCK_CLICK to release
 * it.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.WalletVo;
import com.melnenor.activity.GiftCardActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_gift_card)
    LinearLayout llGiftCard;
    @BindView(R.id.tv_gift_card_count)
    TextView tvGiftCardCount;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;

    /**
     * This stays null until a response passes the success check in onNext, and a later failed load
     * does not clear it.
     */
    private WalletVo walletVo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        setTitleView();
        initBack();
        setTitle("我的钱包");
        llWallet.setOnClickListener(this);
        llGiftCard.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the balance and counts when the user
        // comes back from recharge or any other screen.
        initData();
    }

    public void initData() {
        showProcess("加载中");
        // Any earlier request still in flight is cancelled before the new one is stored in the
        // shared subscription, so two overlapping loads cannot both write to the views.
        unsubscribe();
        subscription = Network.getKeysApi()
                .findBalance(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<WalletVo>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(BaseResp<WalletVo> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        super.onNext(baseResp);
                        // The views are updated only when the error code is "01" and data is
                        // present; any other code, or "01" with no data, shows the server's
                        // errmsg. For example, with account_balance 12.5, cardCount 3 and
                        // couponCount 0, the views show "￥12.5", "3张可用" and "0张可用".
                        if("01".equals(baseResp.getErrcode()) && baseResp.getData()!=null){
                            walletVo = baseResp.getData();
                            tvBalance.setText("￥" + walletVo.getAccount_balance());
                            tvGiftCardCount.setText(walletVo.getCardCount() + "张可用");
                            tvCouponCount.setText(walletVo.getCouponCount() + "张可用");
                        }else{
                            showToast("加载失败," + baseResp.getErrmsg());
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // When a click is already being handled, this tap is dropped without sending UNLOCK_CLICK.
        if(isClick)
            return;
        isClick = true;
        switch (view.getId()){
            case R.id.ll_wallet:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // Until a load has succeeded there is no wallet data to pass to the recharge
                // screen, so the user gets a toast and nothing opens.
                if(walletVo == null){
                    showToast("加载失败");
                    break;
                }
                Intent intentCharge = new Intent(WalletActivity.this,RechargeActivity.class);
                intentCharge.putExtra("walletVo",walletVo);
                startActivity(intentCharge);
                break;
            case R.id.ll_gift_card:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if(walletVo == null){
                    showToast("加载失败");
                    break;
                }
                Intent giftCardIntent = new Intent(WalletActivity.this,GiftCardActivity.class);
                // Only the gift-card total goes to the gift-card screen, not the whole WalletVo.
                giftCardIntent.putExtra("cardSumAmount",walletVo.getCardSumAmount());
                startActivity(giftCardIntent);
                break;
            case R.id.ll_coupon:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // The coupon list does not use walletVo, so it opens even when no load has
                // succeeded.
                startActivity(new Intent(WalletActivity.this,MyCouponListActivity.class));
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }
}
