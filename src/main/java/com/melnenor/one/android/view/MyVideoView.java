package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A video view that fills WIDTH x HEIGHT (the screen's size, set by its screen) whatever the video's ratio. */
public class MyVideoView extends VideoView {
    public static int WIDTH;
    public static int HEIGHT;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (WIDTH > 0 && HEIGHT > 0) {
            setMeasuredDimension(WIDTH, HEIGHT);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
