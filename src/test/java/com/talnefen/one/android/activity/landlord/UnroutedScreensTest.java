/*
 * Opens landlord screens directly, with only the extras they read, and checks what each shows or
 * starts. These are a room review screen with sample offer lists, a list of three check-in rules,
 * and an account-type chooser.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talnefen.one.android.R;

import org.junit.Test;

/** The landlord screens that only the manifest declares, opened directly with the extras they read. */
public class UnroutedScreensTest extends LandlordTestBase {

    @Test
    public void minsuRoomReviewShowsItsSampleListsAndExpandsTheOffers() {
        MinsuRoomReviewActivity review = open(MinsuRoomReviewActivity.class);
        // The title sits in the action bar's custom view rather than in the activity layout, so it
        // is looked up there.
        TextView title = review.getSupportActionBar().getCustomView().findViewById(R.id.tv_room_name);
        assertEquals("房源信息", title.getText().toString());
        // The offer list changes with each tap on the "more" control: 5 rows at first, 8 after one
        // tap and 2 after a second.
        assertEquals(5, count(review, R.id.rv_youhui));
        click(review, R.id.ll_youhui_more);
        assertEquals(8, count(review, R.id.rv_youhui));
        click(review, R.id.ll_youhui_more);
        assertEquals(2, count(review, R.id.rv_youhui));
    }

    @Test
    public void commonCheckinPolicyListShowsItsThreeRules() {
        CommonCheckinPolicyListActivity list = open(CommonCheckinPolicyListActivity.class);
        assertEquals(3, count(list, R.id.can_content_view));
        assertTrue(shows(layout(list), "常用房客守则3"));
    }

    @Test
    public void accountTypeChoiceOpensTheAlipayFormWithTheDefaultFlag() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_default", true);
        AddFinancialAccountSelectTypeActivity choose = open(AddFinancialAccountSelectTypeActivity.class, extras);
        click(choose, R.id.ll_add_aliPay);
        Intent intent = next(choose);
        assertEquals(AddOrUpdateAlipayAccountActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser passes is_default through to the Alipay form and finishes itself once that
        // form is started.
        assertTrue(intent.getBooleanExtra("is_default", false));
        assertTrue(choose.isFinishing());
    }
}
