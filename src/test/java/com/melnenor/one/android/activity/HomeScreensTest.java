package com.melnenor.one.android.activity;

import android.view.View;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** G1's home: the map with its hotel types, the centre pin that opens the hotels found around it. */
public class HomeScreensTest extends CoreTestBase {

    /** The home opens; with no hotel found around the pin, the pin says so instead of opening details. */
    @Test
    public void opensHomeWithoutHotels() {
        MainActivity a = open(MainActivity.class);
        // The layout's name is shared with G3's home, whose pager it holds too.
        assertTrue(layout(a).findViewById(R.id.view_pager) instanceof com.talnefen.view.FixedViewPager);
        MainActivity.listDate.clear();
        click(a, R.id.main_cener_point_hint_ll);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "这个地点附近没有可入住的"));
    }

    /** The about page names the app and its version. */
    @Test
    public void showsAbout() {
        AboutActivity a = open(AboutActivity.class);
        assertTrue(shows(layout(a), "关于"));
        assertTrue(find(layout(a), "KEYS   v") != null);
    }
}
