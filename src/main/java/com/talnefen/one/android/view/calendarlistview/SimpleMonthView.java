/*
 * The adapter sets the year and month through setMonth, which requests a new layout, because the
 * number of week rows, and so the height, depends on the month. Measuring, drawing and hit testing
 * share one grid: a title band of titleHeight, then rows of rowHeight with seven equal columns,
 * where day d sits at cell index firstDayColumn() + d − 1. Each drawing pass reads the adapter's
 * selection and the controller's resources, so the view keeps no selection state of its own.
 */
package com.talnefen.one.android.view.calendarlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Draws one month: its title ("2017年5月") and its days in week rows starting on Sunday. Days outside the
 * selectable range are grey. The chosen range is drawn with the controller's four select drawables (start,
 * middle, end, single day); with isPrice, each day also shows its price and its background drawable from the
 * controller. A tap on a day goes to the adapter.
 */
public class SimpleMonthView extends View {

    private static final int DAYS_IN_WEEK = 7;

    private final SimpleMonthAdapter adapter;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int rowHeight;
    private int year;
    private int month;

    public SimpleMonthView(Context context, SimpleMonthAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // Sizes are converted from dp and sp once, in the constructor, with the current display
        // metrics.
        titleHeight = (int) size(TypedValue.COMPLEX_UNIT_DIP, 44);
        rowHeight = (int) size(TypedValue.COMPLEX_UNIT_DIP, 56);
        titlePaint.setTextSize(size(TypedValue.COMPLEX_UNIT_SP, 16));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(0xff333333);
        titlePaint.setFakeBoldText(true);
        dayPaint.setTextSize(size(TypedValue.COMPLEX_UNIT_SP, 15));
        dayPaint.setTextAlign(Paint.Align.CENTER);
        pricePaint.setTextSize(size(TypedValue.COMPLEX_UNIT_SP, 10));
        pricePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float size(int unit, int value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        requestLayout();
        invalidate();
    }

    private int firstDayColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this gives column 0 for Sunday
        // through 6 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Ceiling division of the cells used. Example: a month starting on Friday (column 5) with
        // 31 days fills 36 cells, so (36 + 6) / 7 = 6 rows.
        return (firstDayColumn() + daysInMonth() + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec as given; height is set by the month's rows, and the height
        // spec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rows() * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DatePickerController controller = adapter.getController();
        float cellWidth = getWidth() / (float) DAYS_IN_WEEK;
        // Title centred, with its baseline at 65% of the title band.
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight * 0.65f, titlePaint);
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected = adapter.getSelectedDays();
        int[] selectResources = controller.getSelectResources();
        int column = firstDayColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int index = column + day - 1;
            // Example: first column 3 and day 10 give index 12, so the cell is column 12 % 7 = 5
            // in row 12 / 7 = 1.
            int left = (int) (index % DAYS_IN_WEEK * cellWidth);
            int top = titleHeight + index / DAYS_IN_WEEK * rowHeight;
            int right = (int) (left + cellWidth);
            int bottom = top + rowHeight;
            SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(year, month, day);
            boolean selectable = adapter.isSelectable(calendarDay);
            Integer background = null;
            int selectType = selectType(calendarDay, selected);
            // A select drawable is used only when the controller supplies one for that type;
            // otherwise a priced calendar falls back to the day's own drawable.
            if (selectType >= 0 && selectResources != null && selectResources.length > selectType) {
                background = selectResources[selectType];
            } else if (controller.isPrice()) {
                background = controller.getImageResources(calendarDay.getDate());
            }
            // A zero resource counts as no drawable, as does a null one.
            if (background != null && background != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), background);
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    drawable.draw(canvas);
                }
            }
            // Days outside the range stay grey even inside a selection; chosen days are white over
            // their select drawable, and other days are dark.
            int color = !selectable ? 0xffcccccc : selectType >= 0 ? Color.WHITE : 0xff333333;
            dayPaint.setColor(color);
            pricePaint.setColor(color);
            float centerX = (left + right) / 2f;
            if (controller.isPrice()) {
                // With prices, the day number moves up to leave room for the price below it; a
                // null price leaves that space empty.
                canvas.drawText(String.valueOf(day), centerX, top + rowHeight * 0.42f, dayPaint);
                String price = controller.getPrice(calendarDay.getDate());
                if (price != null) {
                    canvas.drawText(price, centerX, top + rowHeight * 0.78f, pricePaint);
                }
            } else {
                canvas.drawText(String.valueOf(day), centerX, top + rowHeight * 0.6f, dayPaint);
            }
        }
    }

    /** 0 first day of a range, 1 inside it, 2 last day, 3 a single chosen day, -1 not chosen. */
    private static int selectType(SimpleMonthAdapter.CalendarDay day,
                                  SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected) {
        SimpleMonthAdapter.CalendarDay first = selected.getFirst();
        SimpleMonthAdapter.CalendarDay last = selected.getLast();
        if (first == null) {
            return -1;
        }
        // An open range, or one whose two ends are the same day, marks only that day as a single
        // day.
        if (last == null || last.equals(first)) {
            return day.equals(first) ? 3 : -1;
        }
        // The ends can come in either order, because the second tap may be earlier than the first.
        SimpleMonthAdapter.CalendarDay start = first.compareTo(last) < 0 ? first : last;
        SimpleMonthAdapter.CalendarDay end = first.compareTo(last) < 0 ? last : first;
        if (day.equals(start)) {
            return 0;
        }
        if (day.equals(end)) {
            return 2;
        }
        // Only the days strictly between the ends get the middle drawable.
        return day.compareTo(start) > 0 && day.compareTo(end) < 0 ? 1 : -1;
    }

    /** The day at a point of this view, or null outside the days. */
    public SimpleMonthAdapter.CalendarDay getDayFromLocation(float x, float y) {
        if (y < titleHeight || getWidth() == 0) {
            return null;
        }
        // Example: width 700 and x 250 give column 2; the row is counted from below the title
        // band.
        int column = (int) (x * DAYS_IN_WEEK / getWidth());
        int row = (int) ((y - titleHeight) / rowHeight);
        // Reverses the drawing index: row 1, column 5 and first column 3 give 7 + 5 − 3 + 1 = day
        // 10.
        int day = row * DAYS_IN_WEEK + column - firstDayColumn() + 1;
        // Empty cells before day 1 or after the last day give null.
        if (day < 1 || day > daysInMonth()) {
            return null;
        }
        return new SimpleMonthAdapter.CalendarDay(year, month, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, starting with DOWN, so the rest of the gesture keeps coming
        // here; the day is picked where the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.onDayClick(getDayFromLocation(event.getX(), event.getY()));
        }
        return true;
    }
}
