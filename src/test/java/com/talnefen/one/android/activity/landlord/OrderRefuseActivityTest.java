/*
 * Drives the landlord's refuse-order screen on order 701 and checks both the stored status and
 * what the guest then sees. order sets the status inside the row's nested order object, and the
 * tests later read the status back from that same row. openFor turns the order object into the
 * parcelable the screen reads under HOTEL_VO. The first test switches the saved token to the
 * guest's before opening the detail screen, so that screen loads as the guest.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import backend.Json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderRefuseActivityTest extends LandlordTestBase {

    /** Guest 13800000001's order 701 on the landlord's hotel 201, put in the given status. */
    private JsonObject order(String status) {
        JsonObject row = store.find("g2_orders", "id", "701");
        row.getAsJsonObject("order").addProperty("status", status);
        return row;
    }

    private OrderRefuseActivity openFor(JsonObject row) {
        Bundle extras = new Bundle();
        // Json.obj wraps the order under the key "order" so that Gson fills the matching field of
        // the VO.
        extras.putParcelable("HOTEL_VO", new Gson().fromJson(Json.obj("order", row.get("order")), HotelGuestOrderDetailVO.class));
        return open(OrderRefuseActivity.class, extras);
    }

    @Test
    public void refusedOrderKeepsTheReason() {
        JsonObject row = order("00");
        OrderRefuseActivity a = openFor(row);
        // Picks the refuse reason; the detail screen's text checked at the end must carry the same
        // reason.
        click(a, R.id.tv_zy);
        click(a, R.id.bt_submit);
        // Submission completes asynchronously, so waiting for the screen to finish makes sure
        // status 91 is stored before the assertion.
        await(a::isFinishing);
        assertEquals("91", Json.str(row.getAsJsonObject("order"), "status"));
        // the guest sees why
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        HotelOrderDetailActivity detail = open(HotelOrderDetailActivity.class, "orderId", "701");
        await(() -> "拒绝原因:房东自用".equals(text(detail, R.id.tv_roomer_action_state)));
    }

    @Test
    public void anOrderAlreadyConfirmedCannotBeRefused() {
        JsonObject row = order("01");
        OrderRefuseActivity a = openFor(row);
        // No reason is picked here; the refusal is turned down with a toast saying the order is
        // handled, and status 01 must be left untouched.
        click(a, R.id.bt_submit);
        await(() -> "该订单已处理".equals(toast()));
        assertEquals("01", Json.str(row.getAsJsonObject("order"), "status"));
    }
}
