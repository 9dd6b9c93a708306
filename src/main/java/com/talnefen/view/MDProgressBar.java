/*
 * Draws an indeterminate circular spinner: an arc whose leading and trailing angles advance at
 * different speeds, so it grows and shrinks while it rotates. A Timer fires every 25 ms and posts
 * an empty message to UIHandler, which invalidates the view on the handler's thread. Each onDraw
 * both draws the arc and advances the angles, so the animation moves once per draw. The timer is
 * cancelled on detach and rebuilt on reattach, because a cancelled Timer cannot be scheduled
 * again.
 */
package com.talnefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MDProgressBar extends View {

    private Paint mPaint;
    private float indicatorPadding;
    private float indicatorWidth;
    private int indicatorColor;
    private float mHeight;
    private float mWidth;
    private Timer timer;
    private TimerTask task;
    /**
     * startAngle minus endAngle is the arc's sweep; both angles only increase.
     */
    private float startAngle = 0;
    private float endAngle = 0;
    /**
     * True while the sweep is growing; onDraw flips it at the 300 and 30 degree bounds.
     */
    private boolean isAcceleration = true;
    private boolean shouldInvalidate = true;

    /**
     * TimerTask.run executes on the timer's own thread, so invalidation goes through this Handler,
     * which belongs to the thread that created the view.
     */
    protected Handler UIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getVisibility() == VISIBLE) {
                invalidate();
            }
        }
    };

    /**
     * stopTask runs first so the previous Timer is cancelled before its reference is replaced;
     * this only builds the task, and startTask must be called to schedule it.
     */
    public void initTask() {
        stopTask();
        task = new TimerTask() {
            @Override
            public void run() {
                if (shouldInvalidate) {
                    UIHandler.sendEmptyMessage(0);
                }
            }
        };
        timer = new Timer();
    }

    public void startTask() {
        if (timer != null) {
            // First tick runs immediately, then every 25 ms.
            timer.schedule(task, 0, 25);
        }
    }

    public void stopTask() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when a timer existed before, so a view built with the one-argument
        // constructor gets none here either.
        if (timer != null) {
            initTask();
            startTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTask();
        super.onDetachedFromWindow();
    }

    public MDProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MDProgressBar);
        indicatorColor = typedArray.getColor(R.styleable.MDProgressBar_indicatorColor, Color.WHITE);
        indicatorWidth = typedArray.getDimension(R.styleable.MDProgressBar_indicatorWidth, Utils.dp2px(2));
        indicatorPadding = typedArray.getDimension(R.styleable.MDProgressBar_indicatorPadding, 0);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(indicatorColor);
        mPaint.setStrokeWidth(indicatorWidth);
        initTask();
        startTask();
    }

    /**
     * No attributes are read and no timer is started here; the paint uses the default color and width.
     */
    public MDProgressBar(Context context) {
        super(context);
        indicatorColor = Color.WHITE;
        indicatorWidth = Utils.dp2px(2);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(indicatorColor);
        mPaint.setStrokeWidth(indicatorWidth);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The diameter is the shorter side minus padding and stroke on both sides: a 48x48 view
        // with padding 0 and stroke 4 gives radius (48 - 8) / 2 = 20.
        float radius = ((mWidth > mHeight ? mHeight : mWidth) - (indicatorPadding + indicatorWidth) * 2) / 2;
        float centerX = mWidth / 2;
        float centerY = mHeight / 2;

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(rectF, startAngle, startAngle - endAngle, false, mPaint);

        // While accelerating, each frame adds 2 to the sweep (5 minus 3); otherwise it removes 8
        // (12 minus 20). Starting from 0, the sweep climbs to 300 in 150 frames, then falls to 28
        // in 34 frames before it grows again.
        if (startAngle - endAngle >= 300) {
            isAcceleration = false;
        }
        if (startAngle - endAngle <= 30) {
            isAcceleration = true;
        }

        if (isAcceleration) {
            startAngle += 5;
            endAngle += 3;
        } else {
            startAngle += 12;
            endAngle += 20;
        }

    }


}
