/*
 * Draws a horizontal track with two round thumbs and maps touches onto a 0–100 range. onTouchEvent
 * turns the touch x into a progress, picks which thumb moves on the down event, and passes the
 * value to setProgressLow or setProgressHigh. Those setters clamp the value, redraw through
 * changed(), and report both values to the listener, so changes made in code are reported the same
 * way as drags. xOf and width() are the shared progress-to-pixel mapping used by both drawing and
 * touch.
 */
package com.talnefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with a low and a high thumb, each at a progress of 0 to 100; the low thumb never
 * passes the high one. Dragging reports both values.
 */
public class TwoSideSeekBar extends View {
    private double progressLow = 0, progressHigh = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean draggingLow;
    private OnSeekBarChangeListener listener;

    public TwoSideSeekBar(Context context) {
        this(context, null);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius is 12 dp in pixels. The track is inset by it at each end so that thumbs
        // at 0 and 100 stay inside the view.
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressLow(double progressLow) {
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        changed();
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = Math.min(100, Math.max(progressHigh, progressLow));
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progressLow, progressHigh);
    }

    private float width() {
        // Track length between the two inset ends. It is floored at 1 so the division in
        // onTouchEvent never divides by zero before layout.
        return Math.max(1, getWidth() - 2 * radius);
    }

    private float xOf(double progress) {
        // With a 248 px view and radius 12, width() is 224, so progress 50 maps to 12 + 112 = 124
        // px.
        return radius + (float) (progress / 100 * width());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width. The height is the thumb diameter plus 2 px unless the spec
        // forces another value.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (radius * 2 + 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, paint);
        canvas.drawCircle(xOf(progressLow), y, radius, paint);
        canvas.drawCircle(xOf(progressHigh), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of xOf, clamped to 0–100. In the example above, a touch at x 124 gives (124 −
        // 12) / 224 × 100 = 50.
        double progress = Math.max(0, Math.min(100, (event.getX() - radius) / width() * 100));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins. A tie goes to the high thumb unless the touch is left of
                // the low one: with both thumbs at 20, a touch at 10 drags low and a touch at 30
                // drags high.
                draggingLow = Math.abs(progress - progressLow) < Math.abs(progress - progressHigh)
                        || (progress < progressLow);
                // Keeps a scrolling parent from stealing the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            // The down case falls through to here, so the chosen thumb jumps to the finger at
            // once.
            case MotionEvent.ACTION_MOVE:
                if (draggingLow) setProgressLow(progress);
                else setProgressHigh(progress);
                return true;
            default:
                return true;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TwoSideSeekBar seekBar, double progressLow, double progressHigh);
    }
}
