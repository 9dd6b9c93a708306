/*
 * Exercises the order detail screen on the signed-in guest's orders: loading and pay state, a
 * coupon feeding the pay screen, and cancel and change states set up by editing the order's row
 * before the screen opens. It also covers revoking or confirming a change, edits to an unpaid
 * order on its change screen, and refusal of another guest's order. Two private helpers build the
 * shared starting points: openWithChangeToConfirm for a pending refund and changeUnpaidOrder701
 * for the change screen of order 701.
 */
package com.talnefen.one.android.activity.order.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.OrderProcessActivity;
import com.talnefen.one.android.activity.order.SelectCouponOrBenefitActivity;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** G2's hotel order detail of guest 13800000001: order 701 (unpaid), 702 (paid), 705 (another guest's). */
public class HotelOrderDetailActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void showsTheOrderAndItsPayState() {
        HotelOrderDetailActivity a = open(HotelOrderDetailActivity.class, "orderId", "701");
        // Loading is asynchronous, so the hotel name is awaited before the other fields are read.
        await(() -> "湖滨酒店".equals(text(a, R.id.tv_hotel_name)));
        assertEquals("湖滨路 3 号", text(a, R.id.tv_address));
        assertEquals("湖景大床房", text(a, R.id.tv_room_style));
        assertEquals("单早餐", text(a, R.id.tv_room_tag));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_status_wait_pay).getVisibility());
        assertTrue(shows(a, "林小"));
    }

    @Test
    public void theChosenCouponLowersWhatIsPaid() {
        // Built through an ActivityController rather than open, so the test can pause and resume
        // the screen around delivering the picker's result.
        ActivityController<HotelOrderDetailActivity> screen = Robolectric.buildActivity(HotelOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity.class).putExtra("orderId", "701")).setup();
        HotelOrderDetailActivity a = screen.get();
        // Order 701 is two nights at 520, so 1040 shows before any coupon.
        await(() -> "￥1040.0".equals(text(a, R.id.tv_real_price)));
        click(a, R.id.ll_coupon_or_benefit);
        Intent pick = next(a);
        assertEquals(SelectCouponOrBenefitActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is given room 0301, the room of order 701.
        assertEquals("0301", pick.getStringExtra("roomId"));
        CouponOrBenefitVO coupon = new CouponOrBenefitVO();
        coupon.setId("501");
        coupon.setType("03");
        coupon.setDesc("新人立减 满200减50");
        // The screen is paused while the result arrives and resumed afterwards, the order it goes
        // through when returning from the picker.
        screen.pause();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCouponOrBenefit", coupon));
        screen.resume();
        // Coupon type 03 gives the title 优惠券, and the price drops by 50, from 1040 to 990.
        assertEquals("优惠券", text(a, R.id.tv_coupon_or_benefit_title));
        await(() -> "￥990.0".equals(text(a, R.id.tv_real_price)));

        click(a, R.id.tv_immediate_pay_wait_pay);
        Intent pay = next(a);
        assertEquals(HotelOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("701", pay.getStringExtra("orderNo"));
        // The pay screen gets the discounted 990.0 and coupon id 501, so the discount reaches
        // payment.
        assertEquals("990.0", pay.getStringExtra("orderPayPrice"));
        assertEquals("501", pay.getStringExtra("couponBenefitId"));
    }

    @Test
    public void aCancelApplicationShowsInTheOrderProcess() {
        JsonObject row = row("g2_orders", "702");
        // Order 702's row is edited before the screen opens: flag 01 plus a cancel record in
        // status 00, applied now in yyyy-MM-dd HH:mm:ss form.
        row.getAsJsonObject("order").addProperty("cancel_edit_flag", "01");
        row.add("cancelOrder", Json.obj("id", "c1", "status", "00", "reason", "旅行行程取消",
                "apply_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        HotelOrderDetailActivity a = open(HotelOrderDetailActivity.class, "orderId", "702");
        // Either wording of the waiting state is accepted.
        await(() -> "等待房东确认".equals(text(a, R.id.tv_roomer_action_state)) || "等待房东处理".equals(text(a, R.id.tv_roomer_action_state)));
        click(a, R.id.ll_roomer_action);
        Intent process = next(a);
        assertEquals(OrderProcessActivity.class.getName(), process.getComponent().getClassName());
        OrderProcessActivity p = open(OrderProcessActivity.class, process.getExtras());
        // Two steps are listed: the landlord's pending step first, then the guest's submitted
        // application.
        assertEquals(2, count(p, R.id.rv_process));
        assertTrue(shows(item(p, R.id.rv_process, 0), "等待房东处理"));
        assertTrue(shows(item(p, R.id.rv_process, 1), "您的取消申请已提交"));
    }

    /** Order 702 with a submitted change of its room to one night, 40 to be refunded. */
    private HotelOrderDetailActivity openWithChangeToConfirm() {
        JsonObject row = row("g2_orders", "702");
        // Flag 22 with a change record in status 01 and -40.00 is the state awaited below as
        // 请确认退款金额.
        row.getAsJsonObject("order").addProperty("cancel_edit_flag", "22");
        row.add("changeOrder", Json.obj("order_change_id", "c9", "status", "01", "origin_total_pay_price", "-40.00",
                "apply_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        JsonObject room = row.getAsJsonArray("rooms").get(0).getAsJsonObject();
        // The room's change info copies the room's checkin_time into both the new check-in and
        // check-out, with change_daynum 1.
        room.add("roomChangeInfo", Json.obj("change_checkin_time", Json.str(room, "checkin_time"),
                "change_checkout_time", Json.str(room, "checkin_time"), "change_daynum", "1", "change_status", "01"));
        HotelOrderDetailActivity a = open(HotelOrderDetailActivity.class, "orderId", "702");
        await(() -> "请确认退款金额".equals(text(a, R.id.tv_roomer_action_state)));
        return a;
    }

    @Test
    public void theGuestRevokesTheChange() {
        HotelOrderDetailActivity a = openWithChangeToConfirm();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_revoke_change_wait_checkin).getVisibility());
        click(a, R.id.tv_revoke_change_wait_checkin);
        // Revoking counts as done once a dialog is showing and the change record's status is 91.
        // The order's flag is then expected to be an empty string.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "91".equals(Json.str(row("g2_orders", "702").getAsJsonObject("changeOrder"), "status")));
        assertEquals("", Json.str(row("g2_orders", "702").getAsJsonObject("order"), "cancel_edit_flag"));
    }

    @Test
    public void theGuestConfirmsTheChangesRefund() {
        HotelOrderDetailActivity a = openWithChangeToConfirm();
        click(a, R.id.tv_confirm_change_price_wait_checkin);
        // the screen reloads the order once the server took the confirmation: the one night left is shown
        await(() -> "￥420.0".equals(text(a, R.id.tv_order_price)));
        // Once confirmed, the confirm button is gone, the change record is status 10 and the
        // order's total_pay_price is 800.00.
        assertEquals(View.GONE, a.findViewById(R.id.tv_confirm_change_price_wait_checkin).getVisibility());
        JsonObject row = row("g2_orders", "702");
        assertEquals("10", Json.str(row.getAsJsonObject("changeOrder"), "status"));
        assertEquals("800.00", Json.str(row.getAsJsonObject("order"), "total_pay_price"));
    }

    @Test
    public void theUnpaidOrderIsChangedToAnExtraBed() {
        UpdateHotelOrderActivity u = changeUnpaidOrder701();
        // The change screen starts at 1040. One extra bed raises it to 1240, so the bed adds 200
        // across the stay.
        assertEquals("￥1040.0", text(u, R.id.tv_order_price));
        click(item(u, R.id.rv_roomers, 0).findViewById(R.id.iv_jiachuang_add));
        assertEquals("￥1240.0", text(u, R.id.tv_order_price));
        click(u, R.id.tv_submit_order);
        // The row is read only after the screen finishes. The order stays status 00 with 1240.00
        // as its room price and one added bed.
        await(u::isFinishing);
        JsonObject row = row("g2_orders", "701"), room = row.getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals("1", Json.str(room.getAsJsonArray("beds").get(0).getAsJsonObject(), "add_bed_num"));
        assertEquals("1240.00", Json.str(row.getAsJsonObject("order"), "total_room_price"));
        assertEquals("00", Json.str(row.getAsJsonObject("order"), "status"));
    }

    /** Order 701 is two nights: a breakfast added is charged for each, in the room's extras as in the total shown. */
    @Test
    public void aBreakfastAddedToTheUnpaidOrderIsChargedForEachNight() {
        UpdateHotelOrderActivity u = changeUnpaidOrder701();
        click(item(u, R.id.rv_roomers, 0).findViewById(R.id.iv_zaocan_add));
        // One breakfast raises 1040 to 1116, a difference of 76: 38 for each of the two nights.
        // The bed stores 76.0 as its breakfast total.
        assertEquals("￥1116.0", text(u, R.id.tv_order_price));
        click(u, R.id.tv_submit_order);
        await(u::isFinishing);
        JsonObject room = row("g2_orders", "701").getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals("76.0", Json.str(room.getAsJsonArray("beds").get(0).getAsJsonObject(), "breakfast_total_price"));
    }

    @Test
    public void anotherGuestsOrderIsNotShown() {
        HotelOrderDetailActivity a = open(HotelOrderDetailActivity.class, "orderId", "705");
        // For another guest's order the screen closes itself and toasts 该订单不可查看.
        await(a::isFinishing);
        assertEquals("该订单不可查看", toast());
    }

    /** The guest opens unpaid order 701 (two nights), taps 更改订单 and gets its change screen, loaded. */
    private UpdateHotelOrderActivity changeUnpaidOrder701() {
        // USER_ID and USER_TELEPHONE are stored on top of the token set before each test.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", "1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
        HotelOrderDetailActivity a = open(HotelOrderDetailActivity.class, "orderId", "701");
        await(() -> "湖滨酒店".equals(text(a, R.id.tv_hotel_name)));
        // The wait-pay button opens a dialog. Its 更改订单 option is found in the latest dialog's
        // decor view and leads to the change screen.
        click(a, R.id.tv_cancel_change_order_wait_pay);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更改订单"));
        Intent change = next(a);
        assertEquals(UpdateHotelOrderActivity.class.getName(), change.getComponent().getClassName());
        UpdateHotelOrderActivity u = open(UpdateHotelOrderActivity.class, change.getExtras());
        // The room style is awaited so the returned screen has loaded its order.
        await(() -> "湖景大床房".equals(text(u, R.id.tv_room_style)));
        return u;
    }
}
