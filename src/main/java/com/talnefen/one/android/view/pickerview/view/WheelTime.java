/*
 * Shows a date and time on five wheels, hiding those the picker type leaves out, and converts
 * between wheel indexes and a Calendar. Indexes map directly: year is startYear plus the year
 * wheel's index, month is the 0-based Calendar month, day is the index plus one, and hour and
 * minute are the index itself. Whenever the year or month wheel is selected, or setPicker runs,
 * updateDays rebuilds the day wheel for that month. The constructor starts at the current time
 * with the default year range, and setRange keeps the chosen moment while changing the range.
 */
package com.talnefen.one.android.view.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.pickerview.TimePickerView;
import com.talnefen.one.android.view.pickerview.adapter.NumericWheelAdapter;
import com.talnefen.one.android.view.pickerview.lib.WheelView;
import com.talnefen.one.android.view.pickerview.listener.OnItemSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The wheels of a time picker: year (from startYear to endYear), month, day (as many as the chosen month has),
 * hour and minute (ids year, month, day, hour, min); the picker's type says which are shown.
 */
public class WheelTime {

    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;

    private final LinearLayout view;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMins;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;

    public WheelTime(Context context, TimePickerView.Type type) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = wheel(context, R.id.year, "年");
        wvMonth = wheel(context, R.id.month, "月");
        wvDay = wheel(context, R.id.day, "日");
        wvHours = wheel(context, R.id.hour, "时");
        wvMins = wheel(context, R.id.min, "分");
        // YEAR_MONTH shows year and month only, MONTH_DAY_HOUR_MIN drops the year, HOURS_MINS
        // shows only hour and minute, and ALL shows all five.
        boolean date = type == TimePickerView.Type.ALL || type == TimePickerView.Type.YEAR_MONTH_DAY
                || type == TimePickerView.Type.YEAR_MONTH;
        boolean monthDay = date || type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
        boolean time = type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS
                || type == TimePickerView.Type.MONTH_DAY_HOUR_MIN;
        wvYear.setVisibility(date ? View.VISIBLE : View.GONE);
        wvMonth.setVisibility(monthDay ? View.VISIBLE : View.GONE);
        wvDay.setVisibility(monthDay && type != TimePickerView.Type.YEAR_MONTH ? View.VISIBLE : View.GONE);
        wvHours.setVisibility(time ? View.VISIBLE : View.GONE);
        wvMins.setVisibility(time ? View.VISIBLE : View.GONE);
        // Month labels run 1 to 12 while indexes run 0 to 11, matching Calendar.MONTH.
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvMins.setAdapter(new NumericWheelAdapter(0, 59));
        OnItemSelectedListener updateDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(updateDays);
        wvMonth.setOnItemSelectedListener(updateDays);
        setPicker(Calendar.getInstance());
    }

    private WheelView wheel(Context context, int id, String label) {
        WheelView wheelView = new WheelView(context);
        wheelView.setId(id);
        wheelView.setLabel(label);
        view.addView(wheelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    public LinearLayout getView() {
        return view;
    }

    public void setRange(int startYear, int endYear) {
        // Read before startYear changes, because getTime turns the year index into a year with
        // startYear; changing startYear first would shift the kept year by the difference.
        Date current = getTime();
        this.startYear = startYear;
        this.endYear = endYear;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        setPicker(calendar);
    }

    public void setPicker(Calendar calendar) {
        // The year adapter is made here, not in the constructor, so a new range takes effect.
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // Runs after the month is set and before the day, so the day index is applied to a wheel
        // with the right number of days.
        updateDays();
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wvHours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wvMins.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Cleared so only the year and month set below decide the count; day 1 keeps the month
        // from rolling over.
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        // For example, February of a non-leap year gives 28, so a chosen day index of 30 is
        // clamped to 27 below, keeping the last day of the month.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getCurrentItem();
        wvDay.setAdapter(new NumericWheelAdapter(1, days));
        wvDay.setCurrentItem(Math.min(day, days - 1));
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
    }

    /** The chosen date and time, the day kept within the chosen month (hidden wheels keep the values they were set to). */
    public Date getTime() {
        // Clearing first leaves seconds and milliseconds at zero in the result.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1,
                wvHours.getCurrentItem(), wvMins.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(wvDay.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }
}
