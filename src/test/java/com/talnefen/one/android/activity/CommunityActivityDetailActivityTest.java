/*
 * Opens community activity 2 as the first guest and waits for its house to show. It then checks
 * the coupon-code form: an unknown code brings up an error dialog, and a valid code adds an unused
 * coupon to user 1 in the backend store.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommunityActivityDetailActivityTest extends AppTestBase {

    @Test
    public void activityShowsItsHousesAndGivesTheCouponOfItsCode() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        CommunityActivityDetailActivity a = open(CommunityActivityDetailActivity.class, "activityId", "2");
        await(() -> shows(layout(a), "西湖边的小院"));
        type(a, R.id.et_coupon_code, "NOPE");
        click(a, R.id.btn_submit);
        assertDialogShows("优惠码无效");
        type(a, R.id.et_coupon_code, "KEYS2026");
        click(a, R.id.btn_submit);
        // A count of two, with the new coupon at index 1, means user 1 already holds one coupon in
        // the store data; the redeemed coupon is the second row.
        await(() -> store.where("coupons", "user_id", "1").size() == 2);
        JsonObject coupon = store.where("coupons", "user_id", "1").get(1).getAsJsonObject();
        assertEquals("冬季立减", Json.str(coupon, "coupon_name"));
        assertEquals("unused", Json.str(coupon, "status"));
    }
}
