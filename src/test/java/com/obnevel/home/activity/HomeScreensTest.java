/*
 * Covers the guest's home screens, each loaded from the houses in store: hot-city lists, B&B and
 * hotel detail, house search and its index, reviews, date choice and city choice. Screens fed by a
 * parcel extra are built with Robolectric directly; the others go through open with extra pairs.
 * Each test waits for the loaded list or text, acts on a row or button, then checks the next
 * intent, the result code, a store table or values kept by KeysApplication.
 */
package com.obnevel.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import backend.AppTestBase;
import com.talnefen.http.response.GetHotCityListResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends AppTestBase {

    @Test
    public void hotCityHouseListLoadsCityHousesAndOpensBnbDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotCityHouseListActivity.class);
        // The city extra is parsed from JSON into GetHotCityListResponse, carrying city id 330100.
        intent.putExtra("city", new Gson().fromJson("{\"id\":\"330100\",\"city_name\":\"杭州\"}", GetHotCityListResponse.class));
        HotCityHouseListActivity a = Robolectric.buildActivity(HotCityHouseListActivity.class, intent).setup().get();
        await(() -> count(a, R.id.recycler_view) == 2);
        // The first of the two houses is house 101, so clicking it must hand that id to the B&B
        // detail.
        item(a, R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        Intent next = next(a);
        assertEquals(BnbDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("house_id"));
    }

    @Test
    public void bnbDetailShowsHouseAndFavoriteIsCancelled() {
        // Location is granted here; the next test covers the denied case.
        grantLocation();
        signIn("1");
        BnbDetailActivity a = open(BnbDetailActivity.class, "house_id", "101");
        await(() -> "西湖边的小院".equals(text(a, R.id.name)));
        click(a, R.id.house_message_layout);
        assertEquals("2室1厅1卫1厨", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.house_message)).getText().toString());
        click(a, R.id.favorite);
        // The click cancels the favorite, so user 1 ends with no favorite rows.
        await(() -> store.where("favorites", "user_id", "1").size() == 0);
    }

    @Test
    public void bnbDetailLoadsWhenLocationIsDenied() {
        signIn("1");
        BnbDetailActivity a = open(BnbDetailActivity.class, "house_id", "101");
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // 2000 is the request code the screen asks with; answering it with both permissions denied
        // must still let the house load.
        assertEquals(2000, asked.requestCode);
        a.onRequestPermissionsResult(2000, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        await(() -> "西湖边的小院".equals(text(a, R.id.name)));
    }

    @Test
    public void bnbDetailSharesHouseWithoutPhotos() {
        grantLocation();
        BnbDetailActivity a = open(BnbDetailActivity.class, "house_id", "102");
        await(() -> "古城阁楼".equals(text(a, R.id.name)));
        // House 102 has no photos, and sharing it must leave the screen open.
        click(a, R.id.share);
        assertFalse(a.isFinishing());
    }

    @Test
    public void hotelDetailListsRoomsAndOpensRoomDetail() {
        grantLocation();
        signIn("1");
        HotelDetailActivity hotel = open(HotelDetailActivity.class, "house_id", "201");
        await(() -> "湖滨酒店".equals(text(hotel, R.id.name)));
        // Hotel 201 lists two rooms, and booking the first hands room 301 on.
        assertEquals(2, count(hotel, R.id.room_info_recyclerview));
        item(hotel, R.id.room_info_recyclerview, 0).findViewById(R.id.booking).performClick();
        Intent next = next(hotel);
        assertEquals("301", next.getStringExtra("room_id"));
        HotelRoomDetailActivity room = Robolectric.buildActivity(HotelRoomDetailActivity.class, next).setup().get();
        await(() -> "湖景大床房".equals(text(room, R.id.name)));
    }

    @Test
    public void searchHouseListsCityHouses() {
        KeysApplication.writeCityData("330100", "杭州");
        // An empty search type and value list every house of city 330100, three of them.
        SearchHouseActivity a = open(SearchHouseActivity.class, "search_type", "", "search_value", "");
        await(() -> count(a, R.id.house_recycler_view) == 3);
    }

    @Test
    public void searchIndexGuidesAndReturnsDistrict() {
        KeysApplication.writeCityData("330100", "杭州");
        SearchIndexActivity a = open(SearchIndexActivity.class, "key", "");
        type(a, R.id.search, "西湖");
        await(() -> count(a, R.id.search_recycler_view) > 0);
        // Row 1 of the guide is a district; picking it closes the screen with result 9000 and
        // search_type district.
        item(a, R.id.search_recycler_view, 1).findViewById(R.id.item_layout).performClick();
        await(a::isFinishing);
        assertEquals(9000, shadowOf(a).getResultCode());
        assertEquals("district", shadowOf(a).getResultIntent().getStringExtra("search_type"));
    }

    @Test
    public void commentListShowsHouseReviews() {
        HouseCommentListActivity a = open(HouseCommentListActivity.class, "house_id", "101");
        await(() -> count(a, R.id.recycler_view) == 1);
        assertEquals("1条评论", text(a, R.id.comment_num));
    }

    @Test
    public void chooseDateNeedsBothDatesThenStoresThem() {
        ChooseDateActivity a = open(ChooseDateActivity.class);
        String before = KeysApplication.getCheckinDate();
        List<View> days = new ArrayList<>();
        // Only cells with a click listener can be picked, so the loop collects the first three
        // such cells and skips the rest.
        for (int p = 0; days.size() < 3; p++) {
            View day = item(a, R.id.recycler_view, p).findViewById(R.id.title_layout);
            if (day.hasOnClickListeners()) days.add(day);
        }
        days.get(1).performClick();
        // With only the check-in day picked, confirming is refused with a toast asking for the
        // check-out date.
        click(a, R.id.right_text);
        assertEquals("请选择离店日期", toast());
        days.get(2).performClick();
        click(a, R.id.right_text);
        assertEquals(2000, shadowOf(a).getResultCode());
        // Result 2000 and a changed check-in date show that both picked dates were kept.
        assertNotEquals(before, KeysApplication.getCheckinDate());
    }

    @Test
    public void chooseCityStoresPickedCity() {
        ChooseCityIndexActivity a = open(ChooseCityIndexActivity.class);
        // Row 2 of the letter list is 北京; clicking it stores the city and closes with
        // CHOOSE_CITY_INDEX_CODE.
        item(a, R.id.city_letter_recyclerview, 2).findViewById(R.id.text).performClick();
        assertEquals("北京", KeysApplication.getCityName());
        assertEquals(ChooseCityIndexActivity.CHOOSE_CITY_INDEX_CODE, shadowOf(a).getResultCode());
    }
}
