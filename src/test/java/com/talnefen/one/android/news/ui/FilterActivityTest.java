/*
 * Drives the house list's filter round trip: the list asks for FilterActivity for a result, the
 * test builds that screen from the same extras, raises the guest count and hands the returned
 * intent back to the list, which reloads its houses.
 */
package com.talnefen.one.android.news.ui;

import android.app.Activity;
import android.content.Intent;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Filter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FilterActivityTest extends NewsTestBase {

    /** The filter chosen on FilterActivity goes back to the house list, which then shows the houses that pass it. */
    @Test
    public void filterNarrowsHouseList() {
        HouseListHasFilterActivity list = open(HouseListHasFilterActivity.class, "search_type", "1", "KEY_WORDS", "");
        await(() -> shows(layout(list), "西湖边的小院") && shows(layout(list), "古城阁楼"));
        click(list, R.id.ic_right2);
        // Robolectric records the request instead of launching it, so the test reads the intent
        // back and starts the filter screen itself.
        ShadowActivity.IntentForResult toFilter = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), toFilter.intent.getComponent().getClassName());

        // Built from the request's extras so it sees what the list passed along.
        FilterActivity filter = open(FilterActivity.class, toFilter.intent.getExtras());
        // Three taps on the plus give the inNum of "3" checked below.
        click(filter, R.id.filter_num_add);
        click(filter, R.id.filter_num_add);
        click(filter, R.id.filter_num_add);
        click(filter, R.id.filter_ok_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("3", ((Filter) result.getSerializableExtra("EXTRA_FILTER")).inNum);

        // Delivers the result to the list as the platform would when the filter screen finishes,
        // matched to the recorded request by its intent.
        shadowOf(list).receiveResult(toFilter.intent, Activity.RESULT_OK, result);
        // The reload answers asynchronously, so the test waits for the excluded house to vanish
        // rather than checking at once.
        await(() -> !shows(layout(list), "古城阁楼"));
        assertEquals(true, shows(layout(list), "西湖边的小院"));
        assertFalse(shows(layout(list), "古城阁楼"));
    }
}
