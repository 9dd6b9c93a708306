/*
 * Opens the profit list for INTENT_TIME 2026-11 and expects November's order K2026110003 but
 * neither December order.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MyProfitOfMonthListActivityTest extends LandlordTestBase {

    @Test
    public void monthListsOnlyThatMonthsPaidOrders() {
        MyProfitOfMonthListActivity a = open(MyProfitOfMonthListActivity.class, "INTENT_TIME", "2026-11");
        await(() -> shows(layout(a), "K2026110003"));
        assertFalse(shows(layout(a), "K2026120004"));
        assertFalse(shows(layout(a), "K2026120001"));
    }
}
