/*
 * Opens the landlord activity detail for activity 2 and waits for the bind section to become
 * visible before claiming. The claim must show up as exactly one coupon row for user 2, the same
 * id the constructor passes to the base.
 */
package com.callelia.message;

import android.view.View;

import backend.AppTestBase;
import com.callelia.message.activity.LandlordActivityDetailActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

public class LandlordActivityDetailTest extends AppTestBase {
    public LandlordActivityDetailTest() {
        super("2");
    }

    @Test
    public void activityWithCouponIsClaimed() {
        LandlordActivityDetailActivity detail = open(LandlordActivityDetailActivity.class, extras("activity_id", "2"));
        View bind = detail.findViewById(R.id.bind_activity_layout);
        await(() -> bind.getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.bind));
        await(() -> store.where("coupons", "user_id", "2").size() == 1);
    }
}
