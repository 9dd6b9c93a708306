/*
 * Tests the new-incentive form. Submitting with only a day count shows a dialog asking for an
 * incentive kind. With the gift kind ticked and a gift typed, the screen finishes with RESULT_OK
 * and a PreferentialZcModel holding that gift in the preferentialZcModel extra.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.talnefen.one.android.R;

import org.junit.Test;

public class NewIncentivesActivityTest extends LandlordTestBase {

    @Test
    public void anIncentiveNeedsAKindAndReturnsTheGift() {
        NewIncentivesActivity a = open(NewIncentivesActivity.class);
        type(a, R.id.et_ts, "3");
        click(a, R.id.tv_submit);
        assertDialogShows("请选择一种优惠方式");
        idle();
        ((CheckBox) a.findViewById(R.id.cb_zslw)).setChecked(true);
        type(a, R.id.et_zslw, "欢迎水果");
        // The click sits inside the awaited condition, so each check of the condition submits
        // again until the screen is finishing.
        await(() -> { click(a, R.id.tv_submit); return a.isFinishing(); });
        Object model = shadowOf(a).getResultIntent().getExtras().get("preferentialZcModel");
        assertEquals("欢迎水果", ((com.talnefen.one.android.model.landlord.PreferentialZcModel) model).getGift());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
