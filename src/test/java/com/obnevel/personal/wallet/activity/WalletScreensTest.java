/*
 * Covers the wallet screens for user 1: balance and counts, recharge, details, coupons, coupon
 * codes and gift cards. Tests seed extra rows where needed, drive the screens, and check toasts,
 * started Intents and the store tables the screens write.
 */
package com.obnevel.personal.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import backend.AppTestBase;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class WalletScreensTest extends AppTestBase {
    public WalletScreensTest() {
        super("1");
    }

    @Test
    public void myWalletShowsBalanceAndOpensCash() {
        MyWalletActivity a = open(MyWalletActivity.class);
        // The seeded data gives a balance of 50.00 and one usable gift card and coupon.
        await(() -> "¥50.00".equals(text(a, R.id.wallet_balance)));
        assertEquals("1张可用", text(a, R.id.gift_count));
        assertEquals("1张可用", text(a, R.id.coupon_count));
        click(a, R.id.cash_layout);
        Intent cash = next(a);
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // CashActivity gets the balance as a plain number, without the currency sign.
        assertEquals("50.00", cash.getStringExtra("wallet_balance"));
    }

    @Test
    public void cashRechargeIsRecordedButStaysUnpaid() {
        Bundle b = new Bundle();
        b.putString("wallet_balance", "50.00");
        CashActivity a = open(CashActivity.class, b);
        await(() -> shows(a, "500元"));
        ((View) find(a.getWindow().getDecorView(), "500元").getParent()).performClick();
        // Choosing WeChat records a recharge of 500.00 on channel "wx".
        click(a, R.id.wechatpay_layout);
        await(() -> store.table("recharges").size() == 1);
        JsonObject recharge = store.table("recharges").get(0);
        assertEquals("500.00", recharge.get("amount").getAsString());
        assertEquals("wx", recharge.get("channel").getAsString());
        // getRechargePaymentStatus is called directly with the recorded order_no. Since nothing
        // paid it, the screen toasts and stays open.
        a.getRechargePaymentStatus(recharge.get("order_no").getAsString());
        await(() -> "充值尚未支付".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void walletDetailsListsEntries() {
        WalletDetailsActivity a = open(WalletDetailsActivity.class);
        await(() -> shows(a, "支付订单"));
    }

    @Test
    public void myCouponListsValidAndExpiredCoupons() {
        // An unused coupon with a past end_date must show under the invalid tab.
        store.insert("coupons", backend.Json.obj("user_id", "1", "coupon_name", "过期券", "amount", "10", "min_amount", "100",
                "start_date", "2025-01-01", "end_date", "2025-06-30", "status", "unused"));
        MyCouponActivity a = open(MyCouponActivity.class);
        await(() -> shows(a, "新人立减"));
        click(a, R.id.invalid_coupon_tab);
        await(() -> shows(a, "过期券"));
    }

    @Test
    public void bindCouponRedeemsACodeOnce() {
        BindCouponActivity a = open(BindCouponActivity.class);
        type(a, R.id.coupon_edittext, "NOPE");
        click(a, R.id.receive_coupon_btn);
        // An unknown code only toasts. A valid code then adds a second coupon for user 1, next to
        // the one seeded.
        await(() -> "兑换码无效".equals(toast()));
        type(a, R.id.coupon_edittext, "KEYS2026");
        click(a, R.id.receive_coupon_btn);
        await(() -> store.where("coupons", "user_id", "1").size() == 2);
        assertEquals("冬季立减", store.find("coupons", "coupon_name", "冬季立减").get("coupon_name").getAsString());
    }

    @Test
    public void bindCouponNeedsACode() {
        BindCouponActivity a = open(BindCouponActivity.class);
        click(a, R.id.receive_coupon_btn);
        assertEquals("请填写请输入优惠卷/邀请码", toast());
        // An empty code stops at the toast, and no coupon_codes row gets user 1.
        assertNull(store.find("coupon_codes", "user_id", "1"));
    }

    @Test
    public void myGiftCardShowsAmountAndValidCards() {
        Bundle b = new Bundle();
        b.putString("gift_amount", "150.00");
        MyGiftCardActivity a = open(MyGiftCardActivity.class, b);
        // The amount comes straight from the gift_amount extra, with the currency sign added.
        assertEquals("¥150.00", text(a, R.id.amount));
        await(() -> shows(a, "GC2026000821"));
        click(a, R.id.bind_gift_card);
        assertEquals(BindGiftCardActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void bindGiftCardActivatesItForTheUser() {
        BindGiftCardActivity a = open(BindGiftCardActivity.class);
        type(a, R.id.gift_card_edittext, "GIFT-8823");
        click(a, R.id.bind_gift_card_btn);
        // Binding the code must set user_id "1" on gift card 823.
        await(() -> "1".equals(backend.Json.str(row("gift_cards", "id", "823"), "user_id")));
    }
}
