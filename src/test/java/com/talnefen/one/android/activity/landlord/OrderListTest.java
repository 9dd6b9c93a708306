/*
 * Tests the order tab of the landlord's main screen. Orders on the landlord's house 101 are listed
 * with their number and a state label. An order on another landlord's house is left out. Tapping
 * an order starts OrderInformationActivity with an init_data extra.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import backend.Json;

import com.google.gson.JsonArray;
import com.talnefen.one.android.activity.LandlordMainActivity;

import org.junit.Test;

public class OrderListTest extends LandlordTestBase {

    /**
     * Seeds a type 00 order of guest 1 with the given id, status, house id in keys_app_hotel_id
     * and house name, and no rooms.
     */
    private void order(String id, String status, String place, String name) {
        store.insert("g2_orders", Json.obj("id", id, "user_id", "1", "order", Json.obj("id", id, "orderno", "G2-" + id, "type", "00",
                "status", status, "name", name, "keys_app_hotel_id", place, "total_room_num", "1", "total_room_price", "776.00",
                "order_date", "2026-12-15 10:00:00"), "rooms", new JsonArray()));
    }

    @Test
    public void ordersOfTheLandlordsHousesAreListedWithTheirState() {
        order("9001", "00", "101", "西湖边的小院");
        order("9002", "91", "101", "西湖边的小院");
        // House 199 belongs to landlord 3, so order 9003 on it must not be listed for the
        // signed-in landlord.
        store.insert("houses", Json.obj("id", "199", "landlord_id", "3", "house_name", "别人的房子", "status", "online"));
        order("9003", "00", "199", "别人的房子");
        LandlordMainActivity a = open(LandlordMainActivity.class);
        // Status 00 shows as 待确认 and 91 as 已拒绝; each label is only checked to appear somewhere in
        // the layout, not on its own order's row.
        await(() -> shows(layout(a), "订单号:G2-9001") && shows(layout(a), "待确认"));
        await(() -> shows(layout(a), "订单号:G2-9002") && shows(layout(a), "已拒绝"));
        assertFalse(shows(layout(a), "订单号:G2-9003"));
        tap(a, "订单号:G2-9001");
        Intent detail = next(a);
        assertEquals(OrderInformationActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getParcelableExtra("init_data"));
    }
}
