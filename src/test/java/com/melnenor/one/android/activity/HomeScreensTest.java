package com.melnenor.one.android.activity;

import android.os.Looper;
import android.view.View;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The first fix of the location ends the locating wait and drops the centre pin onto the map. */
    @Test
    public void locatesUser() {
        MainActivity a = openLocatedHome();
        await(() -> a.findViewById(R.id.main_cener_point_rl).getVisibility() == View.VISIBLE);
        assertTrue(a.mLocationDialog == null || !a.mLocationDialog.isShowing());
        assertEquals(30.2402, a.selfLocation.latitude, 0);
    }

    /** Without a fix in 30 s, the home says it cannot locate and stops waiting. */
    @Test
    public void saysWhenNotLocated() {
        MainActivity a = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("无法定位", toast());
        assertTrue(a.mLocationDialog == null || !a.mLocationDialog.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.main_cener_point_rl).getVisibility());
    }

    /** The about page names the app and its version. */
    @Test
    public void showsAbout() {
        AboutActivity a = open(AboutActivity.class);
        assertTrue(shows(layout(a), "关于"));
        assertTrue(find(layout(a), "KEYS   v") != null);
    }
}
