/*
 * openAsLandlord stores the token of landlord 2 before the landlord main screen opens. The center
 * tab is then checked for its unread count, the name the server now holds, the profit entry, and
 * the switch to the guest side through the title popup. The rooms tab is checked for its batch
 * change entry, and two plain screens for their texts.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.MyProfitActivity;
import com.talnefen.one.android.activity.landlord.SeleUpdateRoomActivity;
import com.talnefen.one.android.fragment.LandlordCenterFragment;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The G2 landlord's center and rooms tabs, and the screens that only show what they hold. */
public class LandlordCenterScreensTest extends AppTestBase {

    /**
     * The token must be stored before open, so the screen's first requests go out as landlord 2.
     */
    private LandlordMainActivity openAsLandlord() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-landlord-2");
        return open(LandlordMainActivity.class);
    }

    @Test
    public void theCenterShowsTheUnreadCountAndOpensTheHostingGuide() {
        LandlordMainActivity a = openAsLandlord();
        click(a, R.id.tv_tab_center);
        await(() -> "2".equals(text(a, R.id.tv_message_count)));
        click(a, R.id.collection);
        assertEquals(DaikezhidaoActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(shows(open(DaikezhidaoActivity.class), "待客之道"));
    }

    @Test
    public void theCenterShowsTheNameTheServerNowHolds() {
        // Landlord 2's users row is changed in the store before the screen opens, so the new name
        // can only come from a fresh answer of the server.
        row("users", "2").addProperty("nick_name", "林房东");
        LandlordMainActivity a = openAsLandlord();
        click(a, R.id.tv_tab_center);
        await(() -> "林房东".equals(text(a, R.id.user_name)));
    }

    @Test
    public void theCenterOpensTheProfitAndSwitchesToTheGuestSide() {
        LandlordMainActivity a = openAsLandlord();
        click(a, R.id.tv_tab_center);
        click(a, R.id.profit);
        Intent profit = next(a);
        assertEquals(MyProfitActivity.class.getName(), profit.getComponent().getClassName());
        // The profit screen must be handed a parcelable under INTENT_Profit.
        assertNotNull(profit.getParcelableExtra("INTENT_Profit"));
        // The title is clicked through the center fragment's own view, because another fragment of
        // the same activity may hold a view with the same id; the click opens the side-switch
        // popup.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LandlordCenterFragment) click(f.getView().findViewById(R.id.title));
        // The popup is not in the activity's view tree, so it is read through the application
        // shadow.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_customer));
        assertEquals(MainTabActivity.class.getName(), next(a).getComponent().getClassName());
        // Switching sides starts the guest tabs and must also finish the landlord screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theRoomsTabOpensTheBatchChange() {
        LandlordMainActivity a = openAsLandlord();
        click(a, R.id.tv_tab_room);
        tap(a, "批量修改");
        assertEquals(SeleUpdateRoomActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void theStewardScreenShowsItsTitle() {
        ProfessionalStewardActivity a = open(ProfessionalStewardActivity.class);
        assertTrue(shows(a, "专职管家"));
        assertTrue(shows(a, "联系客服"));
    }

    @Test
    public void theCheckInScreenShowsItsTitle() {
        AttendCheckinMinsuActivity a = open(AttendCheckinMinsuActivity.class);
        assertTrue(shows(a, "办理入住"));
        assertTrue(shows(a, "保存"));
    }
}
