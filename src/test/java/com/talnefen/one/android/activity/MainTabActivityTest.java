/*
 * Builds the guest main tabs twice. The first build carries a redirect to the order list; the
 * order screen must be started with the flag passed through and the personal-center tab selected.
 * The second build has Hangzhou saved as the city; the home tab must list the city's subject and
 * open a house, and its list must still show after a pause and resume.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.fragment.IndexFragment;
import com.talnefen.one.android.fragment.PersonalcenterFragment;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The guest's main tabs, and the way back to the order list after an order was made or paid. */
public class MainTabActivityTest extends AppTestBase {

    @Test
    public void tabsShowTheirScreensAndAnOrderRedirectOpensTheOrderList() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        Intent redirect = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("redirectFlag", "orderList").putExtra("flag", 1);
        // With redirectFlag orderList, building the tabs alone starts the order list and passes
        // flag 1 through unchanged.
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, redirect).setup().get();
        Intent orders = next(a);
        assertEquals(OrderInfoActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("flag", 0));
        // The fragment list holds the home fragment first and the personal center second, with the
        // personal-center tab marked selected after the redirect.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof IndexFragment);
        assertTrue(a.findViewById(R.id.tv_tab_personal_center).isSelected());
        assertTrue(a.getSupportFragmentManager().getFragments().get(1) instanceof PersonalcenterFragment);

        click(a, R.id.tv_tab_index);
        assertTrue(a.findViewById(R.id.tv_tab_index).isSelected());
    }

    @Test
    public void theHomeTabListsTheCitysSubjectsAndOpensAHouseThenResumes() {
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "杭州", "330100");
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity a = tabs.get();
        await(() -> shows(layout(a), "西湖边的好住处"));
        tap(a, "西湖边的小院");
        Intent room = next(a);
        assertEquals(RoomInfoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("0101", room.getStringExtra("INTENT_BB_ID"));
        // back from the house while the location request is still unanswered
        tabs.pause().resume();
        // The subject list must survive the resume, although the location request made on resume
        // is still unanswered.
        assertTrue(shows(layout(a), "西湖边的好住处"));
    }
}
