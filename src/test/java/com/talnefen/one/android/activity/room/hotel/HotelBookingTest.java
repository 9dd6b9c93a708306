/*
 * Walks the hotel booking path. The hotel screen lists its rooms and opens the first, the room
 * screen leads to the order confirmation, and the order is submitted once a guest is picked. Two
 * private helpers chain these steps, each returning the intent or screen the next step needs. A
 * separate test taps the hotel's favourite twice. The token, user id and phone are stored before
 * every test.
 */
package com.talnefen.one.android.activity.room.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.hotel.HotelOrderConfirmActivity;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** G2's hotel 0201 (湖滨酒店) with its room 0301 (湖景大床房, 520 a night), booked by guest 13800000001. */
public class HotelBookingTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", "1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
    }

    @Test
    public void aSecondTapOnTheHeartTakesTheHotelOutOfTheFavourites() {
        HotelDetailActivity hotel = open(HotelDetailActivity.class, HotelDetailActivity.INTENT_HOTEL_ID, "0201");
        await(() -> "湖滨酒店".equals(text(hotel, R.id.title)));
        // The starting favourite count is kept, so the test holds whatever count user 1 begins
        // with.
        int before = store.where("favorites", "user_id", "1").size();
        click(hotel, R.id.cb_favourite);
        // The toast is awaited so the first request has finished before counting. The second tap
        // must bring the count back to the starting value.
        await(() -> "操作成功".equals(toast()));
        assertEquals(before + 1, store.where("favorites", "user_id", "1").size());
        click(hotel, R.id.cb_favourite);
        await(() -> store.where("favorites", "user_id", "1").size() == before);
    }

    private static Intent openTheHotelAndItsFirstRoom() {
        HotelDetailActivity hotel = open(HotelDetailActivity.class, HotelDetailActivity.INTENT_HOTEL_ID, "0201");
        await(() -> "湖滨酒店".equals(text(hotel, R.id.title)));
        assertTrue(shows(hotel, "湖滨路 3 号"));
        ListView rooms = hotel.findViewById(R.id.ilv_room);
        assertEquals(2, rooms.getAdapter().getCount());
        // Position 0 is room 0301, the id passed on to the room screen.
        rooms.performItemClick(null, 0, 0);
        Intent roomIntent = next(hotel);
        assertEquals(HotelRoomDetailActivity.class.getName(), roomIntent.getComponent().getClassName());
        assertEquals("0301", roomIntent.getStringExtra("INTENT_HOTEL_ROOM_ID"));
        return roomIntent;
    }

    private static HotelOrderConfirmActivity openTheRoomOrder() {
        HotelRoomDetailActivity room = open(HotelRoomDetailActivity.class, openTheHotelAndItsFirstRoom().getExtras());
        // The room screen must not finish at once. The message names the extra it needs from the
        // hotel screen.
        assertFalse("the room screen gets the hotel (INTENT_HOTEL_DETAIL)", room.isFinishing());
        await(() -> shows(room, "湖景大床房"));
        click(room, R.id.tv_reserve);
        Intent order = next(room);
        assertEquals(HotelOrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        return open(HotelOrderConfirmActivity.class, order.getExtras());
    }

    @Test
    public void theHotelShowsItsRoomsAndOpensOne() {
        openTheHotelAndItsFirstRoom();
    }

    @Test
    public void aRoomIsOrderedForOnePerson() {
        HotelOrderConfirmActivity a = openTheRoomOrder();
        assertEquals("湖滨酒店", text(a, R.id.tv_hotel_name));
        click(a, R.id.tv_submit_order);
        // Submitting with no guest chosen is refused with a dialog.
        assertDialogShows("请选择入住人");

        click(a, R.id.iv_add_person);
        Intent pick = next(a);
        AlwaysPersonVO person = new AlwaysPersonVO();
        person.setName("林小");
        person.setCard_type("01");
        person.setCard_id("33010219900501001X");
        ArrayList<AlwaysPersonVO> people = new ArrayList<>();
        people.add(person);
        // The picker's result is delivered directly: a one-person list under selectPersons.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPersons", people));
        click(a, R.id.tv_submit_order);
        assertDialogShows("下单成功，请等待管家确认");
        // The new order is taken as the last row of g2_orders: type 01, 520.00 for one night of
        // room 0301.
        JsonObject order = store.table("g2_orders").get(store.table("g2_orders").size() - 1);
        assertEquals("01", Json.str(order.getAsJsonObject("order"), "type"));
        assertEquals("520.00", Json.str(order.getAsJsonObject("order"), "total_room_price"));
        assertEquals("0301", Json.str(order.getAsJsonArray("rooms").get(0).getAsJsonObject(), "keys_app_room_id"));
    }
}
