/*
 * Robolectric tests of the order list screen, which is opened with a "flag" extra and served by
 * the test base's in-memory store after a guest token is written to preferences. One test opens
 * the flag-0 list and checks its title and its two rows. It then follows a tap on the first row to
 * the hotel order detail intent. The other opens the flag-3 list of four orders and narrows it to
 * the single order of the kind chosen in the title's popup chooser.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderInfoActivityTest extends AppTestBase {

    @Test
    public void ordersToPayAreListedAndOpenTheirDetail() {
        // The token is stored before the activity opens, so it is already in place when the screen
        // first starts and loads its orders.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        Bundle extras = new Bundle();
        extras.putInt("flag", 0);
        OrderInfoActivity a = open(OrderInfoActivity.class, extras);
        assertEquals("待支付", text(a, R.id.tv_title));
        // Rows arrive after the screen starts, so the test waits for both before reading any of
        // them; layout runs before item so the row is taken from a measured list.
        await(() -> count(a, R.id.can_content_view) == 2);
        layout(a);
        android.view.View row = item(a, R.id.can_content_view, 0);
        assertEquals(true, shows(row, "￥1040.00"));
        assertEquals(true, shows(row, "2027-03-10至2027-03-12"));
        click(row);
        // The tap should have started exactly the intent read here; "701" is the id of the first
        // seeded order in this list.
        Intent detail = next(a);
        assertEquals(HotelOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("orderId"));
    }

    @Test
    public void theBnbChoiceListsOnlyBnbOrders() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        Bundle extras = new Bundle();
        extras.putInt("flag", 3);
        OrderInfoActivity a = open(OrderInfoActivity.class, extras);
        // All four orders of the flag-3 list must be present before filtering, so the drop to one
        // at the later wait comes from the chooser and not from a slow first load.
        await(() -> count(a, R.id.can_content_view) == 4);
        click(a, R.id.tv_title);
        // The chooser lives in a PopupWindow, outside the activity's view tree, so its option is
        // looked up through the shadow application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_bb));
        assertEquals("民宿", text(a, R.id.tv_title));
        await(() -> count(a, R.id.can_content_view) == 1);
        assertEquals(true, shows(layout(a), "西湖边的小院"));
    }
}
