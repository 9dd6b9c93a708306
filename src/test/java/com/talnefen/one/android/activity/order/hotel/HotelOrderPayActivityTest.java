/*
 * Checks the two refused ways of paying order 701 on the pay screen. The first goes through the
 * billing screen, whose result is fed back to the pay screen. The second pays from a wallet too
 * small for the amount. Both leave the order in status 01.
 */
package com.talnefen.one.android.activity.order.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.pingplusplus.android.PaymentActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Paying G2 order 701 (1040) of guest 13800000001, whose wallet holds 50. */
public class HotelOrderPayActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    /**
     * Opens the pay screen with the extras the detail screen passes, here with empty card, coupon
     * and coupon type.
     */
    private static HotelOrderPayActivity open701() {
        return open(HotelOrderPayActivity.class, "orderNo", "701", "orderPayPrice", "1040.0", "orderPaySubject", "订单确认支付",
                "orderPayBody", "订单确认支付，订单号：701", "userCardId", "", "couponBenefitId", "", "couponBenefitType", "");
    }

    @Test
    public void alipayGoesToTheBillingServiceWhichLeavesTheOrderUnpaid() {
        HotelOrderPayActivity a = open701();
        assertEquals("1040.0", text(a, R.id.tv_order_pay_price));
        click(a, R.id.ll_submit);
        Intent pay = next(a);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // A payment record with channel alipay already exists when the billing screen is launched.
        assertEquals("alipay", Json.str(store.table("g2_payments").get(0), "channel"));
        Activity billing = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The billing screen runs on the same intent, and its result code and intent are handed
        // back to the pay screen as an activity result.
        shadowOf(a).receiveResult(pay, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        assertDialogShows("支付失败");
        // The payment record then moves to status 03 while the order stays 01.
        await(() -> "03".equals(Json.str(store.table("g2_payments").get(0), "status")));
        assertEquals("01", Json.str(row("g2_orders", "701").getAsJsonObject("order"), "status"));
    }

    @Test
    public void theWalletMustHoldTheAmount() {
        HotelOrderPayActivity a = open701();
        click(a, R.id.ll_wallet);
        // Choosing the wallet first makes the submit pay from it. With 50 against 1040 it is
        // refused, and user 1's wallet details stay at two.
        click(a, R.id.ll_submit);
        assertDialogShows("支付失败，钱包余额不足");
        assertEquals(2, store.where("wallet_details", "user_id", "1").size());
        assertEquals("01", Json.str(row("g2_orders", "701").getAsJsonObject("order"), "status"));
    }
}
