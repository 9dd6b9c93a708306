/*
 * Drives the landlord income screens under Robolectric: the totals page, a month's order list, the
 * custom date search and the house picker. Each test opens one activity and uses await until the
 * asynchronous load has filled the views. It then checks shown text, or the Intent and result the
 * screen produced. A click is checked by reading the next started Intent rather than running it,
 * so the target screen is opened on its own with the extras the earlier screen would pass.
 */
package com.callelia.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.AppTestBase;
import com.callelia.personal.income.activity.LandlordIncomeActivity;
import com.callelia.personal.income.activity.LandlordIncomeListActivity;
import com.callelia.personal.income.activity.LandlordSearchIncomeActivity;
import com.callelia.personal.income.activity.SelectIncomeHouseActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LandlordIncomeTest extends AppTestBase {
    public LandlordIncomeTest() {
        super("2");
    }

    @Test
    public void incomeShowsTotalsAndOpensAMonth() {
        LandlordIncomeActivity income = open(LandlordIncomeActivity.class);
        // The totals load asynchronously, so the test waits on the grand total. The settlement
        // total is then read without a wait of its own, so it must be filled by the same load.
        await(() -> text(income, R.id.income_total).equals("¥1164.00"));
        assertEquals("已结算：776.00元", text(income, R.id.settlement_total));
        // Row 0 of the month list is expected to be November, holding one order.
        View november = item(income.findViewById(R.id.recycler_view), 0);
        assertEquals("11月份收益（1笔订单）", ((TextView) november.findViewById(R.id.text)).getText().toString());
        // The click goes to the row's item_layout child rather than the row itself, since that
        // view carries the listener.
        click(november.findViewById(R.id.item_layout));
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(LandlordIncomeListActivity.class.getName(), next.getComponent().getClassName());
        // The month travels as a string extra, not an int.
        assertEquals("11", next.getStringExtra("month"));
    }

    @Test
    public void monthListShowsThatMonthsOrders() {
        // Opens the list directly with the same string extras that the previous test saw the month
        // row send.
        LandlordIncomeListActivity list = open(LandlordIncomeListActivity.class, extras("year", "2026", "month", "11"));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() > 0);
        View first = item(rv, 0);
        assertEquals("订单号：K2026110003", ((TextView) first.findViewById(R.id.order_no)).getText().toString());
        assertEquals("已结算", ((TextView) first.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void searchOpensTheCustomListWhichFiltersByDate() {
        LandlordSearchIncomeActivity search = open(LandlordSearchIncomeActivity.class);
        click(search.findViewById(R.id.search));
        Intent next = shadowOf(search).getNextStartedActivity();
        // The search button only has to flag the list as a custom search; the dates and house are
        // then supplied by the test.
        assertEquals(true, next.getBooleanExtra("is_search_custom", false));
        // Dates use the slash form without leading zeros, covering the whole of December.
        android.os.Bundle b = extras("house_id", "", "start_date", "2026/12/1", "end_date", "2026/12/31");
        b.putBoolean("is_search_custom", true);
        LandlordIncomeListActivity list = open(LandlordIncomeListActivity.class, b);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("订单号：K2026120004", ((TextView) item(rv, 0).findViewById(R.id.order_no)).getText().toString());
        // Exactly one order falls in the range, so the date filter dropped all the others.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void housePickerReturnsTheChosenHouse() {
        SelectIncomeHouseActivity pick = open(SelectIncomeHouseActivity.class);
        RecyclerView rv = pick.findViewById(R.id.recycler_view);
        // Waits for at least two rows because row 1, not row 0, is picked.
        await(() -> rv.getAdapter().getItemCount() > 1);
        click(item(rv, 1).findViewById(R.id.item_layout));
        assertEquals(1000, shadowOf(pick).getResultCode());
        // Picking row 1 returns result code 1000 with isAll false, which separates a single house
        // from the all-houses choice.
        assertEquals(false, shadowOf(pick).getResultIntent().getBooleanExtra("isAll", true));
    }
}
