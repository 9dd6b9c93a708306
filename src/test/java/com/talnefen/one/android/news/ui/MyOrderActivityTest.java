package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyOrderActivityTest extends NewsTestBase {

    /** The list holds the user's orders only; tapping one opens its order page with its id. */
    @Test
    public void listsOwnOrdersAndOpensOne() {
        signInG1("3");
        MyOrderActivity a = open(MyOrderActivity.class);
        await(() -> shows(layout(a), "订单号：K2026120002"));
        assertFalse(shows(layout(a), "订单号：K2026120001"));
        click(row(a, "订单号：K2026120002").findViewById(R.id.order_ll));
        Intent next = next(a);
        assertEquals(HotelPreOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("OrderId"));
    }
}
