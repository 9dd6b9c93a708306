/*
 * Wraps a WheelTime built for the chosen Type inside the BasePickerView frame; setRange and
 * setTime configure its wheels, and submit passes its getTime result to the listener and closes
 * the picker.
 */
package com.talnefen.one.android.view.pickerview;

import android.content.Context;
import android.view.View;

import com.talnefen.one.android.view.pickerview.view.BasePickerView;
import com.talnefen.one.android.view.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker; the type says which wheels are shown. Submit reports the chosen time.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        wheelTime = new WheelTime(context, type);
        setPickerContent(wheelTime.getView());
        btnSubmit.setOnClickListener(this);
    }

    public void setRange(int startYear, int endYear) {
        wheelTime.setRange(startYear, endYear);
    }

    public void setTime(Date date) {
        // A null date leaves the calendar at the current time, so the wheels show now.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (timeSelectListener != null) {
            // The Date comes from WheelTime as its wheels currently stand.
            timeSelectListener.onTimeSelect(wheelTime.getTime());
        }
        // Closes after every submit, with or without a listener.
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
