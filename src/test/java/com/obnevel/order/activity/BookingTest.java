/*
 * Drives the order screens as user 1 against store: B&B and hotel submission, guest picking and
 * editing, and choice of a discount policy. Submission tests wait for the first total, change
 * counts or switches, submit and wait for the success layout. They then read the newest row of the
 * orders table to check what was sent. Guest and policy screens are checked on the result code and
 * intent they finish with.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import backend.AppTestBase;
import com.talnefen.model.CommonPerson;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a B&B or hotel room: amounts, guests, discount policies, the order that is sent. */
public class BookingTest extends AppTestBase {
    public BookingTest() {
        super("1");
    }

    @Test
    public void bookBnbWithExtraBedAndDefaultGuest() {
        // Two nights give a starting total of ¥776, with guest 林小 already filled in.
        SubmitBnbOrderActivity a = open(SubmitBnbOrderActivity.class, extras("house_id", "101", "checkin_date", "2027/03/01", "checkout_date", "2027/03/03"));
        await(() -> text(a, R.id.total_price).equals("¥776") && shows(a, "林小"));
        click(a, R.id.live_num_add);
        click(a, R.id.submit_order);
        // Raising the guest count to two with only one guest entered is refused, and the count is
        // lowered again before going on.
        assertEquals("入住人数为2，请补全入住人信息", toast());
        click(a, R.id.live_num_subtract);
        ((com.suke.widget.SwitchButton) a.findViewById(R.id.add_bed_switch_btn)).setChecked(true);
        layout(a);
        click(a, R.id.bed_num_add);
        // One extra bed adds ¥160 over the stay, 776 + 160 = 936; startsWith allows text after the
        // amount.
        await(() -> text(a, R.id.total_price).startsWith("¥936"));
        click(a, R.id.submit_order);
        await(() -> a.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        // The newest order is the last row of the table.
        JsonObject o = store.table("orders").get(store.table("orders").size() - 1);
        assertEquals("unconfirmed", o.get("status").getAsString());
        // A new order is stored with status unconfirmed and the amount to two decimals, 936.00.
        assertEquals("936.00", o.get("order_amount").getAsString());
        assertEquals("林小", o.getAsJsonArray("guest_info").get(0).getAsJsonObject().get("name").getAsString());
        click(a, R.id.button);
        // The button on the success layout opens the new order by its id.
        assertEquals(o.get("id").getAsString(), next(a).getStringExtra("order_id"));
    }

    @Test
    public void bnbBedsSwitchedOffAreNotCharged() {
        SubmitBnbOrderActivity a = open(SubmitBnbOrderActivity.class, extras("house_id", "101", "checkin_date", "2027/03/01", "checkout_date", "2027/03/03"));
        await(() -> text(a, R.id.total_price).equals("¥776") && shows(a, "林小"));
        com.suke.widget.SwitchButton addBed = a.findViewById(R.id.add_bed_switch_btn);
        addBed.setChecked(true);
        layout(a);
        click(a, R.id.bed_num_add);
        await(() -> text(a, R.id.total_price).startsWith("¥936"));
        // Switching the beds off after adding one must drop them from the order: it is stored at
        // 776.00 and the total goes back to ¥776.
        addBed.toggle(false);
        click(a, R.id.submit_order);
        await(() -> a.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        JsonObject o = store.table("orders").get(store.table("orders").size() - 1);
        assertEquals("776.00", o.get("order_amount").getAsString());
        await(() -> text(a, R.id.total_price).equals("¥776"));
    }

    @Test
    public void bookHotelRoomWithBreakfast() {
        // The hotel screen takes its dates from the stored booking dates, one night, and not from
        // extras.
        KeysApplication.writeBookingDate("2027/03/01", "2027/03/02");
        SubmitHotelOrderActivity a = open(SubmitHotelOrderActivity.class, extras("house_id", "301"));
        await(() -> text(a, R.id.total_price).equals("¥520"));
        click(a, R.id.breakfast_num_add);
        // One breakfast adds ¥38, 520 + 38 = 558, which is also stored as
        // addition_breakfast_amount 38.00.
        await(() -> text(a, R.id.total_price).startsWith("¥558"));
        click(a, R.id.submit_order);
        await(() -> a.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        JsonObject o = store.table("orders").get(store.table("orders").size() - 1);
        assertEquals("hotel", o.get("house_type").getAsString());
        assertEquals("38.00", o.get("addition_breakfast_amount").getAsString());
    }

    @Test
    public void selectGuestReturnsTheCheckedPeople() {
        Bundle b = new Bundle();
        // The screen starts with no guests chosen; picking 林小 puts the name in the header and
        // returns a list holding that person with result 1002.
        b.putSerializable("guests", new ArrayList<CommonPerson>());
        SelectGuestActivity a = open(SelectGuestActivity.class, b);
        await(() -> shows(a, "林小"));
        tap(a, "林小");
        assertTrue(text(a, R.id.select_guest_name).contains("林小"));
        click(a, R.id.right_text);
        assertEquals(1002, shadowOf(a).getResultCode());
        ArrayList<?> guests = (ArrayList<?>) shadowOf(a).getResultIntent().getSerializableExtra("guests");
        assertEquals("林小", ((CommonPerson) guests.get(0)).getName());
    }

    @Test
    public void editGuestChecksNameAndIdCard() {
        EditGuestActivity a = open(EditGuestActivity.class, extras("title", "添加入住人"));
        click(a, R.id.right_text);
        assertEquals("请输入入住人姓名", toast());
        type(a, R.id.common_person_name, "王五");
        // Five digits fail the id card check, while the 18-character number ending in X passes.
        type(a, R.id.id_card_num, "12345");
        click(a, R.id.right_text);
        assertEquals("请输入正确的身份证号", toast());
        type(a, R.id.id_card_num, "11010519491231002X");
        click(a, R.id.right_text);
        // The result holding the new person is set only once both fields pass.
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("王五", ((CommonPerson) result.getSerializableExtra("commonPerson")).getName());
    }

    @Test
    public void discountPolicyListedForLongEnoughStayAndReturned() {
        // A two-night stay is long enough for this policy, so it is listed.
        SelectDiscountPolicyActivity a = open(SelectDiscountPolicyActivity.class, extras("id", "101", "checkinDate", "2027/03/01", "checkoutDate", "2027/03/03"));
        await(() -> shows(a, "连住2天享9折"));
        tap(a, "连住2天享9折");
        assertEquals(1000, shadowOf(a).getResultCode());
        // Picking the policy returns result 1000 with its id, 0.
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("discount_policy_id"));
    }
}
