/*
 * Cancels guest orders through the cancel screen and reads the outcome from the store. A paid
 * order shows its totals and refund section, and a chosen reason is sent as a cancel application.
 * An unpaid order is cancelled at once with status "90". Without an orderStatus extra the commit
 * sends nothing, and another guest's order is refused with an error toast. order returns the order
 * object nested in a g2_orders row.
 */
package com.talnefen.one.android.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Cancelling G2 orders of guest 13800000001: 702 is paid (check-in moved to 10 days from today, no fee), 701 unpaid. */
public class OrderCancelResultActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    private JsonObject order(String id) {
        return row("g2_orders", id).getAsJsonObject("order");
    }

    @Test
    public void aPaidOrderShowsItsRefundAndTheApplicationIsStored() {
        // The check-in and check-out days are set relative to today, so the refund shown stays the
        // same whatever day the test runs.
        for (JsonElement room : row("g2_orders", "702").getAsJsonArray("rooms")) {
            room.getAsJsonObject().addProperty("checkin_time", LocalDate.now().plusDays(10).toString());
            room.getAsJsonObject().addProperty("checkout_time", LocalDate.now().plusDays(12).toString());
        }
        OrderCancelResultActivity a = open(OrderCancelResultActivity.class, "orderId", "702", "orderStatus", "02", "customerPhone", "4001234567");
        // The wait ends once the order's total has loaded into the screen.
        await(() -> "￥840.0".equals(text(a, R.id.tv_total_pay_price)));
        // With a total of 840.0, the screen shows a refund amount of 0.0 and a fee of 840.0.
        assertEquals("￥0.0", text(a, R.id.tv_refund_amount));
        assertEquals("￥840.0", text(a, R.id.tv_refund_fee));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tuiding_jine).getVisibility());
        ListView reasons = a.findViewById(R.id.ilv_results);
        // Position 1 picks the second reason in the list, which is stored as 旅行行程取消.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        click(a, R.id.tv_commit);
        await(a::isFinishing);
        assertEquals("取消申请提交成功", toast());
        // The paid order is not cancelled outright; it gets cancel_edit_flag "01" and a stored
        // reason.
        assertEquals("01", Json.str(order("702"), "cancel_edit_flag"));
        assertEquals("旅行行程取消", Json.str(row("g2_orders", "702").getAsJsonObject("cancelOrder"), "reason"));
    }

    @Test
    public void anUnpaidOrderIsCancelledAtOnce() {
        OrderCancelResultActivity a = open(OrderCancelResultActivity.class, "orderId", "701", "orderStatus", "01");
        // An unpaid order hides the refund section.
        assertEquals(View.GONE, a.findViewById(R.id.ll_tuiding_jine).getVisibility());
        click(a, R.id.tv_commit);
        await(a::isFinishing);
        assertEquals("90", Json.str(order("701"), "status"));
    }

    @Test
    public void withoutTheOrderStatusNothingIsSentAndAnotherGuestsOrderIsRefused() {
        // Without orderStatus the commit neither finishes the screen nor changes the status, which
        // stays "01".
        OrderCancelResultActivity a = open(OrderCancelResultActivity.class, "orderId", "701");
        click(a, R.id.tv_commit);
        assertFalse(a.isFinishing());
        assertEquals("01", Json.str(order("701"), "status"));

        OrderCancelResultActivity other = open(OrderCancelResultActivity.class, "orderId", "705", "orderStatus", "01");
        click(other, R.id.tv_commit);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        await(() -> String.valueOf(toast()).startsWith("取消申请提交失败"));
        assertEquals("取消申请提交失败，该订单不可查看", toast());
        // The refused order keeps status "01".
        assertEquals("01", Json.str(order("705"), "status"));
    }
}
