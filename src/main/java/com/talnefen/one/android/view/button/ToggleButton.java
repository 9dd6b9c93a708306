/*
 * The single toggleOn flag drives drawing: each change of state calls invalidate, and onDraw picks
 * the track colour and the knob position from it. The two shorter constructors chain to the
 * three-argument one, which sets the click listener, so every instance toggles on a tap.
 */
package com.talnefen.one.android.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it and tells the OnToggleChanged
 * listener; setToggleOn and setToggleOff set the state without telling it.
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xff4ebb7f;
    private static final int OFF_COLOR = 0xffdadbda;
    private static final int KNOB_COLOR = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Every tap goes through toggle, so the listener hears each change made by the user.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    /** Flips the state and tells the listener. */
    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        // The listener is optional; without one, the state still changes and the view repaints.
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 by 30 dp, kept within an AT_MOST limit or replaced by an EXACTLY
        // size.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), height);
        // A disabled switch shows the off colour whatever its state.
        paint.setColor(isEnabled() ? (toggleOn ? ON_COLOR : OFF_COLOR) : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float border = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The knob's centre sits one radius in from the right end when on and from the left end
        // when off; for example, 150 by 90 px gives radius 45 and centre x 105 when on, 45 when
        // off.
        float centerX = toggleOn ? getWidth() - radius : radius;
        paint.setColor(KNOB_COLOR);
        // The knob radius is 2 dp smaller than the track's, which leaves a coloured rim around it.
        canvas.drawCircle(centerX, radius, radius - border, paint);
    }
}
