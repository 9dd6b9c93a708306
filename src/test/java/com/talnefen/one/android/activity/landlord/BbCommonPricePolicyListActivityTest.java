/*
 * Tests the saved price-policy list of the signed-in landlord. Rows seeded into g2_often_prices
 * are filtered by the "type" extra. Loading more adds the next page without repeating rows already
 * shown.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;

public class BbCommonPricePolicyListActivityTest extends LandlordTestBase {

    @Test
    public void listsTheSavedPoliciesOfTheType() {
        // Both policies belong to user 2 but differ in type, 02 and 01, so opening with type 02
        // must show only the first.
        store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "周末涨价", "type", "02", "json_txt", "{\"deposit\":\"200\"}"));
        store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "酒店政策", "type", "01", "json_txt", "{}"));
        BbCommonPricePolicyListActivity a = open(BbCommonPricePolicyListActivity.class, "type", "02");
        await(() -> shows(layout(a), "周末涨价"));
        assertFalse(shows(layout(a), "酒店政策"));
    }

    @Test
    public void loadMoreAppendsTheNextPageWithoutRepeatingRows() {
        // Eleven rows: the first page is awaited at ten or more, and onLoadMore must bring the
        // count to exactly 11; a page shown twice would push the count past 11.
        for (int i = 1; i <= 11; i++) store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "政策" + i, "type", "02", "json_txt", "{}"));
        BbCommonPricePolicyListActivity a = open(BbCommonPricePolicyListActivity.class, "type", "02");
        await(() -> count(a, R.id.can_content_view) >= 10);
        // The first page's count is kept so the wait below ends only once the load-more rows have
        // arrived.
        int first = count(a, R.id.can_content_view);
        a.onLoadMore();
        await(() -> count(a, R.id.can_content_view) != first);
        assertEquals(11, count(a, R.id.can_content_view));
    }
}
