/*
 * Opens the B&B order detail for order 704 as a signed-in guest and checks the name, price,
 * contact mobile, wait-for-payment section and guest shown. With an expired token the screen
 * finishes instead of showing the order.
 */
package com.talnefen.one.android.activity.order.bb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** G2's B&B order detail of guest 13800000001: order 704 (西湖边的小院, unpaid, 2 nights, 776). */
public class BbOrderDetailActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void showsTheOrderWaitingForPayment() {
        BbOrderDetailActivity a = open(BbOrderDetailActivity.class, "orderId", "704");
        await(() -> "西湖边的小院".equals(text(a, R.id.tv_bb_name)));
        // The order price is shown with two decimals, 776.00 for two nights.
        assertEquals("776.00", text(a, R.id.tv_order_price));
        assertEquals("13800000001", text(a, R.id.tv_contact_phone));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_status_wait_pay).getVisibility());
        assertTrue(shows(a, "林小"));
    }

    @Test
    public void withoutASignInTheOrderIsNotShown() {
        // Replacing the token set in signInG2 makes the detail request fail, and the screen then
        // closes.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-expired");
        BbOrderDetailActivity a = open(BbOrderDetailActivity.class, "orderId", "704");
        await(a::isFinishing);
    }
}
