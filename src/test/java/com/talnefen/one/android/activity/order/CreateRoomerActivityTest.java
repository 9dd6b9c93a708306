/*
 * Adds a check-in person to order room 7011 through its form and checks the room's guest list in
 * the store. A passport entry with a name and number becomes the second guest. A missing name, or
 * a card number of only a space, stops the save with a dialog and leaves the one existing guest.
 * guests reads the first room of order 701, which starts with one guest.
 */
package com.talnefen.one.android.activity.order;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Adding a check-in person to room 7011 of G2 order 701 of guest 13800000001. */
public class CreateRoomerActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    private JsonArray guests() {
        return row("g2_orders", "701").getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("guests");
    }

    @Test
    public void aPassportHolderIsAddedToTheRoom() {
        CreateRoomerActivity a = open(CreateRoomerActivity.class, "INTENT_KEY_APP_ORDER_ROOM_ID", "7011");
        // This control selects the passport card type before the name and number are typed.
        click(a, R.id.checkinfo_hz);
        type(a, R.id.et_checkin_name, "王明");
        type(a, R.id.et_card_number, "E12345678");
        click(a, R.id.tv_right);
        // The success dialog appears before the store is read, and the new guest is appended after
        // the existing one.
        assertDialogShows("添加成功");
        assertEquals(2, guests().size());
        JsonObject added = guests().get(1).getAsJsonObject();
        assertEquals("王明", Json.str(added, "guest_given_name"));
        assertEquals("E12345678", Json.str(added, "guest_id_card"));
    }

    @Test
    public void aNameAndACardNumberAreNeeded() {
        CreateRoomerActivity a = open(CreateRoomerActivity.class, "INTENT_KEY_APP_ORDER_ROOM_ID", "7011");
        type(a, R.id.et_card_number, "E12345678");
        click(a, R.id.tv_right);
        assertDialogShows("姓名不能为空");
        type(a, R.id.et_checkin_name, "王明");
        // A single space is refused like an empty field, so blank text counts as missing.
        type(a, R.id.et_card_number, " ");
        click(a, R.id.tv_right);
        assertDialogShows("证件号码不能为空");
        // Neither refused save added a guest.
        assertEquals(1, guests().size());
    }
}
