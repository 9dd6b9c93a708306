package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HouseDetailActivityTest extends NewsTestBase {

    /** A house opened from a list shows its name and address; booking it signed out leads to login and makes no order. */
    @Test
    public void showsHouseAndBookingNeedsLogin() {
        HouseDetailActivity a = open(HouseDetailActivity.class, "hotelId", "101", "hotelType", "民宿");
        await(() -> shows(layout(a), "西湖边的小院") && shows(a, "龙井路 12 号"));
        int orders = store.table("orders").size();
        click(a, R.id.hd_buy);
        Intent next = next(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders, store.table("orders").size());
    }

    /** Booking signed in orders tonight's stay without a coupon and opens the order's pre-order screen. */
    @Test
    public void bookingOrdersTonightWithoutCoupon() {
        signInG1("1");
        HouseDetailActivity a = open(HouseDetailActivity.class, "hotelId", "101", "hotelType", "民宿");
        await(() -> shows(layout(a), "西湖边的小院"));
        click(a, R.id.hd_buy);
        Intent next = next(a);
        assertEquals(HotelPreOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = row("orders", next.getStringExtra("OrderId"));
        assertEquals("101", backend.Json.str(order, "house_id"));
        assertEquals(LocalDate.now().toString(), backend.Json.str(order, "check_in_date"));
        assertFalse(order.has("g1_coupon_id") && !order.get("g1_coupon_id").isJsonNull());
    }

    /** The room count stops at one on the minus button, and the count shown is the count ordered. */
    @Test
    public void theRoomCountShownIsAtLeastOneAndIsOrdered() {
        signInG1("1");
        HouseDetailActivity a = open(HouseDetailActivity.class, "hotelId", "101", "hotelType", "民宿");
        await(() -> shows(layout(a), "西湖边的小院"));
        click(a, R.id.hd_plus);
        assertEquals("1", text(a, R.id.hd_num));
        click(a, R.id.hd_add);
        assertEquals("2", text(a, R.id.hd_num));
        click(a, R.id.hd_buy);
        JsonObject order = row("orders", next(a).getStringExtra("OrderId"));
        assertEquals("2", backend.Json.str(order, "g1_room_num"));
    }
}
