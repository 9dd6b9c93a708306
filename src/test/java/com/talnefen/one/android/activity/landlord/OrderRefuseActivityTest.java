package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import backend.Json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;

import org.junit.Test;

public class OrderRefuseActivityTest extends LandlordTestBase {

    /** A guest's B&B order on the landlord's house 101, in the given status. */
    private JsonObject order(String status) {
        JsonObject order = Json.obj("id", "9001", "user_id", "1", "type", "00", "status", status, "name", "西湖边的小院",
                "keys_app_hotel_id", "101", "total_room_price", "776.00", "total_pay_price", "776.00", "order_date", "2026-12-15 10:00:00");
        return store.insert("g2_orders", Json.obj("id", "9001", "user_id", "1", "order", order, "rooms", new com.google.gson.JsonArray()));
    }

    private OrderRefuseActivity openFor(JsonObject row) {
        Bundle extras = new Bundle();
        extras.putParcelable("HOTEL_VO", new Gson().fromJson(Json.obj("order", row.get("order")), HotelGuestOrderDetailVO.class));
        return open(OrderRefuseActivity.class, extras);
    }

    @Test
    public void refusedOrderKeepsTheReason() {
        JsonObject row = order("00");
        OrderRefuseActivity a = openFor(row);
        click(a, R.id.tv_zy);
        click(a, R.id.bt_submit);
        await(a::isFinishing);
        assertEquals("91", Json.str(row.getAsJsonObject("order"), "status"));
        assertEquals("房东自用", Json.str(row.getAsJsonObject("order"), "reject_reason"));
    }

    @Test
    public void anOrderAlreadyConfirmedCannotBeRefused() {
        JsonObject row = order("01");
        OrderRefuseActivity a = openFor(row);
        click(a, R.id.bt_submit);
        await(() -> "该订单已处理".equals(toast()));
        assertEquals("01", Json.str(row.getAsJsonObject("order"), "status"));
    }
}
