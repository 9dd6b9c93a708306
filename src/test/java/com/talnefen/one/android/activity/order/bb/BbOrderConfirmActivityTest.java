/*
 * Books B&B house 0101 for one night from its detail screen as a signed-in guest. openFromTheHouse
 * waits for the house to load, taps the book button and opens the confirm screen from the intent
 * it started. choosePerson hands back one person as the picker's result without opening the
 * picker. orders lists the house's orders made by the test, so each check counts only new
 * bookings. One test places an order; the other is refused for a missing person and then for a
 * malformed mobile number.
 */
package com.talnefen.one.android.activity.order.bb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Booking B&B house 101 (388 a night) for tonight as guest 13800000001, from the house's screen. */
public class BbOrderConfirmActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        // Token, user id and mobile are stored so the confirm screen is signed in and can prefill
        // the contact mobile.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", "1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
    }

    private static BbOrderConfirmActivity openFromTheHouse() {
        RoomInfoActivity room = open(RoomInfoActivity.class, RoomInfoActivity.INTENT_BB_ID, "0101");
        await(() -> "西湖边的小院".equals(text(room, R.id.title)));
        click(room, R.id.tv_lijiyuding);
        // The confirm screen gets exactly the extras the house screen put in its intent.
        return open(BbOrderConfirmActivity.class, next(room).getExtras());
    }

    private static void choosePerson(BbOrderConfirmActivity a) {
        click(a, R.id.ib_add_person);
        Intent pick = next(a);
        AlwaysPersonVO person = new AlwaysPersonVO();
        person.setName("林小");
        person.setCard_type("01");
        person.setCard_id("33010219900501001X");
        ArrayList<AlwaysPersonVO> people = new ArrayList<>();
        people.add(person);
        // The picker's reply is faked with RESULT_OK and a list of one person under
        // "selectPersons".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPersons", people));
    }

    private List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        // Order 704 is already in the store for this house, so it is left out and only orders
        // placed by the test are counted.
        for (JsonObject row : store.table("g2_orders")) if ("0101".equals(Json.str(row.getAsJsonObject("order"), "keys_app_hotel_id")) && !"704".equals(Json.str(row, "id"))) out.add(row);
        return out;
    }

    @Test
    public void aNightForOnePersonIsOrdered() {
        BbOrderConfirmActivity a = openFromTheHouse();
        assertEquals("西湖边的小院", text(a, R.id.tv_room_name));
        assertEquals("13800000001", text(a, R.id.et_phone));
        choosePerson(a);
        // One night at 388 gives 388.0 for one person.
        assertEquals("￥388.0", text(a, R.id.tv_order_price));
        click(a, R.id.ll_confirm_room);
        assertDialogShows("下单成功，请等待管家确认");
        assertEquals(1, orders().size());
        JsonObject order = orders().get(0).getAsJsonObject("order");
        // A new order starts with status "00", and its total is stored with two decimals.
        assertEquals("00", Json.str(order, "status"));
        assertEquals("388.00", Json.str(order, "total_room_price"));
        assertEquals("林小", Json.str(orders().get(0).getAsJsonArray("rooms").get(0).getAsJsonObject()
                .getAsJsonArray("guests").get(0).getAsJsonObject(), "guest_sir_name"));
    }

    @Test
    public void aPersonAndAMobileAreNeeded() {
        BbOrderConfirmActivity a = openFromTheHouse();
        click(a, R.id.ll_confirm_room);
        assertDialogShows("请选择入住人");
        choosePerson(a);
        // "12345" is too short to pass as a mobile number, so the save stops at the mobile prompt.
        type(a, R.id.et_phone, "12345");
        click(a, R.id.ll_confirm_room);
        assertDialogShows("请正确填写联系手机");
        // Neither refused attempt created an order.
        assertEquals(0, orders().size());
    }
}
