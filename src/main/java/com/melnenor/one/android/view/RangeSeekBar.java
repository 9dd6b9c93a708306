/*
 * Keeps the range as int steps: the absolute bounds and the selected values are stored as intValue
 * of the given numbers. value turns a step back into a Number for the listeners. xOf maps a step
 * to a pixel on the track, which runs from thumbRadius to width minus thumbRadius, and stepAt maps
 * a touch position back to a step. On press the nearer thumb is chosen. Every move and the lift
 * set that thumb and redraw, and the lift also reports to the complete listener.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range of whole steps from the absolute minimum to the absolute maximum. The
 * change listener hears every move, the complete listener the range when the finger lifts.
 */
public class RangeSeekBar<T extends Number> extends View {
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    public interface OnRangeSeekBarCompleteListener<T> {
        void OnRangeSeekBarComplete(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final int absoluteMin;
    private final int absoluteMax;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final T type;
    /**
     * Invariant: absoluteMin <= selectedMin <= selectedMax <= absoluteMax. Each clamp against the
     * other thumb keeps it, and both values start at the bounds.
     */
    private int selectedMin;
    private int selectedMax;
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> changeListener;
    private OnRangeSeekBarCompleteListener<T> completeListener;

    public RangeSeekBar(T absoluteMin, T absoluteMax, float thumbRadius, Context context) {
        super(context);
        this.absoluteMin = absoluteMin.intValue();
        this.absoluteMax = absoluteMax.intValue();
        // The radius is at least 1 pixel. The minimum height is four radii, for example 12 for a
        // radius of 3.
        this.thumbRadius = Math.max(thumbRadius, 1f);
        this.type = absoluteMin;
        selectedMin = this.absoluteMin;
        selectedMax = this.absoluteMax;
        setMinimumHeight((int) (this.thumbRadius * 4));
    }

    public void setSelectedMinValue(T value) {
        // Clamped against the current max, so setting min 8 while max is 5 gives 5. When moving
        // both values up, set the max first.
        selectedMin = clamp(value.intValue(), absoluteMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = clamp(value.intValue(), selectedMin, absoluteMax);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        changeListener = listener;
    }

    public void setCompleteListener(OnRangeSeekBarCompleteListener<T> listener) {
        completeListener = listener;
    }

    private static int clamp(int v, int low, int high) {
        return Math.max(low, Math.min(high, v));
    }

    /**
     * Example: width 200, radius 10, range 0 to 10 gives usable 180, so step 5 sits at 10 + 180 *
     * 5 / 10 = 100. A span of 0 is treated as 1, so there is no division by zero.
     */
    private float xOf(int step) {
        float usable = getWidth() - 2 * thumbRadius;
        int span = Math.max(1, absoluteMax - absoluteMin);
        return thumbRadius + usable * (step - absoluteMin) / span;
    }

    /**
     * Inverse of xOf, with rounding: x 100 gives round(90 / 180 * 10) = 5, and x 104 gives
     * round(5.22) = 5. The usable width is at least 1, so the division works even when the width
     * is still 0. The result can fall outside the bounds, so onTouchEvent clamps it.
     */
    private int stepAt(float x) {
        float usable = Math.max(1f, getWidth() - 2 * thumbRadius);
        int span = Math.max(1, absoluteMax - absoluteMin);
        return absoluteMin + Math.round((x - thumbRadius) / usable * span);
    }

    @SuppressWarnings("unchecked")
    private T value(int step) {
        if (type instanceof Integer) return (T) Integer.valueOf(step);
        if (type instanceof Long) return (T) Long.valueOf(step);
        if (type instanceof Float) return (T) Float.valueOf(step);
        return (T) Double.valueOf(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // Draws the grey track first, then the selected part in orange over it, then the two
        // thumbs on top.
        canvas.drawRect(thumbRadius, y - 2, getWidth() - thumbRadius, y + 2, paint);
        paint.setColor(Color.rgb(255, 138, 61));
        canvas.drawRect(xOf(selectedMin), y - 2, xOf(selectedMax), y + 2, paint);
        canvas.drawCircle(xOf(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(xOf(selectedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int step = clamp(stepAt(event.getX()), absoluteMin, absoluteMax);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the thumbs overlap, distance cannot choose between them. At the absolute
                // maximum only the min thumb can move. Otherwise the min thumb is taken when the
                // press is left of the thumbs and they are not at the absolute minimum; for
                // example, both at absoluteMin means the max thumb moves. When the thumbs are
                // apart, the nearer thumb wins, and the min thumb wins a tie.
                draggingMin = selectedMin == selectedMax
                        ? selectedMax == absoluteMax || (selectedMin != absoluteMin && event.getX() < xOf(selectedMin))
                        : Math.abs(event.getX() - xOf(selectedMin)) <= Math.abs(event.getX() - xOf(selectedMax));
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The dragged thumb cannot pass the other one: dragging min beyond max stops it at
                // max.
                if (draggingMin) selectedMin = clamp(step, absoluteMin, selectedMax);
                else selectedMax = clamp(step, selectedMin, absoluteMax);
                invalidate();
                // The change listener gets new boxed values on every move as well as on the lift.
                if (changeListener != null) changeListener.onRangeSeekBarValuesChanged(this, value(selectedMin), value(selectedMax));
                if (event.getAction() == MotionEvent.ACTION_UP && completeListener != null) {
                    completeListener.OnRangeSeekBarComplete(this, value(selectedMin), value(selectedMax));
                }
                return true;
            default:
                // Other actions, such as cancel, go to View without changing the selection.
                return super.onTouchEvent(event);
        }
    }
}
