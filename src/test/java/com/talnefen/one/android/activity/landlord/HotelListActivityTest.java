/*
 * Checks that the signed-in landlord's hotel list shows 湖滨酒店, a hotel the test does not seed.
 */
package com.talnefen.one.android.activity.landlord;

import org.junit.Test;

public class HotelListActivityTest extends LandlordTestBase {

    @Test
    public void showsTheLandlordsHotels() {
        HotelListActivity a = open(HotelListActivity.class);
        await(() -> shows(layout(a), "湖滨酒店"));
    }
}
