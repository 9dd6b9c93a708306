package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.widget.ListView;

import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /**
     * A cancel refreshes the list. The screen is laid out (a device's next frame) before the refresh answers, which the
     * test holds back by holding the backend's store: that layout loads no page more, so the fresh rows replace the old.
     */
    @Test
    public void cancelsAnOrderAndListsEachOrderOnce() throws Exception {
        signInG1("3");
        MyOrderActivity a = open(MyOrderActivity.class);
        await(() -> shows(layout(a), "订单号：K2026120004"));
        click(find(row(a, "订单号：K2026120002"), "取消订单"));
        synchronized (store) {
            click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单"));
        }
        long end = System.currentTimeMillis() + 20000;
        while (!cancelled("602")) {
            assertTrue("the cancel is not stored in 20 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        synchronized (store) {
            await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
            layout(a);
        }
        await(() -> shows(layout(a), "已取消"));
        ListView list = (ListView) a.findViewById(R.id.myorder_orderList);
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(shows(row(a, "订单号：K2026120002"), "已取消"));
    }

    private boolean cancelled(String orderId) {
        synchronized (store) {
            return "cancelled".equals(field("orders", orderId, "status"));
        }
    }
}
