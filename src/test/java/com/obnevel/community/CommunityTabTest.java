/*
 * Checks the guest's community tab and the activity detail screen. One test lists the activities
 * and follows two kinds of row, one to the detail screen by id and one to a web view. The other
 * takes an activity's coupon and checks it cannot be taken a second time.
 */
package com.obnevel.community;

import android.content.Intent;

import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import backend.AppTestBase;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTabTest extends AppTestBase {
    public CommunityTabTest() {
        super("1");
    }

    @Test
    public void communityTabListsActivitiesAndOpensThem() {
        GuestMainActivity a = open(GuestMainActivity.class);
        click(a, R.id.community);
        await(() -> shows(a, "西湖音乐节") && shows(a, "春日出游"));
        tap(a, "西湖音乐节");
        Intent detail = next(a);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("activity_id"));
        // The second row opens a web page, and opening it checks that the URL passed in the extras
        // is what the WebView loads.
        tap(a, "春日出游");
        Intent web = next(a);
        assertEquals(GuestWebViewActivity.class.getName(), web.getComponent().getClassName());
        GuestWebViewActivity w = open(GuestWebViewActivity.class, web.getExtras());
        assertEquals("http://www.lodging.example/spring.html", shadowOf((android.webkit.WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void activityDetailGivesItsCouponOnce() {
        ActivityDetailActivity a = open(ActivityDetailActivity.class, extras("activity_id", "2"));
        await(() -> "西湖音乐节".equals(text(a, R.id.title)));
        click(a, R.id.bind);
        await(() -> "已领取".equals(text(a, R.id.bind)));
        assertEquals("音乐节立减", row("coupons", "activity_id", "2").get("coupon_name").getAsString());
        assertFalse(a.findViewById(R.id.bind).isEnabled());
        // A fresh screen for the same activity must also end with the button disabled, so the
        // taken state has to come from store and not from the first screen.
        ActivityDetailActivity again = open(ActivityDetailActivity.class, extras("activity_id", "2"));
        await(() -> !again.findViewById(R.id.bind).isEnabled());
    }
}
