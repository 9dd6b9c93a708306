package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.melnenor.one.android.activity.LoginActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HouseDetailActivityTest extends NewsTestBase {

    /** A house opened from a list shows its name and address; booking it signed out leads to login and makes no order. */
    @Test
    public void showsHouseAndBookingNeedsLogin() {
        HouseDetailActivity a = open(HouseDetailActivity.class, "hotelId", "101", "hotelType", "民宿");
        await(() -> shows(layout(a), "西湖边的小院") && shows(a, "龙井路 12 号"));
        int orders = store.table("orders").size();
        click(a, R.id.hd_buy);
        Intent next = next(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders, store.table("orders").size());
    }
}
