/*
 * Drives the house tab of the landlord main screen as user 2 against the seeded backend: the
 * online list holds five houses and the offline list three, row actions change a house's stored
 * status or show a reject reason in a dialog, both lists come back after the activity is
 * recreated, and the upload button sends a landlord through the verification checks first. Each
 * test waits on the adapter count or the store, because answers arrive on the main looper.
 */
package com.callelia.house.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.callelia.common.activity.LandlordMainActivity;
import com.callelia.common.activity.VerifyLandlordMessageActivity;
import com.callelia.house.HouseTestBase;
import com.callelia.house.upload.common.activity.ReleaseHouseActivity;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandlordHouseListTest extends HouseTestBase {

    /**
     * Clicks the text of the i-th action in a row's action container; the tests use index 0, which
     * takes an online house offline or shows a rejected house's reason.
     */
    static void action(View row, int i) {
        click(((ViewGroup) row.findViewById(R.id.action_container)).getChildAt(i).findViewById(R.id.text));
    }

    @Test
    public void onlineTabListsHousesAndTakesOneOffline() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        click(main.findViewById(R.id.house));
        RecyclerView online = main.findViewById(R.id.house_recycler_view);
        await(() -> online.getAdapter().getItemCount() == 5);
        View first = item(online, 0);
        assertTrue(shows(first, "西湖边的小院") && shows(first, "已上线"));
        action(first, 0);
        // The first action on the first online row must set house 101's stored status to offline.
        await(() -> "offline".equals(field("houses", "101", "status")));
    }

    @Test
    public void offlineTabShowsTheRejectReason() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        click(main.findViewById(R.id.house));
        click(main.findViewById(R.id.house_offline_tab));
        // The offline tab's grandparent holds the house tab's own view pager; its second child is
        // the offline page, so that list is reached through the pager rather than by an
        // activity-wide id lookup, which returns the online list.
        ViewGroup houseTab = (ViewGroup) main.findViewById(R.id.house_offline_tab).getParent().getParent();
        RecyclerView offline = ((ViewGroup) houseTab.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.house_recycler_view);
        await(() -> offline.getAdapter().getItemCount() == 3);
        // Position 1 of the offline list is the rejected house; its first action opens a dialog
        // holding the stored reject reason.
        View rejected = item(offline, 1);
        assertTrue(shows(rejected, "审核未通过"));
        action(rejected, 0);
        assertDialogShows("图片不清晰");
    }

    /** Rotated, the main screen comes back with the online and offline lists in their tabs. */
    @Test
    public void houseTabsListTheSameHousesWhenRecreated() {
        // Built through a controller instead of open so that recreate can be called on it, as on
        // rotation.
        ActivityController<LandlordMainActivity> c = Robolectric.buildActivity(LandlordMainActivity.class).setup();
        click(c.get().findViewById(R.id.house));
        await(() -> ((RecyclerView) c.get().findViewById(R.id.house_recycler_view)).getAdapter().getItemCount() == 5);
        // recreate builds a new activity instance, so the tabs are clicked again on the new one
        // before its lists are read.
        LandlordMainActivity main = c.recreate().get();
        click(main.findViewById(R.id.house));
        click(main.findViewById(R.id.house_offline_tab));
        ViewGroup pager = ((View) main.findViewById(R.id.house_offline_tab).getParent().getParent()).findViewById(R.id.view_pager);
        // Page 0 of the pager is the online list and page 1 the offline list.
        RecyclerView online = pager.getChildAt(0).findViewById(R.id.house_recycler_view);
        RecyclerView offline = pager.getChildAt(1).findViewById(R.id.house_recycler_view);
        await(() -> online.getAdapter().getItemCount() == 5 && offline.getAdapter().getItemCount() == 3);
        assertTrue(shows(item(offline, 1), "审核未通过"));
    }

    @Test
    public void uploadSendsAnUnverifiedLandlordToTheChecksFirst() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        click(main, R.id.house);
        // right_text in the house tab's header is the upload button.
        click(((View) main.findViewById(R.id.house_offline_tab).getParent().getParent()).findViewById(R.id.right_text));
        assertStarted(main, VerifyLandlordMessageActivity.class);
        // Opened directly because the started intent carries no extras the screen needs.
        VerifyLandlordMessageActivity verify = open(VerifyLandlordMessageActivity.class);
        assertTrue(verify.findViewById(R.id.verify_identification_checkbox).isShown() && verify.findViewById(R.id.add_name_arrow).isShown());
        click(verify, R.id.publish_house);
        // The seed user lacks a check, so publishing starts nothing.
        assertNull(shadowOf(verify).getNextStartedActivity());
        // With an avatar added to user 2's stored row and the user signed in again, the cached
        // user is refreshed and the fresh verification screen lets publishing start the release
        // screen.
        row("users", "2").addProperty("avatar", "avatar-2.jpg");
        signIn("2");
        VerifyLandlordMessageActivity done = open(VerifyLandlordMessageActivity.class);
        assertTrue(done.findViewById(R.id.add_name_checkbox).isShown());
        click(done, R.id.publish_house);
        assertStarted(done, ReleaseHouseActivity.class);
    }
}
