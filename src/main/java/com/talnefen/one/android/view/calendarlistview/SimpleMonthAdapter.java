/*
 * Months are numbered as year * 12 + month, so a row position is an offset from the controller's
 * earliest month and all month arithmetic is plain integer math. The adapter owns the selection.
 * SimpleMonthView rows read that selection when drawing, ask isSelectable about each day and
 * report taps to onDayClick. Each change to the selection calls notifyDataSetChanged, so every
 * visible month redraws its highlight. CalendarDay orders days and compares them for equality by
 * year, then month, then day.
 */
package com.talnefen.one.android.view.calendarlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One row per month, from the controller's earliest selectable month to its latest. Tapping a day first
 * tells the controller (onDayOfMonthSelected), then updates the selection: with only a first day chosen, the
 * tapped day becomes the last one and the controller gets the range (onDateRangeSelected); otherwise the
 * tapped day starts a new selection.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    private final Context mContext;
    private final DatePickerController mController;
    /**
     * Starts with both ends null and is only ever replaced by a new object, never set to null, so
     * readers can call its getters without checking.
     */
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController datePickerController) {
        mContext = context;
        mController = datePickerController;
    }

    public DatePickerController getController() {
        return mController;
    }

    private int firstMonthIndex() {
        // Continuous month number across years; month runs from 0 to 11.
        return mController.getMinYear() * 12 + mController.getMinMonth();
    }

    @Override
    public int getItemCount() {
        // Example: a minimum of 2017 month 4 gives 24208 and a maximum of 2018 month 1 gives
        // 24217, so 24217 − 24208 + 1 = 10 rows. A maximum before the minimum gives 0 rows, not a
        // negative count.
        int months = mController.getMaxYear() * 12 + mController.getMaxMonth() - firstMonthIndex() + 1;
        return Math.max(0, months);
    }

    /** The row of the month that holds the day, or -1 when it is outside the list. */
    public int getPositionOf(CalendarDay day) {
        // Example: with first index 24208, a day in 2017 month 6 gives 24210 − 24208 = row 2.
        int position = day.year * 12 + day.month - firstMonthIndex();
        return position >= 0 && position < getItemCount() ? position : -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(mContext, this);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int monthIndex = firstMonthIndex() + position;
        // Reverses the numbering: 24210 / 12 = 2017 and 24210 % 12 = 6.
        holder.monthView.setMonth(monthIndex / 12, monthIndex % 12);
    }

    /** True when the day lies between the controller's earliest and latest selectable days. */
    public boolean isSelectable(CalendarDay day) {
        // Bounds are built from the controller on every call, and both ends are inclusive.
        CalendarDay min = new CalendarDay(mController.getMinYear(), mController.getMinMonth(), mController.getMinDAy());
        CalendarDay max = new CalendarDay(mController.getMaxYear(), mController.getMaxMonth(), mController.getMaxDAy());
        return day.compareTo(min) >= 0 && day.compareTo(max) <= 0;
    }

    public void onDayClick(CalendarDay calendarDay) {
        // Null comes from a tap outside the days. Taps on days outside the range are ignored, and
        // the controller is not told.
        if (calendarDay == null || !isSelectable(calendarDay)) {
            return;
        }
        mController.onDayOfMonthSelected(calendarDay.year, calendarDay.month, calendarDay.day);
        // The second tap closes the range even when it is earlier than the first, or the same day;
        // SimpleMonthView orders the ends when it draws.
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            selectedDays.setLast(calendarDay);
            mController.onDateRangeSelected(selectedDays);
        } else {
            // The first tap, or any tap after a range is complete, starts over with one chosen
            // day.
            selectedDays.setFirst(calendarDay);
            selectedDays.setLast(null);
        }
        notifyDataSetChanged();
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    public void setSelectedDays(CalendarDay first, CalendarDay last) {
        // A new object replaces the old one instead of editing it.
        selectedDays = new SelectedDays<>();
        selectedDays.setFirst(first);
        selectedDays.setLast(last);
        notifyDataSetChanged();
    }

    public void clearSelectedDays() {
        selectedDays = new SelectedDays<>();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        public ViewHolder(SimpleMonthView itemView) {
            super(itemView);
            monthView = itemView;
        }
    }

    /** One day: year, month (0 to 11, as Calendar.MONTH) and day of month. */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = -5456695978688356202L;

        int day;
        int month;
        int year;

        public CalendarDay() {
            // Today, read through Calendar in the device's default time zone.
            this(System.currentTimeMillis());
        }

        public CalendarDay(long timeInMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** Midnight of the day. */
        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() zeroes every field first, so the Date is midnight with no leftover time or
            // milliseconds.
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public int compareTo(CalendarDay other) {
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            // equals and hashCode use the same three fields, so equal days always hash alike.
            return Integer.compare(day, other.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            // Month is printed from 1: year 2017, month 4, day 9 prints 2017-5-9.
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /** The first and last day of a chosen range; either may be null. */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 3942549765282708376L;
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
