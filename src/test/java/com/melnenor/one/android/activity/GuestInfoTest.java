package com.melnenor.one.android.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The manager reads the wishes of an order's guest. */
public class GuestInfoTest extends CoreTestBase {

    /** The guest's info icon in the manager's order list shows the wishes that the guest saved. */
    @Test
    public void showsGuestWishes() {
        signInG1("2");
        JsonObject want = new JsonObject();
        want.addProperty("iWant1", "1");
        want.addProperty("iWant2", "1");
        row("users", "3").add("g1_iwant", want);
        HandleOrderActivity a = open(HandleOrderActivity.class, "HotelId", "102");
        await(() -> shows(layout(a), "K2026120002"));
        View row = find(layout(a), "K2026120002");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.handleorder_userInfo));
        Intent next = next(a);
        assertEquals(GuestInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("OrderId"));
        GuestInfoActivity info = open(GuestInfoActivity.class, next.getExtras());
        await(() -> shows(layout(info), "大床"));
    }
}
