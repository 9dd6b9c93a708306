/*
 * Drives a DayPickerView through its adapter's day clicks, using a controller that limits the
 * choosable days to May 2024 through April 2025 and records each callback as text. The expected
 * list fixes the order of calls: onDayOfMonthSelected for each accepted tap, and
 * onDateRangeSelected right after the tap that closes a range. cleanData then empties the
 * selection.
 */
package com.talnefen.one.android.view.calendarlistview;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DayPickerViewTest extends AppTestBase {

    /** A first tap starts the range, a second ends it and reports it, a third starts anew; days out of range are refused. */
    @Test
    public void tapsChooseARangeWithinTheSelectableDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> reported = new ArrayList<>();
        DayPickerView dayPickerView = new DayPickerView(activity);
        dayPickerView.setController(new RangeController(reported));
        SimpleMonthAdapter adapter = (SimpleMonthAdapter) dayPickerView.getAdapter();
        // One adapter item a month from the controller's minimum to its maximum, May 2024 through
        // April 2025 inclusive, gives 12.
        assertEquals(12, adapter.getItemCount());

        // 31 May opens a range and 2 June closes it, so a day and then a range are reported. 5
        // June opens a new range. 30 April 2024 is before the minimum day, so nothing is reported
        // for it.
        adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(2024, Calendar.MAY, 31));
        adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(2024, Calendar.JUNE, 2));
        adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(2024, Calendar.JUNE, 5));
        adapter.onDayClick(new SimpleMonthAdapter.CalendarDay(2024, Calendar.APRIL, 30));

        // CalendarDay prints its month plus one, as the controller does, so Calendar.MAY appears
        // as 2024-5-31.
        assertEquals("[day 2024-5-31, day 2024-6-2, range 2024-5-31..2024-6-2, day 2024-6-5]", reported.toString());
        assertEquals(new SimpleMonthAdapter.CalendarDay(2024, Calendar.JUNE, 5), dayPickerView.getSelectedDays().getFirst());
        // Only the start of the new range is set; the refused April tap did not change it.
        assertNull(dayPickerView.getSelectedDays().getLast());

        dayPickerView.cleanData();
        assertNull(dayPickerView.getSelectedDays().getFirst());
    }

    /** Days from 1 May 2024 to 30 April 2025 can be chosen. */
    private static class RangeController implements DatePickerController {
        private final List<String> reported;

        RangeController(List<String> reported) {
            this.reported = reported;
        }

        @Override
        public void onDayOfMonthSelected(int year, int month, int day) {
            // The month arrives zero-based (as the Calendar constants are), so one is added for
            // the text.
            reported.add("day " + year + "-" + (month + 1) + "-" + day);
        }

        @Override
        public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
            reported.add("range " + selectedDays.getFirst() + ".." + selectedDays.getLast());
        }

        @Override
        public int getMinYear() {
            return 2024;
        }

        @Override
        public int getMinMonth() {
            return Calendar.MAY;
        }

        @Override
        public int getMinDAy() {
            return 1;
        }

        @Override
        public int getMaxYear() {
            return 2025;
        }

        @Override
        public int getMaxMonth() {
            return Calendar.APRIL;
        }

        @Override
        public int getMaxDAy() {
            return 30;
        }

        @Override
        public String getPrice(Date date) {
            return null;
        }

        @Override
        public Integer getImageResources(Date date) {
            return null;
        }

        @Override
        public int[] getSelectResources() {
            return new int[0];
        }

        @Override
        public boolean isPrice() {
            return false;
        }
    }
}
