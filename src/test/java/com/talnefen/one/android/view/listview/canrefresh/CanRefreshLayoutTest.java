/*
 * Checks that autoRefresh fires the OnRefreshListener once and leaves the layout refreshing. A
 * second autoRefresh while it is refreshing starts no load, and refreshComplete clears the state
 * so the next autoRefresh fires again.
 */
package com.talnefen.one.android.view.listview.canrefresh;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CanRefreshLayoutTest extends AppTestBase {

    /** autoRefresh loads once as a pulled header would, and no second load starts until refreshComplete. */
    @Test
    public void autoRefreshCallsTheRefreshListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CanRefreshLayout layout = new CanRefreshLayout(activity);
        final int[] refreshes = new int[1];
        layout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        layout.autoRefresh();
        // idle lets any work posted by autoRefresh run before the count is read.
        idle();
        layout.autoRefresh();
        idle();
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());

        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
        layout.autoRefresh();
        idle();
        assertEquals(2, refreshes[0]);
    }
}
