package com.callelia.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.AppTestBase;

import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelRoomActivity;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The landlord's house screens: the house shared by the release screen with its editors, save, switches, results. */
public abstract class HouseTestBase extends AppTestBase {
    protected HouseTestBase() {
        super("2");
    }

    protected static Bundle location(String id, String type) {
        Bundle b = new Bundle();
        b.putSerializable("LOCATION_DATA", new LocationData(id, type));
        return b;
    }

    /** The release screen loads the house and shares it with its editors, as in the app. */
    protected static ReleaseBnbActivity loadBnb(String id) {
        ReleaseBnbActivity a = open(ReleaseBnbActivity.class, location(id, "BNB"));
        await(() -> KeysApplication.getBnbHouse() != null);
        return a;
    }

    protected static ReleaseHotelActivity loadHotel(String id) {
        ReleaseHotelActivity a = open(ReleaseHotelActivity.class, location(id, "HOTEL"));
        await(() -> KeysApplication.getHotel() != null);
        return a;
    }

    protected static ReleaseHotelRoomActivity loadRoom(String id) {
        ReleaseHotelRoomActivity a = open(ReleaseHotelRoomActivity.class, "HOTEL_ROOM_ID", id);
        await(() -> KeysApplication.getHotelRoom() != null);
        return a;
    }

    protected static void save(Activity a) {
        click(a, R.id.right_text);
    }

    /** Flips a switch; its animation ends on the main looper. */
    protected static void toggle(Activity a, int id) {
        ((com.suke.widget.SwitchButton) a.findViewById(id)).toggle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static Intent result(Activity a, int code) {
        assertEquals(code, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    /** Taps a row of the list and opens the screen that it starts, with the extras it passes. */
    protected static <T extends Activity> T pick(Activity a, int list, int i, Class<T> next) {
        click(item(a, list, i).findViewById(R.id.item_layout));
        return open(next, next(a).getExtras());
    }

    protected static void assertToast(String text) {
        await(() -> text.equals(toast()));
    }

    protected static void assertStarted(Activity a, Class<?> next) {
        assertEquals(next.getName(), next(a).getComponent().getClassName());
    }
}
