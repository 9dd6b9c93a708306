package com.talnefen.one.android.activity.landlord;

import org.junit.Test;

public class SeleUpdateRoomActivityTest extends LandlordTestBase {

    @Test
    public void listsEveryRoomOfTheLandlord() {
        SeleUpdateRoomActivity a = open(SeleUpdateRoomActivity.class);
        await(() -> shows(layout(a), "西湖边的小院") && shows(layout(a), "湖景大床房"));
    }
}
