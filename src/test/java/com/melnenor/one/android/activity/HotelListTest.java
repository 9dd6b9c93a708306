package com.melnenor.one.android.activity;

import android.content.Intent;
import android.widget.TextView;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G1's hotel list: the hotels around the located user, asked for when the filter is confirmed (the filter page then offers the prices and tags), open in the detail pager and in the older detail. */
public class HotelListTest extends CoreTestBase {

    @Test
    public void listsHotelsNearUser() {
        row("houses", "101").addProperty("longitude", "120.1500");
        MainActivity a = openLocatedHome();
        await(() -> a.selfLocation != null);
        click(a, R.id.main_address_filter_click_ll);
        click(a, R.id.main_selection_confirm);
        await(() -> MainActivity.listDate.size() == 2);
        click(a, R.id.main_address_filter_click_ll);
        await(() -> shows(layout(a), "湖景") && shows(layout(a), "600"));
        click(a, R.id.main_cener_point_hint_ll);
        HotelDetailNewActivity detail = open(HotelDetailNewActivity.class, next(a).getExtras());
        assertEquals("30.2402", detail.getIntent().getStringExtra("AddressLatitude"));
        await(() -> shows(layout(detail), "西湖边的小院"));
        assertEquals("距离入住地点1.921公里", ((TextView) layout(detail).findViewById(R.id.hoteldetailnew_distance)).getText().toString());

        // the older detail pages through the same list (no code opens it; the manifest does)
        HotelDetailActivity older = open(HotelDetailActivity.class, "HotelType", "1");
        assertEquals(MainActivity.listDate.get(0).getName(), text(older, R.id.hoteldetail_name));
        assertEquals("距离入住地点1.921公里", text(older, R.id.hoteldetail_distance));
        click(older, R.id.hoteldetail_priceCount_ll);
        Intent price = next(older);
        assertEquals(RoomPriceCountActivity.class.getName(), price.getComponent().getClassName());
        assertEquals("1", price.getStringExtra("HotelType"));
    }

    /** Rotated, the detail pager comes back showing the same hotel. */
    @Test
    public void detailShowsTheSameHotelWhenRecreated() {
        MainActivity a = openLocatedHome();
        await(() -> a.selfLocation != null);
        click(a, R.id.main_address_filter_click_ll);
        click(a, R.id.main_selection_confirm);
        await(() -> MainActivity.listDate.size() == 2);
        click(a, R.id.main_address_filter_click_ll);
        click(a, R.id.main_cener_point_hint_ll);
        ActivityController<HotelDetailNewActivity> c = Robolectric.buildActivity(HotelDetailNewActivity.class, next(a)).setup();
        await(() -> shows(layout(c.get()), "西湖边的小院"));
        HotelDetailNewActivity detail = c.recreate().get();
        assertTrue(shows(layout(detail), "西湖边的小院"));
    }
}
