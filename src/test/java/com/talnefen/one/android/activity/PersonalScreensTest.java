/*
 * Robolectric tests of the signed-in guest's personal screens, with each screen's result checked
 * against the test base's store or the laid-out views. They cover saving an ID card number, the
 * collection and track lists, keyword searches for houses and for orders, and the all-orders list
 * with its title chooser. The @Before step signs in the same guest for every test, so store row
 * "1" of "users" is the account that each screen reads and writes.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PersonalScreensTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        // The card type stored here is the value that the ID card test later expects to find saved
        // as "card_type", so changing one means changing both.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_CARD_TYPE", "00");
    }

    @Test
    public void idCardIsCheckedAndSaved() {
        MineInfo_IdCardActivity a = open(MineInfo_IdCardActivity.class);
        // "123" is too short to be an ID number, so the first save must stop at the dialog and
        // leave the user row untouched.
        type(a, R.id.et_card_num, "123");
        click(a, R.id.tv_right);
        assertDialogShows("请填写正确的身份证证件号");
        type(a, R.id.et_card_num, "330102199001011234");
        click(a, R.id.tv_right);
        // The save goes to the store after the click, so the test waits for the number to appear
        // on user "1" rather than reading it at once.
        await(() -> "330102199001011234".equals(Json.str(store.find("users", "id", "1"), "card_no")));
        assertEquals("00", Json.str(store.find("users", "id", "1"), "card_type"));
    }

    @Test
    public void collectionListsTheKeptHouses() {
        MyCollectionActivity a = open(MyCollectionActivity.class);
        await(() -> shows(layout(a), "西湖边的小院"));
        assertEquals("龙井路 12 号", text(a, R.id.tv_location));
    }

    @Test
    public void keywordSearchInTheChosenCityListsTheMatchingHouses() {
        // The search runs in the saved city, so the city code is stored before the screen opens.
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "杭州", "330100");
        Bundle extras = new Bundle();
        // These extras open the screen straight into a keyword search for "小院" without anything
        // being typed.
        extras.putInt("INTENT_TYPE", 2002);
        extras.putInt("INTENT_SEARCH_TYPE", 4);
        extras.putString("INTENT_VALUE", "小院");
        SearchHousingActivity a = open(SearchHousingActivity.class, extras);
        await(() -> shows(layout(a), "西湖边的小院"));
        // The hotel is seeded in the same city, so its absence shows that the keyword filtered the
        // results and that this was not simply an empty city.
        assertFalse(shows(layout(a), "湖滨酒店"));
    }
    @Test
    public void tracksListTheStayedHotel() {
        MyTrackActivity a = open(MyTrackActivity.class);
        await(() -> shows(layout(a), "我在湖滨酒店度过了愉快的1天"));
        assertEquals("我通过KEY行走了", text(a, R.id.tv_msg));
    }

    @Test
    public void orderSearchListsTheMatchingOrders() {
        OrderSearchActivity a = open(OrderSearchActivity.class);
        type(a, R.id.tit_search, "小院");
        // The search field has no button, so an ENTER key-down is dispatched to it to fire the
        // search.
        a.findViewById(R.id.tit_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> count(a, R.id.can_content_view) == 1);
        assertTrue(shows(layout(a), "西湖边的小院"));
        assertFalse(shows(layout(a), "湖滨酒店"));
    }

    @Test
    public void allOrdersAreListedAndTheTitleOpensAndShutsTheChooser() {
        OrderInfoAllActivity a = open(OrderInfoAllActivity.class);
        await(() -> count(a, R.id.can_content_view) == 4);
        assertTrue(shows(layout(a), "待入住"));
        assertTrue(shows(layout(a), "待评价"));
        assertTrue(shows(layout(a), "湖滨酒店"));
        // The same title view toggles the chooser: the first click shows "zindex_choose" and the
        // second hides it again.
        click(a, R.id.tv_title);
        assertTrue(a.findViewById(R.id.zindex_choose).isShown());
        click(a, R.id.tv_title);
        assertFalse(a.findViewById(R.id.zindex_choose).isShown());
    }
}
