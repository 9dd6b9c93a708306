package com.talnefen.one.android.news.ui;

import org.junit.Test;

public class BrushCardActivityTest extends NewsTestBase {

    /** The people whose cards were read for the order are listed. */
    @Test
    public void listsPeopleOfOrder() {
        signInG1("1");
        BrushCardActivity a = open(BrushCardActivity.class, "order_id", "603", "brushcard_id", "1");
        await(() -> shows(layout(a), "林小"));
    }

    /** An unknown order is refused with the server's message. */
    @Test
    public void unknownOrderIsRefused() {
        signInG1("1");
        open(BrushCardActivity.class, "order_id", "999");
        await(() -> "订单不存在".equals(toast()));
    }
}
