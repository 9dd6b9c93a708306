/*
 * Covers two check-in person screens for a signed-in user. On the frequent-person list, making one
 * person the default moves the default flag in the store. The picker hands the chosen people back
 * as its result. The picker is built directly from an intent because it needs the SELECT_PERSONS
 * list as a parcelable extra.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class CheckInPersonScreensTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void checkInPersonIsMadeTheDefault() {
        // Inserts a second guest with default_item 0. Making it the default sets its flag to 1 and
        // clears the flag of seeded guest 831, and the list label changes from the set-default
        // text to the default text.
        store.insert("user_guests", Json.obj("user_id", "1", "name", "王五", "card_type", "1", "card_name", "身份证", "card_no", "330102199001011234", "default_item", "0"));
        FreqInfoActivity a = open(FreqInfoActivity.class);
        await(() -> shows(layout(a), "王五"));
        assertEquals("设为默认", ReceiptScreensTest.tag(a, "王五"));
        ReceiptScreensTest.makeDefault(a, "王五");
        await(() -> "1".equals(Json.str(store.find("user_guests", "name", "王五"), "default_item")));
        assertEquals("0", field("user_guests", "831", "default_item"));
        await(() -> "默认".equals(ReceiptScreensTest.tag(a, "王五")));
    }

    @Test
    public void pickedPersonIsHandedBack() {
        // An empty SELECT_PERSONS list means no one is preselected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonForCheckInActivity.class)
                .putParcelableArrayListExtra(SelectPersonForCheckInActivity.SELECT_PERSONS, new ArrayList<AlwaysPersonVO>());
        SelectPersonForCheckInActivity a = Robolectric.buildActivity(SelectPersonForCheckInActivity.class, intent).setup().get();
        assertEquals("选择入住人", text(a, R.id.title));
        await(() -> shows(layout(a), "林小"));
        // The ID number is shown masked: six leading and two trailing characters, with ten stars
        // between, eighteen in all.
        assertEquals("身份证：330102**********1X", text(a, R.id.tv_person_idcard));
        // Ticking the first person and confirming returns RESULT_OK with exactly that one person
        // and their full card number.
        click(item(a, R.id.can_content_view, 0).findViewById(R.id.ib_sele_person));
        click(a, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<AlwaysPersonVO> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra(SelectPersonForCheckInActivity.SELECT_PERSONS);
        assertEquals(1, picked.size());
        assertEquals("33010219900501001X", picked.get(0).getCard_id());
    }
}
