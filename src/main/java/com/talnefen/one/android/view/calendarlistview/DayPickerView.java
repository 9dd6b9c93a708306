package com.talnefen.one.android.view.calendarlistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Scrolling list of months to choose a range of days in; the controller sets the selectable range and is
 * told of each choice.
 */
public class DayPickerView extends RecyclerView {

    private DatePickerController mController;
    private SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    public void setController(DatePickerController datePickerController) {
        mController = datePickerController;
        mAdapter = new SimpleMonthAdapter(getContext(), mController);
        setAdapter(mAdapter);
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return mAdapter == null ? null : mAdapter.getSelectedDays();
    }

    /** Shows first to last as chosen and scrolls to the first one's month. */
    public void setSelectedDayselectedDay(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSelectedDays(first, last);
        if (first != null) {
            int position = mAdapter.getPositionOf(first);
            if (position >= 0) {
                scrollToPosition(position);
            }
        }
    }

    /** Clears the chosen days. */
    public void cleanData() {
        if (mAdapter != null) {
            mAdapter.clearSelectedDays();
        }
    }
}
