/*
 * Checks where the success screen after a gift card payment leads. Done passes a flag derived from
 * the order status, while back from a screen opened without a status passes no flag.
 */
package com.melnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.MainTabActivity;

import org.junit.Test;

/** After a gift card paid an order, "完成" and back lead to the guest's order list. */
public class PayByCardSuccessActivityTest extends AppTestBase {

    @Test
    public void doneLeadsToTheOrdersToCheckInOfAPaidOrder() {
        // Order status "01" is the case that maps to flag 1.
        PayByCardSuccessActivity a = open(PayByCardSuccessActivity.class, "orderStatus", "01");
        click(a, R.id.tv_right);
        Intent main = next(a);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("orderList", main.getStringExtra("redirectFlag"));
        assertEquals(1, main.getIntExtra("flag", 0));
        assertTrue(a.isFinishing());

        PayByCardSuccessActivity other = open(PayByCardSuccessActivity.class);
        click(other, R.id.back);
        // Without an orderStatus extra the started Intent carries no flag at all.
        assertFalse(next(other).hasExtra("flag"));
    }
}
