/*
 * Checks a signed-in guest's city screens. These are the destinations tab leading to a hot city's
 * house list, saving a house there as a favorite, choosing a city by search on two screens, and
 * the city count on the tracks screen. Where an activity's answer must reach its caller, the test
 * delivers it with receiveResult. The favorite is checked in the store's rows, and the chosen city
 * code through CityPreferenceUtil.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.WhereToGoFragment;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The G2 guest's cities: the destinations tab and a hot city's houses, choosing the city, the cities of the tracks. */
public class CityScreensTest extends AppTestBase {

    @Before
    public void signInG2() {
        // The token makes the requests run as user 1, whose favorites row is checked below.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void aHotCityChosenListsItsHouses() {
        MainTabActivity tabs = open(MainTabActivity.class);
        click(tabs, R.id.tv_tab_where_to_go);
        RecyclerView cities = whereToGo(tabs).findViewById(R.id.can_content_view);
        // The destinations tab lists two cities. Tapping the first starts the hot city list with
        // code 330100 in the INTENT extra, and that list shows two houses but not 古城阁楼.
        await(() -> cities.getAdapter().getItemCount() == 2);
        click(item(cities, 0));
        Intent chosen = next(tabs);
        assertEquals(HotCityListActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("330100", chosen.getStringExtra("INTENT"));

        HotCityListActivity a = open(HotCityListActivity.class, chosen.getExtras());
        await(() -> shows(layout(a), "西湖边的小院") && shows(layout(a), "湖滨酒店"));
        assertFalse(shows(layout(a), "古城阁楼"));
    }

    @Test
    public void aHotCitysHouseIsKeptWithTheHeart() {
        HotCityListActivity a = open(HotCityListActivity.class, "INTENT", "330100");
        await(() -> shows(layout(a), "湖滨酒店"));
        // The heart button is found beside the house title through the title's parent. Tapping it
        // adds a favorites row for house 201 owned by user 1.
        click(((View) find(layout(a), "湖滨酒店").getParent()).findViewById(R.id.ib_collect));
        await(() -> row("favorites", "house_id", "201") != null);
        assertEquals("1", Json.str(row("favorites", "house_id", "201"), "user_id"));
    }

    /**
     * Returns the view of the WhereToGoFragment among the tab activity's fragments, or null if
     * there is none.
     */
    private static View whereToGo(MainTabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof WhereToGoFragment) return f.getView();
        return null;
    }

    @Test
    public void aCityFoundByNameIsChosenAndKept() {
        ChooseCityActivity a = open(ChooseCityActivity.class);
        ListView list = a.findViewById(R.id.listview);
        // Two cities load, and typing one character narrows the list to one. Confirming the dialog
        // after tapping that city finishes with its code as INTENT_ID and stores the same code in
        // the city preference.
        await(() -> list.getAdapter().getCount() == 2);
        type(a, R.id.et_city_search, "丽");
        assertEquals(1, list.getAdapter().getCount());
        tap(a, "丽江");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertEquals("530700", shadowOf(a).getResultIntent().getStringExtra("INTENT_ID"));
        assertEquals("530700", CityPreferenceUtil.getCityCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aCityTypedOnTheHomeTabsCityScreenBecomesTheHomeCity() {
        MainTabActivity home = open(MainTabActivity.class);
        // The home city name opens the index screen, and choosing the first search result finishes
        // it. Its result is passed back by hand through receiveResult so the home tab updates its
        // city name.
        click(home, R.id.tv_city_name);
        Intent choose = next(home);
        assertEquals(ChooseCityIndexActivity.class.getName(), choose.getComponent().getClassName());
        ChooseCityIndexActivity a = open(ChooseCityIndexActivity.class, choose.getExtras());
        type(a, R.id.search_city, "丽");
        click(item(a, R.id.city_search_recyclerview, 0).findViewById(R.id.text));
        assertTrue(a.isFinishing());
        shadowOf(home).receiveResult(choose, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("丽江", text(home, R.id.tv_city_name));
        assertEquals("530700", CityPreferenceUtil.getCityCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void tracksCountTheCityOfTheStayedHotel() {
        MyTrackActivity a = open(MyTrackActivity.class);
        // Once the stayed hotel's track shows, the count in tv_num_country reads 1.
        await(() -> shows(layout(a), "我在湖滨酒店度过了愉快的"));
        assertEquals("1", text(a, R.id.tv_num_country));
    }
}
