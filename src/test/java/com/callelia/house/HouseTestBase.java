package com.callelia.house;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callelia.LandlordTestBase;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelRoomActivity;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Opens the landlord's house screens the way the app does and reads what they show. */
public abstract class HouseTestBase extends LandlordTestBase {

    protected static android.os.Bundle location(String id, String type) {
        android.os.Bundle b = new android.os.Bundle();
        b.putSerializable("LOCATION_DATA", new LocationData(id, type));
        return b;
    }

    /** The user allows location, which the map screens ask for before they load. */
    protected static void grantLocation() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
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
        ReleaseHotelRoomActivity a = open(ReleaseHotelRoomActivity.class, extras("HOTEL_ROOM_ID", id));
        await(() -> KeysApplication.getHotelRoom() != null);
        return a;
    }

    protected static void save(Activity a) {
        click(a.findViewById(R.id.right_text));
    }

    /** Flips a switch; its animation ends on the main looper. */
    protected static void toggle(Activity a, int id) {
        ((com.suke.widget.SwitchButton) a.findViewById(id)).toggle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out and returns its i-th row. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getChildAt(i);
    }

    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    protected static void assertDialogShows(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    protected static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    protected static android.content.Intent result(Activity a, int code) {
        org.junit.Assert.assertEquals(code, org.robolectric.Shadows.shadowOf(a).getResultCode());
        return org.robolectric.Shadows.shadowOf(a).getResultIntent();
    }

    /** Taps a row of the list and opens the screen that it starts, with the extras it passes. */
    protected static <T extends Activity> T pick(Activity a, int list, int i, Class<T> next) {
        click(row(a.findViewById(list), i).findViewById(R.id.item_layout));
        return open(next, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getExtras());
    }

    protected static void assertToast(String text) {
        await(() -> text.equals(toast()));
    }

    protected static void assertStarted(Activity a, Class<?> next) {
        android.content.Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(i), i != null && i.getComponent().getClassName().equals(next.getName()));
    }
}
