/*
 * As landlord 2 with a phone number stored, checks that the rooms tab's add entry starts the
 * release screen, and that the release screen's homestay choice starts the add-room screen. The
 * release screen is opened directly, not from the started intent, so only the target class of each
 * intent is checked.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LandlordMainActivityTest extends AppTestBase {

    @Test
    public void roomsTabOpensReleaseAHouseAndItsKinds() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-landlord-2");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000002");
        LandlordMainActivity a = open(LandlordMainActivity.class);
        click(a, R.id.tv_tab_room);
        tap(a, "增加新房源");
        assertEquals(ReleaseHouseActivity.class.getName(), next(a).getComponent().getClassName());
        ReleaseHouseActivity release = open(ReleaseHouseActivity.class);
        click(release, R.id.release_ms);
        assertEquals(AddMinsuRoomActivity.class.getName(), next(release).getComponent().getClassName());
    }
}
