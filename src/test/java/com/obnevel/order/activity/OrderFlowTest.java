/*
 * Drives the order screens of signed-in user 1 with Robolectric and checks two things: what each
 * screen shows, and what it writes back to the store rows. Each test opens one screen and uses
 * await to wait out asynchronous loads. It then acts through click, tap or type and checks the
 * next started Intent, a toast or a stored row. When one screen hands a result to another, the
 * second activity is built from the first one's request Intent, and its result is fed back with
 * receiveResult. order601 reshapes the shared order 601 before a screen reads it.
 */
package com.obnevel.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import backend.AppTestBase;
import com.pingplusplus.android.PaymentActivity;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order after booking: list, detail, payment, coupons and gift cards, cancel, change, comment. */
public class OrderFlowTest extends AppTestBase {
    /**
     * The base is given "1", the user_id that the rows inserted in these tests carry.
     */
    public OrderFlowTest() {
        super("1");
    }

    /**
     * Works on the stored order 601: it sets the status and replaces guest_info with a single
     * guest. It returns that same object, so callers can add more properties before a screen
     * opens.
     */
    private JsonObject order601(String status) {
        JsonObject o = row("orders", "id", "601");
        o.addProperty("status", status);
        JsonArray guests = new JsonArray();
        guests.add(Json.obj("name", "林小", "card_type", "1", "card_no", "11010519491231002X"));
        o.add("guest_info", guests);
        return o;
    }

    @Test
    public void listShowsOrdersOfTheTabAndOpensDetail() {
        // Tab index 2 selects which orders the list asks for; order 601's house must be in it and
        // another stored house must not.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuestOrderListActivity.class).putExtra("tabIndex", 2);
        GuestOrderListActivity a = Robolectric.buildActivity(GuestOrderListActivity.class, i).setup().get();
        // The assertFalse that follows only means something once this wait has seen the list
        // rendered.
        await(() -> shows(a, "西湖边的小院"));
        assertFalse(shows(a, "古城阁楼"));
        tap(a, "西湖边的小院");
        // Tapping the row starts the detail screen; the order id travels as a string extra.
        assertEquals("601", next(a).getStringExtra("order_id"));
    }

    /** Rotated, the list comes back with the pages' own status and house type. */
    @Test
    public void listShowsTheSameOrdersWhenRecreated() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuestOrderListActivity.class).putExtra("tabIndex", 2);
        ActivityController<GuestOrderListActivity> c = Robolectric.buildActivity(GuestOrderListActivity.class, i).setup();
        await(() -> shows(c.get(), "西湖边的小院"));
        // recreate runs the destroy and create cycle as on rotation. The second await waits for
        // the rebuilt views, since the first activity's views are gone.
        GuestOrderListActivity a = c.recreate().get();
        await(() -> shows(a, "西湖边的小院"));
        // Climbs the parents from the row's text view up to the RecyclerView, so the item count
        // check does not depend on how deeply the row is nested.
        View list = find(a.getWindow().getDecorView(), "西湖边的小院");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // the order to pay and the footer
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
    }

    /** A list answer with an error code (an order the server can't date) shows the server's message. */
    @Test
    public void aFailedListLoadShowsTheServersMessage() {
        // The bad value is set on the stored row before the screen opens, so the very first load
        // returns the error.
        row("orders", "id", "601").addProperty("check_out_date", "待定");
        open(GuestOrderListActivity.class);
        await(() -> "日期格式不正确".equals(toast()));
    }

    @Test
    public void detailShowsStatusAndOpensPayment() {
        GuestOrderDetailActivity a = open(GuestOrderDetailActivity.class, extras("order_id", "601"));
        await(() -> "待支付".equals(text(a, R.id.order_status)));
        assertEquals("¥776.00", text(a, R.id.total_price));
        // The pay button must pass the order's row_version, here "1", on to PayOrderActivity.
        tap(a, "立即支付");
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("row_version"));
    }

    @Test
    public void payWithCouponFromWallet() {
        // Tops the wallet up so wallet pay can cover the 726.00 left after the coupon. Without
        // this row the balance is the 50.00 seen in the wallet tests, and payment fails.
        store.insert("wallet_details", Json.obj("user_id", "1", "amount", "+1000.00", "balance", "1050.00"));
        PayOrderActivity a = open(PayOrderActivity.class, extras("order_id", "601", "row_version", "1", "house_id", "101"));
        await(() -> "¥776.00".equals(text(a, R.id.total_amount)));
        click(a, R.id.coupon_layout);
        Intent request = next(a);
        // The coupon picker is built from the request's own extras. Its result is handed back to
        // the pay screen by hand, since Robolectric does not carry results between activities on
        // its own.
        SelectCouponActivity c = open(SelectCouponActivity.class, request.getExtras());
        await(() -> shows(c, "新人立减"));
        tap(c, "新人立减");
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        // 776.00 minus the coupon gives 726.00, so the coupon is worth 50.00. endsWith allows a
        // label before the price.
        await(() -> text(a, R.id.total_price).endsWith("¥726.00"));
        click(a, R.id.pay_order);
        // The channel panel appears only after the pay button is clicked, so wallet pay is clicked
        // once it is visible.
        await(() -> a.findViewById(R.id.pay_channel_layout).getVisibility() == View.VISIBLE);
        click(a, R.id.walletpay_layout);
        await(() -> "paid".equals(row("orders", "id", "601").get("status").getAsString()));
        // Besides the order status, a successful wallet payment must set result code 1000 and mark
        // coupon 501 used.
        await(() -> shadowOf(a).getResultCode() == 1000);
        assertEquals("used", row("coupons", "id", "501").get("status").getAsString());
    }

    @Test
    public void payThroughPingppStandInStaysUnpaid() {
        PayOrderActivity a = open(PayOrderActivity.class, extras("order_id", "601", "row_version", "1", "house_id", "101"));
        await(() -> "¥776.00".equals(text(a, R.id.total_amount)));
        click(a, R.id.pay_order);
        await(() -> a.findViewById(R.id.pay_channel_layout).getVisibility() == View.VISIBLE);
        // With the default balance of 50.00, wallet pay for 776.00 fails with a toast. The screen
        // stays open, so another channel can be tried.
        click(a, R.id.walletpay_layout);
        await(() -> "钱包余额不足".equals(toast()));
        click(a, R.id.pay_order);
        await(() -> a.findViewById(R.id.pay_channel_layout).getVisibility() == View.VISIBLE);
        // WeChat pay starts PaymentActivity for a result. The test builds that activity from the
        // request and passes back whatever result and Intent it set.
        click(a, R.id.wechatpay_layout);
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent request = next(a);
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        shadowOf(a).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // idle lets the result handling run. The failure dialog must appear, the order must stay
        // unpaid and the pay screen must stay open.
        idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败"));
        assertEquals("unpaid", row("orders", "id", "601").get("status").getAsString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void selectGiftCardReturnsItsCode() {
        SelectGiftCardActivity a = open(SelectGiftCardActivity.class, extras("gift_card_id", ""));
        await(() -> shows(a, "NO.GC2026000821"));
        // Only the first card must be listed; the other card code must not appear.
        assertFalse(shows(a, "GC2025000822"));
        tap(a, "NO.GC2026000821");
        // The result carries the bare code, without the "NO." prefix shown in the row.
        assertEquals("GC2026000821", shadowOf(a).getResultIntent().getStringExtra("gift_card_id"));
    }

    @Test
    public void cancelBeforePaymentNeedsAReason() {
        CancelOrderBeforePayActivity a = open(CancelOrderBeforePayActivity.class, extras("order_id", "601", "row_version", "1"));
        // Without a chosen reason, submit stops at a toast and the order keeps its status.
        click(a, R.id.submit);
        assertEquals("请选择取消原因", toast());
        tap(a, "行程有变");
        click(a, R.id.submit);
        await(() -> "cancelled".equals(row("orders", "id", "601").get("status").getAsString()));
        // The stored reason is the chosen text followed by a full-width semicolon.
        assertEquals("行程有变；", row("orders", "id", "601").get("cancel_reason").getAsString());
    }

    @Test
    public void cancelAfterPaymentShowsRefundAndWaitsForLandlord() {
        // Marks 601 paid with payment_amount 776.00, the value the screen must show as the refund.
        order601("paid").addProperty("payment_amount", "776.00");
        CancelOrderAfterPayActivity a = open(CancelOrderAfterPayActivity.class, extras("order_id", "601", "row_version", "1"));
        await(() -> "¥776.00".equals(text(a, R.id.refund_amount)));
        tap(a, "其他");
        click(a, R.id.submit);
        // A paid order is not cancelled at once; it moves to cancel_pending.
        await(() -> "cancel_pending".equals(row("orders", "id", "601").get("status").getAsString()));
    }

    @Test
    public void modifyBnbOrderSendsTheChange() {
        order601("unpaid");
        ModifyBnbOrderActivity a = open(ModifyBnbOrderActivity.class, extras("order_id", "601"));
        await(() -> text(a, R.id.total_price).startsWith("¥776"));
        type(a, R.id.other, "晚到");
        click(a, R.id.submit_order);
        // One submit must do three things: raise row_version from 1 to 2, move the order back to
        // unconfirmed and store the typed text as remark.
        await(() -> a.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        JsonObject o = row("orders", "id", "601");
        assertEquals("2", o.get("row_version").getAsString());
        assertEquals("unconfirmed", o.get("status").getAsString());
        assertEquals("晚到", o.get("remark").getAsString());
    }

    @Test
    public void modifyHotelOrderChangesRooms() {
        // Adds a separate hotel order 690 with one room at 520.
        JsonObject o = store.insert("orders", Json.obj("id", "690", "user_id", "1", "landlord_id", "2", "house_id", "301", "house_type", "hotel",
                "house_name", "湖景大床房", "checkin_date", "2027-03-01", "checkout_date", "2027-03-02", "order_amount", "520", "status", "unconfirmed",
                "house_count", "1", "contact_mobile", "13800000001"));
        // order601 is called here for its guest list; as a side effect it also sets 601 to unpaid.
        o.add("guest_info", order601("unpaid").get("guest_info"));
        ModifyHotelOrderActivity a = open(ModifyHotelOrderActivity.class, extras("order_id", "690"));
        await(() -> text(a, R.id.total_price).startsWith("¥520"));
        click(a, R.id.room_num_add);
        click(a, R.id.submit_order);
        // One more room doubles the amount: 2 × 520 = 1040.00, and house_count goes from 1 to 2.
        await(() -> "1040.00".equals(row("orders", "id", "690").get("order_amount").getAsString()));
        assertEquals("2", row("orders", "id", "690").get("house_count").getAsString());
    }

    @Test
    public void commentAfterStay() {
        JsonObject o = order601("paid");
        o.addProperty("check_in_date", "2026-11-01");
        o.addProperty("check_out_date", "2026-11-02");
        CommentOrderActivity a = open(CommentOrderActivity.class, extras("order_id", "601"));
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) a.findViewById(R.id.clean_rating_bar)).setRating(4);
        type(a, R.id.feedback, "很干净");
        click(a, R.id.submit);
        await(() -> a.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertEquals("很干净", row("comments", "order_id", "601").get("content").getAsString());
        assertEquals("completed", row("orders", "id", "601").get("status").getAsString());
        // A second submit on the now completed order is refused with a toast, and order 601 still
        // has exactly one comment row.
        click(a, R.id.submit);
        await(() -> "订单当前不能评价".equals(toast()));
        assertTrue(store.where("comments", "order_id", "601").size() == 1);
    }
}
