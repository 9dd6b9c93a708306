/*
 * Tests the landlord's day calendar for room 101. openToday builds the Parcelable room and
 * one-price list the screen reads from its "id" and "price" extras, opens it and selects the
 * current day. The tests check the price shown for that day and that a zero price brings up an
 * error dialog while keeping the day marked as edited. They also check that a valid price is
 * written to the store's prices table with two decimals.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.Json;

import com.google.gson.JsonElement;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import org.junit.Test;

import java.util.ArrayList;

public class CalendarEditActivityTest extends LandlordTestBase {

    /** Opens the calendar of house 101 as the room list does, with today's price, and selects today. */
    private CalendarEditActivity openToday(String today) {
        FindAllRoomBbBean room = new FindAllRoomBbBean();
        room.setId("101");
        room.setType("02");
        PriceBean price = new PriceBean();
        price.setDate(today);
        // The single seeded price is for the date passed in, while the selection below always uses
        // the real current time, so passing another date leaves the selected day with no price.
        price.setPrice(388.0);
        price.setAvailable_count(1);
        price.setRoom_count(1);
        price.setEnable("01");
        ArrayList<PriceBean> prices = new ArrayList<>();
        prices.add(price);
        Bundle extras = new Bundle();
        extras.putParcelable("id", room);
        extras.putParcelableArrayList("price", prices);
        CalendarEditActivity a = open(CalendarEditActivity.class, extras);
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = new SimpleMonthAdapter.SelectedDays<>();
        days.setFirst(new SimpleMonthAdapter.CalendarDay(System.currentTimeMillis()));
        a.onDateRangeSelected(days);
        return a;
    }

    /**
     * Scans the prices rows of house 101 and returns the price string of the row with the given
     * date, or null when no row matches, so a missing save fails as a mismatch rather than an
     * exception.
     */
    private String storedPrice(String date) {
        for (JsonElement e : store.where("prices", "house_id", "101")) {
            if (date.equals(Json.str(e.getAsJsonObject(), "date"))) return Json.str(e.getAsJsonObject(), "price");
        }
        return null;
    }

    @Test
    public void aPriceSetForADayIsStoredAndZeroIsRefused() {
        // yyyy-MM-dd is the key format priceBeanMap is read with here, taken from the same clock
        // as the selection so both name the same day.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        CalendarEditActivity a = openToday(today);
        // The seeded double 388.0 is shown with a yuan sign and its one decimal.
        assertEquals("￥388.0", text(a, R.id.tv_price));
        a.saveData(CalendarEditActivity.EDIT_PRICE, "0");
        click(a, R.id.tv_save);
        assertDialogShows("请输入正确的价格");
        // The refused zero price must leave today's edit flag set.
        assertTrue(a.priceBeanMap.get(today).isEdit_flag());
        a.onDateRangeSelected(selectToday());
        a.saveData(CalendarEditActivity.EDIT_PRICE, "420");
        click(a, R.id.tv_save);
        // The cleared flag marks the finished save; 420 is then stored as "420.00".
        await(() -> !a.priceBeanMap.get(today).isEdit_flag());
        assertEquals("420.00", storedPrice(today));
    }

    @Test
    public void aDayWithoutAPriceIsSelectedWithNoPriceShown() {
        // 86400000 ms is one day ahead; only tomorrow has a price, so the selected today shows
        // neither price nor room count.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        CalendarEditActivity a = openToday(tomorrow);
        assertEquals("", text(a, R.id.tv_price));
        assertEquals("", text(a, R.id.tv_room));
    }

    /**
     * Builds the same current-day selection openToday makes, for selecting today again.
     */
    private static SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectToday() {
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = new SimpleMonthAdapter.SelectedDays<>();
        days.setFirst(new SimpleMonthAdapter.CalendarDay(System.currentTimeMillis()));
        return days;
    }
}
