/*
 * Tests the date picker screen. After the reset button, saving without dates shows a toast and the
 * screen stays open. In the second test, days ten and twelve days from now are chosen through the
 * picker's adapter. They must become the check-out shown on the home tab once the picker's result
 * is handed back to the tab that started it.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter.CalendarDay;

import org.junit.Test;

import java.util.Calendar;

public class IndexTimeActivityTest extends AppTestBase {

    @Test
    public void saveAfterTheResetAsksForTheCheckInDate() {
        IndexTimeActivity a = open(IndexTimeActivity.class);
        // tv_right clears the dates, so the save that follows has no check-in date.
        click(a, R.id.tv_right);
        click(a, R.id.tv_save);
        assertEquals("前选择入住日期", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void twoDaysTappedBecomeTheHomeTabsStay() {
        MainTabActivity home = open(MainTabActivity.class);
        click(layout(home).findViewById(R.id.rl_time));
        Intent pick = next(home);
        IndexTimeActivity a = open(IndexTimeActivity.class, pick.getExtras());
        // Dates are taken from today so the test never picks a past day: check-in is ten days
        // ahead, and check-out two days after that.
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DAY_OF_MONTH, 10);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 2);
        SimpleMonthAdapter days = (SimpleMonthAdapter) ((DayPickerView) a.findViewById(R.id.pickerView)).getAdapter();
        // onDayClick is called on the adapter as a tap on a day cell would call it; CalendarDay
        // takes Calendar's zero-based month.
        days.onDayClick(new CalendarDay(in.get(Calendar.YEAR), in.get(Calendar.MONTH), in.get(Calendar.DAY_OF_MONTH)));
        days.onDayClick(new CalendarDay(out.get(Calendar.YEAR), out.get(Calendar.MONTH), out.get(Calendar.DAY_OF_MONTH)));
        // The month is shown one-based and zero-padded, so month index 2 and day 5 read as 03月05.
        assertTrue(text(a, R.id.tv_check_out).startsWith(String.format("%02d月%02d", out.get(Calendar.MONTH) + 1, out.get(Calendar.DAY_OF_MONTH))));
        click(a, R.id.tv_save);
        assertTrue(a.isFinishing());
        // Robolectric does not hand a result back by itself, so the picker's result code and
        // intent are delivered to the home tab with the intent the tab started.
        shadowOf(home).receiveResult(pick, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(String.format("退 %02d.%02d", out.get(Calendar.MONTH) + 1, out.get(Calendar.DAY_OF_MONTH)), ((TextView) layout(home).findViewById(R.id.tv_time_out)).getText().toString());
    }
}
