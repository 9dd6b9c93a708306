/*
 * Covers the list of saved price policies that a landlord picks from while editing a hotel room's
 * price policy. hotelRoomPolicy reaches the policy screen through the room panel. It repeats the
 * click inside await because the panel starts a screen only once room 301 has loaded, and it keeps
 * the started intent in a one-element array because a lambda cannot assign a local. The tests then
 * drive the list screen by hand: they open it from the intent the policy screen started, tap a
 * row, and hand the list's result back with receiveResult.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;

public class PolicyListsTest extends LandlordTestBase {

    /** The price policy of hotel room 301, opened from its panel as "修改信息" opens it, once the room is loaded. */
    private UpdatePricePolicyActivity hotelRoomPolicy() {
        UpdateHotelRoomPannelActivity panel = open(UpdateHotelRoomPannelActivity.class, "id", "301", "type", "01");
        Intent[] next = new Intent[1];
        await(() -> {
            click(panel, R.id.ll_update_price_policy);
            return (next[0] = shadowOf(panel).getNextStartedActivity()) != null;
        });
        return open(UpdatePricePolicyActivity.class, next[0].getExtras());
    }

    @Test
    public void hotelPolicyChosenFromTheSavedListFillsTheFormAndIsSent() {
        // Two saved policies for user 2: a type 01 one with full room prices and a type 02 one,
        // which the hotel picker must leave out.
        store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "旺季", "type", "01", "json_txt",
                "{\"room\":[{\"work_day\":\"1,2,3,4,7\",\"work_day_price\":\"600\",\"weekend_day\":\"5,6\",\"weekend_day_price\":\"680\",\"deposit\":300}]}"));
        store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "民宿政策", "type", "02", "json_txt", "{}"));
        UpdatePricePolicyActivity policy = hotelRoomPolicy();
        click(policy, R.id.tv_jgzc);
        Intent pick = next(policy);
        // The policy screen asks the list for type 01, the filter that hides 民宿政策.
        assertEquals("01", pick.getStringExtra("type"));
        HotelCommonPricePolicyListActivity list = open(HotelCommonPricePolicyListActivity.class, pick.getExtras());
        await(() -> shows(layout(list), "旺季"));
        org.junit.Assert.assertFalse(shows(layout(list), "民宿政策"));
        tap(list, "旺季");
        // The list's result is delivered to the policy screen by hand, and idle runs the main
        // looper so that onActivityResult fills the form.
        shadowOf(policy).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        // 600 and 300 come from work_day_price and deposit in the saved json_txt.
        assertEquals("600", text(policy, R.id.tv_work_day_price));
        assertEquals("300", text(policy, R.id.et_yjje));
        click(policy, R.id.tv_submit);
        await(policy::isFinishing);
        // Submitting writes the weekday price into hotel room 301's price column.
        assertEquals("600", Json.str(row("hotel_rooms", "301"), "price"));
    }

    @Test
    public void hotelPolicyLoadMoreAppendsTheNextPageWithoutRepeatingRows() {
        // Eleven type 01 policies: the count has to change after loading more and then end at 11,
        // so the first page shows ten rows and the next page adds only the eleventh, with no row
        // repeated.
        for (int i = 1; i <= 11; i++) store.insert("g2_often_prices", Json.obj("user_id", "2", "name", "政策" + i, "type", "01", "json_txt", "{}"));
        HotelCommonPricePolicyListActivity list = open(HotelCommonPricePolicyListActivity.class, "type", "01");
        await(() -> count(list, R.id.can_content_view) >= 10);
        int first = count(list, R.id.can_content_view);
        // onLoadMore is called directly instead of scrolling the list.
        list.onLoadMore();
        await(() -> count(list, R.id.can_content_view) != first);
        assertEquals(11, count(list, R.id.can_content_view));
    }
}
