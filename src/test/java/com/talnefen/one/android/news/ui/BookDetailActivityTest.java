/*
 * Books houses through the news screens signed in as G1 users. The house page opens the booking
 * screen with the house, and the store's order table is checked after submitting. A missing guest
 * name stops the order. A house inserted without room types is booked whole, once through the
 * calendar and once with the stay taken from the house page.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // The order count is taken before submitting and must be unchanged after the refused
        // submit.
        int orders = store.table("orders").size();
        click(a, R.id.bd_submit);
        assertEquals("请输入正确的姓名", toast());
        assertEquals(orders, store.table("orders").size());
    }

    /** A landlord's new house has no room types: booked from its page (the B&B kind "3", the nights listed), it is booked as a whole. */
    @Test
    public void aHouseWithoutRoomTypesIsBooked() {
        // Check-in today and check-out two days later give the 2 nights shown as /1间2夜.
        LocalDate in = LocalDate.now(), out = in.plusDays(2);
        // House 105 is inserted with landlord 2, no room types and a price of 199.
        store.insert("houses", Json.obj("id", "105", "house_type", "bnb", "landlord_id", "2", "house_name", "山脚木屋", "city_code", "330100",
                "address", "满觉陇路 6 号", "latitude", "30.2300", "longitude", "120.1400", "room_count", "1", "max_guests", "3", "price", "199", "status", "online"));
        // The booking is made as user 3.
        signInG1("3");
        HouseDetailActivity520 detail = open(HouseDetailActivity520.class, "hotelId", "105", "dateCheckIn", in.toString(), "dateCheckOut", out.toString());
        await(() -> shows(layout(detail), "山脚木屋"));
        click(detail, R.id.hd_buy);
        BookDetailActivity a = open(BookDetailActivity.class, next(detail).getExtras());
        await(() -> shows(layout(a), "/1间2夜"));
        ((EditText) layout(a).findViewById(R.id.et_name)).setText("钱七");
        ((EditText) layout(a).findViewById(R.id.ed_number)).setText("440305198512120038");
        click(a, R.id.hd_checkdate_ll);
        // the calendar marks the stay 200 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The calendar dialog is read from the private field mCalDialog and confirmed with its OK
        // button.
        click(ReflectionHelpers.<Dialog>getField(a, "mCalDialog").findViewById(R.id.cal_ok));
        int orders = store.table("orders").size();
        click(a, R.id.bd_submit);
        // The new order is appended, so it sits at the old size's index. Its check-out is the date
        // chosen on the house page.
        await(() -> store.table("orders").size() == orders + 1);
        assertEquals("105", Json.str(store.table("orders").get(orders), "house_id"));
        assertEquals(out.toString(), Json.str(store.table("orders").get(orders), "check_out_date"));
    }

    /** The stay chosen on the house's page is booked as it is, without opening the calendar again. */
    @Test
    public void theStayFromTheHousePageIsBookedWithoutTheCalendar() {
        LocalDate in = LocalDate.now(), out = in.plusDays(2);
        store.insert("houses", Json.obj("id", "105", "house_type", "bnb", "landlord_id", "2", "house_name", "山脚木屋", "city_code", "330100",
                "address", "满觉陇路 6 号", "latitude", "30.2300", "longitude", "120.1400", "room_count", "1", "max_guests", "3", "price", "199", "status", "online"));
        signInG1("3");
        HouseDetailActivity520 detail = open(HouseDetailActivity520.class, "hotelId", "105", "dateCheckIn", in.toString(), "dateCheckOut", out.toString());
        await(() -> shows(layout(detail), "山脚木屋"));
        click(detail, R.id.hd_buy);
        BookDetailActivity a = open(BookDetailActivity.class, next(detail).getExtras());
        await(() -> shows(layout(a), "/1间2夜"));
        ((EditText) layout(a).findViewById(R.id.et_name)).setText("钱七");
        ((EditText) layout(a).findViewById(R.id.ed_number)).setText("440305198512120038");
        // No calendar is opened here. The dates must come through from the house page's extras
        // unchanged.
        int orders = store.table("orders").size();
        click(a, R.id.bd_submit);
        await(() -> store.table("orders").size() == orders + 1);
        assertEquals(in.toString(), Json.str(store.table("orders").get(orders), "check_in_date"));
        assertEquals(out.toString(), Json.str(store.table("orders").get(orders), "check_out_date"));
    }
}
