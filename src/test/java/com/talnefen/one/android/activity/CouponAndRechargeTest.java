/*
 * Drives the guest's wallet screens. One path goes from the wallet to the coupon list and then to
 * the rooms a coupon is good for. Another goes from the wallet through recharge to the balance
 * history, and a third from the personal-center tab to the share screen. Each screen after the
 * first is built from the intent the screen before it started, so the extras passed on are what
 * the next screen really receives. The token and phone number are stored before each test.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CouponAndRechargeTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
    }

    @Test
    public void couponListsTheRoomsItIsGoodFor() {
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.ll_coupon);
        MyCouponListActivity coupons = Robolectric.buildActivity(MyCouponListActivity.class, next(wallet)).setup().get();
        await(() -> shows(layout(coupons), "新人立减"));
        tap(coupons, "新人立减");
        Intent rooms = next(coupons);
        // The coupon id travels as a string extra, and the room list is then built from that same
        // intent.
        assertEquals("501", rooms.getStringExtra("coupon_id"));
        MyCouponRoomListActivity a = Robolectric.buildActivity(MyCouponRoomListActivity.class, rooms).setup().get();
        assertEquals("活动房源", text(a, R.id.title));
        await(() -> shows(layout(a), "西湖边的小院"));
        assertTrue(shows(layout(a), "湖滨酒店"));
        tap(a, "西湖边的小院");
        Intent house = next(a);
        assertEquals(RoomInfoActivity.class.getName(), house.getComponent().getClassName());
        // The house id goes as a string under INTENT_BB_ID, the key that
        // RoomInfoActivity.INTENT_BB_ID names in the comment test.
        assertEquals("0101", house.getStringExtra("INTENT_BB_ID"));
    }

    @Test
    public void rechargeDetailsListTheWalletMovesNewestFirst() {
        WalletActivity wallet = open(WalletActivity.class);
        // Waiting for the currency sign keeps the test from moving on before the wallet has filled
        // in its balance.
        await(() -> text(wallet, R.id.tv_balance).startsWith("￥"));
        click(wallet, R.id.ll_wallet);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(wallet)).setup().get();
        click(recharge, R.id.ll_recharge);
        MyRechargeListActivity a = Robolectric.buildActivity(MyRechargeListActivity.class, next(recharge)).setup().get();
        assertEquals("余额明细", text(a, R.id.title));
        // Two moves are expected, newest first: a recharge of 110.00 leaving 110.00, then a
        // payment of 60.00 leaving 50.00 (110.00 - 60.00 = 50.00).
        await(() -> count(a, R.id.can_content_view) == 2);
        assertTrue(shows(item(a, R.id.can_content_view, 0), "支付订单 -60.00，余额 50.00"));
        assertTrue(shows(item(a, R.id.can_content_view, 1), "充值 +110.00，余额 110.00"));
    }

    @Test
    public void shareScreenShowsTheInviteCodeAndCopiesTheLink() {
        // The invite code is stored before any screen opens, and the share screen must show it as
        // it stands.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_REDOMCHAR", "4821");
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.tv_tab_personal_center);
        click(main, R.id.coupon);
        ShareForCouponActivity a = Robolectric.buildActivity(ShareForCouponActivity.class, next(main)).setup().get();
        assertEquals("分享得优惠", text(a, R.id.title));
        assertEquals("4821", text(a, R.id.tv_invent_code));
        click(a, R.id.btn_copy_link);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the stored token as its query parameter, so it is tied to the
        // signed-in guest.
        assertEquals("http://app.hotelshare.example/keys_bs/share?token=token-guest-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.iv_share4_wechat);
        // Every intent the WeChat share button started is drained, and each must have no
        // component, so sharing leaves the app as an implicit intent; the loop also passes when
        // nothing was started.
        for (Intent started; (started = shadowOf(a).getNextStartedActivity()) != null; ) assertNull(started.getComponent());
    }
}
