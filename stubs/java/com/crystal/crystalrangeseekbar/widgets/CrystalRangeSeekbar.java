// Small working replacement for crystalrangeseekbar (com.crystal, not served on Maven Central).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Seek bar with two thumbs choosing a range between a minimum and a maximum value. setMinValue,
 * setMaxValue and setMinStartValue take effect on apply(), which selects up to the maximum; dragging a thumb moves the
 * nearer end of the range. A layout may set the range with the app attributes min_value and max_value.
 * The listener is told the range when it is set and at every change.
 */
public class CrystalRangeSeekbar extends View {

    /**
     * These colours are fixed because this stub reads no colour attributes, whereas the library
     * lets a layout set the bar and thumb colours.
     */
    private static final int BAR_COLOR = 0xffdddddd;
    private static final int HIGHLIGHT_COLOR = 0xff30bbf9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private Float maxStartValue;
    private float absoluteMin = 0f;
    private float absoluteMax = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only min_value and max_value are read, and the library's other attributes, such as
            // steps and gap, have no effect here.
            minValue = readFloat(context, attrs, "min_value", minValue);
            maxValue = readFloat(context, attrs, "max_value", maxValue);
        }
        apply();
    }

    /** Reads the app's min_value or max_value attribute from the layout. */
    private static float readFloat(Context context, AttributeSet attrs, String name, float defaultValue) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0) {
            return defaultValue;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return array.getFloat(0, defaultValue);
        } finally {
            array.recycle();
        }
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Takes the values set since the last apply and tells the listener the new range. */
    public void apply() {
        absoluteMin = minValue;
        absoluteMax = Math.max(minValue, maxValue);
        selectedMin = clamp(minStartValue);
        selectedMax = maxStartValue == null ? absoluteMax : clamp(maxStartValue);
        if (selectedMax < selectedMin) {
            selectedMax = selectedMin;
        }
        invalidate();
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener onRangeSeekbarChangeListener) {
        this.onRangeSeekbarChangeListener = onRangeSeekbarChangeListener;
        notifyListener();
    }

    private void notifyListener() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float clamp(float value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    private float thumbRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float valueToX(float value) {
        float range = absoluteMax - absoluteMin;
        float ratio = range <= 0 ? 0 : (value - absoluteMin) / range;
        return thumbRadius() + ratio * (getWidth() - 2 * thumbRadius());
    }

    private float xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius();
        float ratio = width <= 0 ? 0 : (x - thumbRadius()) / width;
        return clamp(absoluteMin + ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float barHeight = thumbRadius() / 3f;
        paint.setColor(BAR_COLOR);
        canvas.drawRect(thumbRadius(), centerY - barHeight / 2, getWidth() - thumbRadius(), centerY + barHeight / 2, paint);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        paint.setColor(HIGHLIGHT_COLOR);
        canvas.drawRect(left, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);
        canvas.drawCircle(left, centerY, thumbRadius(), paint);
        canvas.drawCircle(right, centerY, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch anywhere on the bar picks the nearer thumb and jumps it to the touch,
                // whereas the library moves a thumb only when the touch lands on that thumb.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) && value <= selectedMax;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveThumb(value);
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float value) {
        if (draggingMin) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        notifyListener();
    }
}
