package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BookDetailActivityTest extends NewsTestBase {

    /** Booking opens from the house's page with the house; an order without a named guest is not sent. */
    @Test
    public void bookingNeedsGuestName() {
        signInG1("1");
        HouseDetailActivity520 detail = open(HouseDetailActivity520.class, "hotelId", "101");
        await(() -> shows(layout(detail), "西湖边的小院"));
        click(detail, R.id.hd_buy);
        Intent next = next(detail);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        BookDetailActivity a = open(BookDetailActivity.class, next.getExtras());
        await(() -> shows(layout(a), "西湖边的小院"));
        int orders = store.table("orders").size();
        click(a, R.id.bd_submit);
        assertEquals("请输入正确的姓名", toast());
        assertEquals(orders, store.table("orders").size());
    }
}
