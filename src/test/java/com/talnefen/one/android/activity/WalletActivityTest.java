/*
 * Robolectric tests of the wallet: its balance, gift card and coupon counts, the coupon list, and
 * a recharge taken through the pay screen. The recharge test follows the intents from the wallet
 * to recharge, then to pay, then to the payment SDK's activity. It builds each screen from its
 * intent and hands the SDK activity's result back to the pay screen. It then expects the failure
 * dialog and a "g2_payments" row with status "03".
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WalletActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        // The phone number is stored along with the token, so the wallet screens have it when they
        // start.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
    }

    @Test
    public void walletShowsBalanceCardsAndCoupons() {
        WalletActivity a = open(WalletActivity.class);
        await(() -> "￥50.0".equals(text(a, R.id.tv_balance)));
        assertEquals("1张可用", text(a, R.id.tv_gift_card_count));
        assertEquals("1张可用", text(a, R.id.tv_coupon_count));
        click(a, R.id.ll_coupon);
        // Only the coupon intent's target is checked; the coupon list is then opened directly,
        // without that intent's extras.
        assertEquals(MyCouponListActivity.class.getName(), next(a).getComponent().getClassName());
        MyCouponListActivity coupons = open(MyCouponListActivity.class);
        await(() -> shows(layout(coupons), "新人立减"));
    }

    @Test
    public void rechargeIsChargedAndAnswersUnpaid() {
        WalletActivity wallet = open(WalletActivity.class);
        await(() -> "￥50.0".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.ll_wallet);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(wallet)).setup().get();
        click(recharge, R.id.ll_recharge_pay);
        assertDialogShows("请输入充值金额");
        type(recharge, R.id.et_charge_amount, "100");
        click(recharge, R.id.ll_recharge_pay);
        Intent pay = next(recharge);
        // The amount passes to the pay screen as the typed string "100", while the stored payment
        // holds it as "100.0".
        assertEquals("100", pay.getStringExtra("orderPayPrice"));
        PayActivity a = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        click(a, R.id.ll_alipay);
        click(a, R.id.ll_submit);
        // The payment row is created when the pay screen submits, before any result comes back
        // from the payment SDK.
        await(() -> store.table("g2_payments").size() == 1);
        JsonObject payment = store.table("g2_payments").get(0);
        assertEquals("charge", Json.str(payment, "pay_type"));
        assertEquals("100.0", Json.str(payment, "amount"));
        Intent charge = next(a);
        // The SDK's activity is built from the intent that the pay screen started, and whatever
        // result it set is delivered back; the test expects that result to end as a failed
        // payment.
        android.app.Activity stand = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, charge).setup().get();
        shadowOf(a).receiveResult(charge, shadowOf(stand).getResultCode(), shadowOf(stand).getResultIntent());
        assertDialogShows("支付失败");
        await(() -> "03".equals(Json.str(store.table("g2_payments").get(0), "status")));
    }
}
