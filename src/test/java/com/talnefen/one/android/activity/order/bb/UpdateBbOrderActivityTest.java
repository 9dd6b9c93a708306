/*
 * Changes unpaid B&B order 704 by swapping its guest. The store row is passed through Json.without
 * with the keys id and user_id, parsed by Gson into the parcelable order detail, and handed to the
 * screen as an extra. The test types a mobile, fakes the person picker's reply with one new person
 * and confirms. It then waits until the order status is back at "00" and checks that the first
 * guest is the new person and that the check-in day is unchanged.
 */
package com.talnefen.one.android.activity.order.bb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Changing G2 B&B order 704 (unpaid, 2027-04-01 to 04-03) before it is paid: another person stays. */
public class UpdateBbOrderActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", "1");
    }

    @Test
    public void theChangedOrderWaitsForTheStewardAgain() {
        Bundle extras = new Bundle();
        // The screen reads the order from INTENT_ORDER_DETAIL rather than loading it by id.
        extras.putParcelable(UpdateBbOrderActivity.INTENT_ORDER_DETAIL,
                new Gson().fromJson(Json.without(row("g2_orders", "704"), "id", "user_id"), HotelGuestOrderDetailVO.class));
        UpdateBbOrderActivity a = open(UpdateBbOrderActivity.class, extras);
        await(() -> "西湖边的小院".equals(text(a, R.id.tv_room_name)));
        // The mobile is typed in before confirming.
        type(a, R.id.et_phone, "13800000001");

        click(a, R.id.ib_add_person);
        // The intent from the add-person tap is kept so the faked result below is matched to it.
        Intent pick = next(a);
        AlwaysPersonVO person = new AlwaysPersonVO();
        person.setName("王明");
        person.setCard_type("01");
        person.setCard_id("110101199001010011");
        ArrayList<AlwaysPersonVO> people = new ArrayList<>();
        people.add(person);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPersons", people));
        click(a, R.id.ll_confirm_room);
        // Waiting on the stored status proves the change reached the server; "00" is the status a
        // new order starts with.
        await(() -> "00".equals(Json.str(row("g2_orders", "704").getAsJsonObject("order"), "status")));
        JsonObject room = row("g2_orders", "704").getAsJsonArray("rooms").get(0).getAsJsonObject();
        // The new person is now the room's first guest, while the stored check-in day stays as it
        // was.
        assertEquals("王明", Json.str(room.getAsJsonArray("guests").get(0).getAsJsonObject(), "guest_sir_name"));
        assertEquals("2027-04-01", Json.str(room, "checkin_time"));
    }
}
