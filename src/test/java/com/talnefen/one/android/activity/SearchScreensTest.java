/*
 * Robolectric tests of the guest's search screens, all run with Hangzhou chosen as the city unless
 * a test saves another. The first search screen returns a tapped district to its caller as a typed
 * result, and it lists the houses that match a typed word. The second search screen lists the
 * city's districts, subway lines and business areas in separate blocks. The map search shows
 * houses around its centre as cards, and tapping a card or a list row starts the room screen with
 * the house id "0101".
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.util.CityPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The G2 guest's searches: keywords of the chosen city, typed words, the second search screen and the map. */
public class SearchScreensTest extends AppTestBase {

    @Before
    public void chooseHangzhou() {
        // The city is saved before each test opens its screen, since every screen here reads the
        // saved city when it starts.
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "杭州", "330100");
    }

    @Test
    public void aDistrictOfTheCityIsChosenAsTheSearch() {
        SearchActivity a = open(SearchActivity.class, "key", "");
        await(() -> shows(layout(a), "西湖区"));
        tap(a, "西湖区");
        assertTrue(a.isFinishing());
        // A district tap ends the screen with RESULT_OK and an "INTENT_TYPE" of 3; the default of
        // 0 would show that the type was missing.
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("西湖区", result.getStringExtra("INTENT_VALUE"));
        assertEquals(3, result.getIntExtra("INTENT_TYPE", 0));
    }

    @Test
    public void aTypedWordListsTheMatchingHousesAndOpensOne() {
        SearchActivity a = open(SearchActivity.class, "key", "");
        type(a, R.id.tit_search, "小院");
        await(() -> shows(layout(a), "西湖边的小院"));
        assertFalse(shows(layout(a), "湖滨酒店"));
        tap(a, "西湖边的小院");
        Intent room = next(a);
        assertEquals(RoomInfoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("0101", room.getStringExtra("INTENT_BB_ID"));
    }

    @Test
    public void theSecondSearchListsTheCitysDistricts() {
        // A second city replaces Hangzhou for this test only, so the districts listed come from
        // the code "510100".
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "成都", "510100");
        SearchSecondActivity a = open(SearchSecondActivity.class);
        assertTrue(shows(layout(a), "行政区"));
        tap(a, "锦江区");
        // A district tap adds a fragment under the tag SearchSecondActivity.NEXT, so the test
        // waits for that fragment to appear.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(SearchSecondActivity.NEXT) != null);
    }

    @Test
    public void anAreaTappedOnTheSecondSearchListsTheHousesNamedAfterIt() {
        SearchSecondActivity a = open(SearchSecondActivity.class);
        // "西湖" is looked up only inside the business-area block, so a match elsewhere on the
        // screen cannot be the view that gets clicked.
        click(find(section(a, "商业区"), "西湖"));
        await(() -> shows(layout(a), "西湖边的小院"));
        assertFalse(shows(layout(a), "古城阁楼"));
    }

    @Test
    public void theSecondSearchListsTheCitysLinesUnderSubwayAndItsAreasUnderBusiness() {
        SearchSecondActivity a = open(SearchSecondActivity.class);
        assertTrue(shows(section(a, "地铁站"), "1号线"));
        assertFalse(shows(section(a, "地铁站"), "西湖"));
        assertTrue(shows(section(a, "商业区"), "西湖"));
    }

    /** The block of the second search screen under the label. */
    private static View section(Activity a, String label) {
        // The walk stops at the child of the "search_context" container, which is the whole block
        // holding the label; the label must lie inside that container, or the walk leaves the view
        // tree and the cast fails.
        View v = find(layout(a), label);
        while (((View) v.getParent()).getId() != R.id.search_context) v = (View) v.getParent();
        return v;
    }

    @Test
    public void searchingAroundTheMapCentreShowsTheHousesAsCards() {
        // Location is granted before the map screen opens, so the search around the map centre can
        // start as soon as "find" is clicked.
        grantLocation();
        SearchMapActivity a = open(SearchMapActivity.class);
        click(a, R.id.find);
        await(() -> shows(layout(a), "西湖边的小院"));
        assertTrue(a.findViewById(R.id.ll_viewpager).isShown());
        tap(a, "西湖边的小院");
        Intent room = next(a);
        assertEquals(RoomInfoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("0101", room.getStringExtra("INTENT_BB_ID"));
    }
}
