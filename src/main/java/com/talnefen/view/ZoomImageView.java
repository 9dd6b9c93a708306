/*
 * Displays a drawable through a single Matrix, which fitImage resets to a centred fit and touch
 * gestures then change in place. A ScaleGestureDetector sees every event first and scales around
 * the pinch focus, while onTouchEvent translates for single-finger moves. Both write the same
 * imageMatrix and push it with setImageMatrix. A new drawable or a new view size refits the image
 * and so discards any zoom or pan.
 */
package com.talnefen.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its image whole and centred, zoomed with two fingers (1x to 4x of the
 * fitted size) and moved with one.
 */
public class ZoomImageView extends AppCompatImageView {
    protected final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * baseScale is the fitted scale and the 1x reference for the zoom limits. lastX and lastY hold
     * the previous pointer position for panning.
     */
    private float baseScale = 1f, lastX, lastY;
    private boolean dragging;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Clamps each step so the resulting scale stays between baseScale and 4 ×
                // baseScale. With base 0.5, current 1.8 and a detector factor of 1.2, the step
                // becomes min(2 / 1.8, 1.2) ≈ 1.11, which gives a scale of exactly 2.0.
                float factor = Math.max(baseScale / current, Math.min(4 * baseScale / current, detector.getScaleFactor()));
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /** Whether the image first covers the whole view (true) or fits inside it (false). */
    protected boolean fillView() {
        return false;
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Reads only the X scale. Every scale this class applies is uniform, so X and Y match.
        return values[Matrix.MSCALE_X];
    }

    protected void fitImage() {
        Drawable d = getDrawable();
        // imageMatrix can still be null when setImageDrawable runs from the superclass
        // constructor, before field initializers have run. A zero width means there has been no
        // layout yet, and onSizeChanged will refit later.
        if (imageMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float sx = (float) getWidth() / d.getIntrinsicWidth(), sy = (float) getHeight() / d.getIntrinsicHeight();
        // A 1000×500 view and a 2000×2000 image give sx 0.5 and sy 0.25. Fitting takes 0.25 and
        // filling takes 0.5.
        baseScale = fillView() ? Math.max(sx, sy) : Math.min(sx, sy);
        imageMatrix.reset();
        imageMatrix.postScale(baseScale, baseScale);
        // Centres the scaled image. In that example the offsets are (1000 − 500) / 2 = 250
        // horizontally and 0 vertically.
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2, (getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
        setImageMatrix(imageMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends panning for the rest of the gesture. Only a new down event
                // starts panning again.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The reference point is updated on every move, so the next pan step measures only
                // its own movement.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
