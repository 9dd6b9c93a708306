/*
 * Tests the profit search by date range. Searching without a range toasts a prompt. A December
 * range starts the month list, whose extras then select December's order and leave out November's.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.talnefen.one.android.R;

import org.junit.Test;

public class MyProfitSearchMoreActivityTest extends LandlordTestBase {

    @Test
    public void searchByTimeListsTheOrdersInThatTime() {
        MyProfitSearchMoreActivity a = open(MyProfitSearchMoreActivity.class);
        click(a, R.id.tv_search_more);
        assertEquals("请选查询时间段", toast());
        // Dates go in the screen's year-month-day form with Chinese unit characters.
        type(a, R.id.tv_search_start, "2026年12月01日");
        type(a, R.id.tv_search_end, "2026年12月31日");
        click(a, R.id.tv_search_more);
        Intent intent = next(a);
        assertEquals(MyProfitOfMonthListActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is not followed; its extras are handed to a fresh list screen so the
        // range it carries can be checked there.
        MyProfitOfMonthListActivity list = open(MyProfitOfMonthListActivity.class, intent.getExtras());
        await(() -> shows(layout(list), "K2026120004"));
        assertFalse(shows(layout(list), "K2026110003"));
    }
}
