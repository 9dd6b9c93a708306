/*
 * Checks two shared landlord screens as seed user 2: the web view loads the address passed in its
 * "url" extra, and the date range screen refuses to confirm without a start date, showing a toast
 * and setting no result.
 */
package com.callelia.common;

import android.webkit.WebView;

import backend.AppTestBase;
import com.callelia.common.activity.LandlordWebViewActivity;
import com.callelia.common.activity.SelectDateActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LandlordCommonScreensTest extends AppTestBase {
    public LandlordCommonScreensTest() {
        super("2");
    }

    @Test
    public void webViewLoadsTheGivenUrl() {
        LandlordWebViewActivity web = open(LandlordWebViewActivity.class, extras("url", "http://www.lodging.example/spring.html"));
        assertEquals("http://www.lodging.example/spring.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void dateRangeNeedsAStartDate() {
        SelectDateActivity dates = open(SelectDateActivity.class);
        // right_text is the title bar's confirm, pressed here before any date has been picked.
        click(dates.findViewById(R.id.right_text));
        assertEquals("请选择开始日期", toast());
        assertNull(shadowOf(dates).getResultIntent());
    }
}
