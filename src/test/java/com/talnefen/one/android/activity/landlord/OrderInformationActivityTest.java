/*
 * Walks the landlord's order detail through three flows on a seeded g2_orders row. The flows are:
 * confirming a new type 00 order and then its room at an edited price, confirming a hotel order's
 * check-in, and answering a guest's change with a refund. Each test builds the order JSON once and
 * uses it twice: as the stored row, and parsed by Gson into the HotelGuestOrderDetailVO the screen
 * reads from init_data. Assertions then read the stored row's nested objects. The first and third
 * tests switch the token to the guest and open the guest's detail to see the landlord's action
 * from that side.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import backend.Json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.bb.BbOrderDetailActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OrderInformationActivityTest extends LandlordTestBase {

    @Test
    public void landlordViewsANewOrderThenConfirmsItAtAnEditedPrice() {
        // Status 00 with ischeck "no" is the state in which the screen offers 确认查看; two nights for
        // a total of 776.00.
        JsonObject order = Json.obj("id", "9001", "user_id", "1", "orderno", "G2-9001", "type", "00", "status", "00", "ischeck", "no",
                "name", "西湖边的小院", "keys_app_hotel_id", "101", "total_room_num", "1", "total_room_price", "776.00",
                "total_pay_price", "776.00", "order_date", "2026-12-15 10:00:00");
        JsonArray rooms = new JsonArray();
        rooms.add(Json.obj("checkin_time", "2026-12-20", "checkout_time", "2026-12-22", "daynum", "2", "guest_num", "2", "guests", new JsonArray()));
        // The inserted row is kept so its order object can be read back after each action.
        JsonObject row = store.insert("g2_orders", Json.obj("id", "9001", "user_id", "1", "order", order, "rooms", rooms));
        Bundle extras = new Bundle();
        // The extra comes from the same order and rooms JSON, so the screen and the store start
        // from the same data.
        extras.putParcelable("init_data", new Gson().fromJson(Json.obj("order", order, "rooms", rooms), HotelGuestOrderDetailVO.class));
        OrderInformationActivity a = open(OrderInformationActivity.class, extras);
        await(() -> shows(a, "确认查看"));
        tap(a, "确认查看");
        // Viewing must both toast 确认成功 and move the screen on to 确认有房; ischeck is then stored as
        // "yes".
        await(() -> "确认成功".equals(toast()) && shows(a, "确认有房"));
        assertEquals("yes", Json.str(row.getAsJsonObject("order"), "ischeck"));
        tap(a, "确认有房");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText("700");
        click(dialog.findViewById(R.id.bt_ok));
        await(a::isFinishing);
        assertEquals("01", Json.str(row.getAsJsonObject("order"), "status"));
        assertEquals("700.00", Json.str(row.getAsJsonObject("order"), "total_room_price"));
        // the guest opens the confirmed order: its payment countdown runs from the confirmation
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        BbOrderDetailActivity detail = open(BbOrderDetailActivity.class, "orderId", "9001");
        await(() -> text(detail, R.id.tv_immediate_pay_wait_pay).startsWith("立即支付 ("));
    }

    @Test
    public void landlordConfirmsTheCheckInOfAHotelOrder() {
        // Type 01, status 02 and ischeck "yes" put the order where the screen offers 确认入住; one
        // named guest with an ID number, and a payDetail block.
        JsonObject order = Json.obj("id", "9101", "user_id", "1", "orderno", "G2-9101", "type", "01", "status", "02", "ischeck", "yes",
                "name", "湖滨酒店", "keys_app_hotel_id", "201", "total_room_num", "1", "total_room_price", "520.00",
                "total_pay_price", "520.00", "order_date", "2026-12-15 10:00:00");
        JsonArray guests = new JsonArray();
        guests.add(Json.obj("guest_sir_name", "张", "guest_name", "三", "guest_id_card", "330106199001011234"));
        JsonArray rooms = new JsonArray();
        rooms.add(Json.obj("checkin_time", "2026-12-20", "checkout_time", "2026-12-21", "daynum", "1", "guest_num", "1", "room_type", "湖景大床房", "guests", guests));
        JsonObject pay = Json.obj("pay_price", "520.00", "card_price", "0", "coupon_price", "0");
        // payDetail is stored with the order and also passed in the extra, as the screen's data
        // includes it.
        JsonObject row = store.insert("g2_orders", Json.obj("id", "9101", "user_id", "1", "order", order, "rooms", rooms, "payDetail", pay));
        Bundle extras = new Bundle();
        extras.putParcelable("init_data", new Gson().fromJson(Json.obj("order", order, "rooms", rooms, "payDetail", pay), HotelGuestOrderDetailVO.class));
        OrderInformationActivity a = open(OrderInformationActivity.class, extras);
        await(() -> shows(a, "确认入住"));
        tap(a, "确认入住");
        await(a::isFinishing);
        // Confirming check-in moves the stored status from 02 to 03.
        assertEquals("03", Json.str(row.getAsJsonObject("order"), "status"));
    }

    @Test
    public void landlordAgreesToAGuestsChangeWithARefundThatTheGuestIsAskedToConfirm() {
        // cancel_edit_flag 02 and the room's roomChangeInfo mark a pending guest change that
        // shortens the stay from two nights to one.
        JsonObject order = Json.obj("id", "9102", "user_id", "1", "orderno", "G2-9102", "type", "01", "status", "02", "ischeck", "yes",
                "cancel_edit_flag", "02", "name", "湖滨酒店", "keys_app_hotel_id", "201", "total_room_num", "1", "total_room_price", "1040.00",
                "total_pay_price", "1040.00", "order_date", "2026-12-15 10:00:00");
        JsonArray guests = new JsonArray();
        guests.add(Json.obj("guest_sir_name", "张", "guest_name", "三", "guest_id_card", "330106199001011234"));
        JsonArray rooms = new JsonArray();
        rooms.add(Json.obj("id", "R1", "checkin_time", "2026-12-20", "checkout_time", "2026-12-22", "daynum", "2", "guest_num", "1", "room_type", "湖景大床房",
                "guests", guests, "roomChangeInfo", Json.obj("change_checkin_time", "2026-12-20", "change_checkout_time", "2026-12-21", "change_daynum", "1", "change_status", "00")));
        JsonObject pay = Json.obj("pay_price", "1040.00", "card_price", "0", "coupon_price", "0");
        // The changeOrder block starts with status 00 in both the store and the extra; the refund
        // amount is later written into it.
        JsonObject change = Json.obj("status", "00");
        JsonObject row = store.insert("g2_orders", Json.obj("id", "9102", "user_id", "1", "order", order, "rooms", rooms, "payDetail", pay, "changeOrder", change));
        Bundle extras = new Bundle();
        extras.putParcelable("init_data", new Gson().fromJson(Json.obj("order", order, "rooms", rooms, "payDetail", pay, "changeOrder", change), HotelGuestOrderDetailVO.class));
        OrderInformationActivity a = open(OrderInformationActivity.class, extras);
        // The changed stay shows as its new check-in and check-out dates joined by 至.
        await(() -> shows(layout(a), "2026-12-20至2026-12-21"));
        // rb_refund picks a refund as the answer before the feedback is sent to the guest.
        click(a, R.id.rb_refund);
        tap(a, "反馈至房客");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText("520");
        click(dialog.findViewById(R.id.tv_ok));
        await(a::isFinishing);
        assertEquals("22", Json.str(row.getAsJsonObject("order"), "cancel_edit_flag"));
        assertEquals("-520.0", Json.str(row.getAsJsonObject("changeOrder"), "difference_price"));
        // the guest's detail awaits the guest's word on the landlord's amount
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        HotelOrderDetailActivity detail = open(HotelOrderDetailActivity.class, "orderId", "9102");
        await(() -> "请确认退款金额".equals(text(detail, R.id.tv_roomer_action_state)));
        // The guest's screen shows the amount as 520.0, without the minus sign.
        assertEquals("520.0", text(detail, R.id.tv_change_price));
    }
}
