/*
 * Opens the benefit and coupon chooser for order 704 with a fixed check-in day and a varying
 * check-out day. With two nights both the stay benefit and coupon 501 are listed, and the chosen
 * coupon comes back as the activity result. With one night only the coupon is listed. open704
 * fills every extra except the check-out day.
 */
package com.talnefen.one.android.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing a benefit or coupon for G2 order 704 (B&B 101, 2 nights): the 2-night benefit and coupon 501 apply. */
public class SelectCouponOrBenefitActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    private static SelectCouponOrBenefitActivity open704(String checkout) {
        // Only the check-out day differs between tests, so it alone sets the night count: one day
        // after check-in is one night, two days after is two.
        return open(SelectCouponOrBenefitActivity.class, "roomId", "0101", "orderId", "704", "checkinTime", "2027-04-01",
                "checkoutTime", checkout, "orderDate", "2026-11-30 09:00:00");
    }

    @Test
    public void theChosenCouponGoesBackToTheOrder() {
        SelectCouponOrBenefitActivity a = open704("2027-04-03");
        // The list is read only once both rows are there: the stay benefit first, the coupon
        // second.
        await(() -> count(a, R.id.can_content_view) == 2);
        assertTrue(shows(item(a, R.id.can_content_view, 0), "连续入住2天享受9.0折优惠"));
        assertTrue(shows(item(a, R.id.can_content_view, 1), "新人立减 满200减50"));
        // Tapping the coupon row and then the right-hand button returns RESULT_OK with a
        // CouponOrBenefitVO under "selectCouponOrBenefit".
        click(item(a, R.id.can_content_view, 1));
        click(a, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        CouponOrBenefitVO chosen = (CouponOrBenefitVO) result.getExtras().get("selectCouponOrBenefit");
        assertEquals("03", chosen.getType());
        // The coupon comes back with type "03" and id "501".
        assertEquals("501", chosen.getId());
    }

    @Test
    public void aOneNightStayGetsNoStayBenefit() {
        SelectCouponOrBenefitActivity a = open704("2027-04-02");
        await(() -> count(a, R.id.can_content_view) == 1);
        // With one night the only row is the coupon; the two-night stay benefit is not offered.
        assertTrue(shows(item(a, R.id.can_content_view, 0), "新人立减"));
    }
}
