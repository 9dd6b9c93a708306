/*
 * Opens the room picker and waits until it shows both an address line and the room number 301.
 */
package com.talnefen.one.android.activity.landlord;

import org.junit.Test;

public class SeleUpdateRoomActivityTest extends LandlordTestBase {

    @Test
    public void listsEveryRoomOfTheLandlord() {
        SeleUpdateRoomActivity a = open(SeleUpdateRoomActivity.class);
        await(() -> shows(layout(a), "房屋地址:龙井路 12 号") && shows(layout(a), "房屋编号:301"));
    }
}
