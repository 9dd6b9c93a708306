package com.talnefen.one.android.news.ui;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EventActivityTest extends NewsTestBase {

    /** The event shows its houses; its key code claims the coupon once, a wrong code claims nothing. */
    @Test
    public void claimsCouponWithKeyCode() {
        signInG1("1");
        EventActivity a = open(EventActivity.class, "TYPE_ID", "2");
        await(() -> shows(layout(a), "西湖边的小院"));
        type(a, R.id.et_coupon, "WRONG");
        click(a, R.id.btn_coupon);
        await(() -> "口令错误".equals(toast()));
        type(a, R.id.et_coupon, "MUSIC30");
        click(a, R.id.btn_coupon);
        await(() -> text(a, R.id.btn_coupon).equals("查看我的优惠券"));
        assertEquals(2, store.where("coupons", "user_id", "1").size());
    }
}
