/*
 * Checks the landlord's profit screens against orders in the store: the monthly totals, the orders
 * of one month, and the month and room pickers that feed that list. Each screen is opened from the
 * extras of the intent its predecessor started, so the tests follow the app's own navigation
 * without starting activities for real. For screens started for a result, returnResult passes
 * along the picker's result code and intent and then runs the looper, so the receiving screen has
 * handled the result before the next check.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LandlordMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ProfitScreensTest extends LandlordTestBase {

    /** Hands the result that the picked screen set back to the screen that started it for a result. */
    private static void returnResult(Activity from, Intent started, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        // started must be the intent the picker was opened with, so that the receiving screen can
        // match the result to its request.
        shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    @Test
    public void profitShowsTheTotalAndEachMonthOpensItsOrders() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        // The profit entry sits on the centre tab, so that tab is selected first.
        click(main, R.id.tv_tab_center);
        click(main, R.id.profit);
        MyProfitActivity a = open(MyProfitActivity.class, next(main).getExtras());
        await(() -> shows(layout(a), "2026-11账单收益"));
        // 2 is the total for the seeded orders; the refresh test adds one paid order and expects
        // 3.
        assertEquals("2", text(a, R.id.tv_total_count));
        tap(a, "2026-11账单收益");
        Intent month = next(a);
        // A month row passes its month as INTENT_TIME in year-month form, and the month list is
        // opened with it.
        assertEquals("2026-11", month.getStringExtra("INTENT_TIME"));
        MyProfitOfMonthListActivity list = open(MyProfitOfMonthListActivity.class, month.getExtras());
        await(() -> shows(layout(list), "K2026110003"));
    }

    @Test
    public void aRefreshShowsTheNewTotals() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        click(main, R.id.tv_tab_center);
        click(main, R.id.profit);
        MyProfitActivity a = open(MyProfitActivity.class, next(main).getExtras());
        await(() -> shows(layout(a), "2026-11账单收益"));
        // A paid order for landlord 2 in 2026-10; onRefresh has to reload before this month's row
        // can appear and the total can become 3.
        store.insert("orders", Json.obj("order_no", "K2026100009", "landlord_id", "2", "house_id", "102", "house_name", "古城阁楼",
                "status", "paid", "check_in_date", "2026-10-12", "check_out_date", "2026-10-13", "total_amount", "268"));
        a.onRefresh();
        await(() -> shows(layout(a), "2026-10账单收益"));
        assertEquals("3", text(a, R.id.tv_total_count));
    }

    @Test
    public void aMonthPickedFromTheTimeListIsListed() {
        // Opened directly on December, the month of order K2026120004.
        MyProfitOfMonthListActivity list = open(MyProfitOfMonthListActivity.class, "INTENT_TIME", "2026-12");
        await(() -> shows(layout(list), "K2026120004"));
        // The arrow starts the month picker for a result.
        click(list, R.id.tv_arrow);
        Intent pick = next(list);
        MyProfitTimeListActivity times = open(MyProfitTimeListActivity.class, pick.getExtras());
        await(() -> shows(layout(times), "2026-11收益明细"));
        tap(times, "2026-11收益明细");
        returnResult(list, pick, times);
        await(() -> shows(layout(list), "K2026110003"));
        // Picking November replaces the list instead of adding to it, so December's order must be
        // gone.
        assertFalse(shows(layout(list), "K2026120004"));
    }

    @Test
    public void searchOfOneRoomListsOnlyThatRoomsOrders() {
        // A December order for house 102, the room the search picks; K2026120004 must then stay
        // out of the results, which shows the room filter applies.
        store.insert("orders", Json.obj("order_no", "K2026120009", "landlord_id", "2", "house_id", "102", "house_name", "古城阁楼",
                "status", "paid", "check_in_date", "2026-12-12", "check_out_date", "2026-12-13", "total_amount", "268"));
        MyProfitSearchMoreActivity search = open(MyProfitSearchMoreActivity.class);
        click(search, R.id.ll_search_fangyuan);
        Intent pick = next(search);
        MyProfitRoomListActivity rooms = open(MyProfitRoomListActivity.class, pick.getExtras());
        await(() -> shows(layout(rooms), "古城阁楼"));
        tap(rooms, "古城阁楼");
        returnResult(search, pick, rooms);
        // The picked room is shown back on the search form.
        assertEquals("古城阁楼", text(search, R.id.tv_search_fangyuan));
        // Dates are typed in the form the search screen uses, with 年, 月 and 日 after year, month
        // and day.
        type(search, R.id.tv_search_start, "2026年12月01日");
        type(search, R.id.tv_search_end, "2026年12月31日");
        click(search, R.id.tv_search_more);
        MyProfitOfMonthListActivity list = open(MyProfitOfMonthListActivity.class, next(search).getExtras());
        await(() -> shows(layout(list), "K2026120009"));
        assertFalse(shows(layout(list), "K2026120004"));
    }
}
