/*
 * Drives the change of paid order 702 across two screens. The room picker gets the order as a
 * Parcelable extra and marks the ticked room. It then hands the order to the submit screen, whose
 * submission is checked against the order's row. The tick must come before the picker's submit,
 * because the passed order is expected to carry that room's select flag.
 */
package com.talnefen.one.android.activity.order.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Changing paid G2 hotel order 702 (room 7021, 2027-03-20 to 03-22): its room is chosen and the change applied for. */
public class AlterOrderTest extends AppTestBase {

    @Before
    public void signInG2() {
        // Runs before each test, so the token is in preferences before any screen opens.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void theChosenRoomsChangeIsAppliedFor() {
        Bundle extras = new Bundle();
        // The order's row loses its id and user_id fields before Gson parses it into the detail
        // model that is passed as the Parcelable extra.
        extras.putParcelable("orderDetail", new Gson().fromJson(Json.without(row("g2_orders", "702"), "id", "user_id"), HotelGuestOrderDetailVO.class));
        AlterOrderSelectRoomActivity select = open(AlterOrderSelectRoomActivity.class, extras);
        assertEquals(1, count(select, R.id.rv_rooms));
        View room = item(select, R.id.rv_rooms, 0);
        assertTrue(shows(room, "林小"));
        assertTrue(shows(room, "2027-03-20至2027-03-22"));
        // This tick is what the check on the passed order depends on: its first room must come
        // back with isSelect true.
        click(room.findViewById(R.id.ib_select));
        click(select, R.id.tv_submit);
        Intent next = next(select);
        assertEquals(SubmitAlterOrderActivity.class.getName(), next.getComponent().getClassName());

        HotelGuestOrderDetailVO passed = next.getParcelableExtra("orderDetail");
        assertTrue(passed.getRooms().get(0).isSelect());

        SubmitAlterOrderActivity submit = open(SubmitAlterOrderActivity.class, next.getExtras());
        assertEquals(1, count(submit, R.id.rv_checkin_people));
        click(submit, R.id.tv_submit_order);
        // Submission is asynchronous, so the test waits for cancel_edit_flag 02 before reading the
        // change record from the same row.
        await(() -> "02".equals(Json.str(row("g2_orders", "702").getAsJsonObject("order"), "cancel_edit_flag")));
        JsonObject change = row("g2_orders", "702").getAsJsonObject("changeOrder");
        assertEquals("00", Json.str(change, "status"));
        assertEquals("0.00", Json.str(change, "origin_total_pay_price"));
    }
}
