package com.talnefen.one.android.news.ui;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class HouseListNoFilterActivityTest extends NewsTestBase {

    /** A subject's list shows the online houses of the subject only. */
    @Test
    public void listsHousesOfSubject() {
        HouseListNoFilterActivity a = open(HouseListNoFilterActivity.class, "TYPE_ID", "1");
        await(() -> shows(layout(a), "西湖边的小院"));
        assertFalse(shows(layout(a), "古城阁楼"));
    }
}
