package com.talnefen.one.android.news.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeActivityTest extends NewsTestBase {

    /** The home page loads the cities, shows the located city's houses in its topic rows and the current activity once. */
    @Test
    public void showsTopicsAndActivityOnce() {
        com.talnefen.one.android.KeyOneApplication.getApp().bd_city = "杭州";
        HomeActivity a = open(HomeActivity.class);
        await(() -> shows(layout(a), "西湖边的小院"));
        await(() -> store.table("g1_activity_seen").size() == 1);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        HomeActivity again = open(HomeActivity.class);
        await(() -> shows(layout(again), "西湖边的小院"));
        assertEquals(1, store.table("g1_activity_seen").size());
    }
}
