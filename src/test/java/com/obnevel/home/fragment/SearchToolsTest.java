/*
 * Each test starts from openSearch, which grants location, sets city 330100 and waits until the
 * unfiltered search lists three houses. Every panel change is therefore measured against that
 * count of three. A test opens a panel by its tab, picks a row or box, and then waits for the
 * house list to change or reads the screen's flags.
 */
package com.obnevel.home.fragment;

import android.support.v4.view.ViewPager;

import backend.AppTestBase;
import com.obnevel.home.activity.SearchHouseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search screen's panels: order, filter, location and map, each applied to the house list. */
public class SearchToolsTest extends AppTestBase {
    /**
     * Set afresh by openSearch before each test.
     */
    private SearchHouseActivity a;

    @Before
    public void openSearch() {
        grantLocation();
        KeysApplication.writeCityData("330100", "杭州");
        a = open(SearchHouseActivity.class, "search_type", "", "search_value", "");
        await(() -> count(a, R.id.house_recycler_view) == 3);
    }

    @Test
    public void orderByPriceDescendingPutsDearestFirst() {
        click(a, R.id.sort_order_tab);
        // Row 2 of the order panel sorts by price, dearest first, so the hotel must come to the
        // top.
        item(a, R.id.recycler_view, 2).findViewById(R.id.text).performClick();
        await(() -> "湖滨酒店".equals(((android.widget.TextView) item(a, R.id.house_recycler_view, 0).findViewById(R.id.location_and_name)).getText().toString()));
    }

    @Test
    public void filterByHotelTypeLeavesHotels() {
        click(a, R.id.more_filter_tab);
        // Row 4 of the type list picks hotels, leaving two of the three houses.
        item(a, R.id.house_type_recycler_view, 4).findViewById(R.id.text).performClick();
        click(a, R.id.confirm);
        await(() -> count(a, R.id.house_recycler_view) == 2);
    }

    @Test
    public void filterAllowingPetsHandsOnPetsNotKids() {
        click(a, R.id.more_filter_tab);
        click(a, R.id.allow_pet_checkbox);
        click(a, R.id.confirm);
        // The flags are read by reflection; isFitKids staying false shows the pet box did not also
        // set the kids filter.
        assertTrue(ReflectionHelpers.<Boolean>getField(a, "isAllowPet"));
        assertFalse(ReflectionHelpers.<Boolean>getField(a, "isFitKids"));
    }

    @Test
    public void locationDistrictNarrowsToDistrict() {
        click(a, R.id.location_district_tab);
        // Row 2 of the location types loads its values, and row 1 of those narrows the list to two
        // houses.
        item(a, R.id.location_type_recycler_view, 2).findViewById(R.id.text).performClick();
        await(() -> count(a, R.id.location_value_recycler_view) > 1);
        item(a, R.id.location_value_recycler_view, 1).findViewById(R.id.text).performClick();
        await(() -> count(a, R.id.house_recycler_view) == 2);
    }

    @Test
    public void mapShowsHouseCards() {
        // The card banner's adapter may still be null when the wait begins, so it is checked
        // before its count.
        click(a, R.id.view_type);
        ViewPager cards = (ViewPager) a.findViewById(R.id.houses_banner);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
    }
}
