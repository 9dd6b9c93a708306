/*
 * Shows a tall bitmap at full view width while decoding only the part currently on screen. For a
 * BitmapDrawable, setImageDrawable builds a BitmapRegionDecoder and a ratio of bitmap pixels to
 * screen pixels. Every view-tree scroll and each new drawable recompute the visible rectangle and
 * its bitmap counterpart. onDraw then decodes just that region and stretches it into the visible
 * rectangle. Drawables that are not BitmapDrawable bypass all of this and are drawn by ImageView.
 */
package com.talnefen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.talnefen.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class LargeImageView extends AppCompatImageView {
    /**
     * Region of the bitmap, in bitmap pixels, that corresponds to visibleRect.
     */
    private Rect bitmapRect;
    private Rect visibleRect;
    private Drawable drawable;
    /**
     * Bitmap pixels per screen pixel; 0 means no region decoding, and caculateRect does nothing
     * while it is 0.
     */
    private float ratio = 0f;

    private BitmapFactory.Options options;
    private BitmapRegionDecoder bitmapRegionDecoder;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;


    public LargeImageView(Context context) {
        super(context);
        initScrollListener();
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }


    /**
     * Called from both constructors; onAttachedToWindow and onDetachedFromWindow later re-register
     * and remove this same listener instance.
     */
    public void initScrollListener() {
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                caculateRect();
            }
        };
        this.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollListener != null) {
            // Removing first keeps the listener from being registered twice on one observer when
            // the constructor has already added it.
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Keeps the bitmap's aspect ratio at the offered width: width 1080 with a 2000x6000
            // intrinsic size gives ceil(1080 * 6000 / 2000) = 3240.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Maps the visible part of the view into bitmap coordinates by scaling with ratio. Example: a
     * 2160-pixel-wide bitmap on a 1080-pixel screen gives ratio 2, so visible (0,100,1080,600)
     * becomes bitmap (0,200,2160,1200).
     */
    private void caculateRect() {
        if (ratio != 0f) {
            visibleRect = new Rect();
            getLocalVisibleRect(visibleRect);
            bitmapRect = new Rect((int) (visibleRect.left * ratio), (int) (visibleRect.top * ratio),
                    (int) (visibleRect.right * ratio), (int) (visibleRect.bottom * ratio));
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Only a BitmapDrawable is decoded by region. Any other drawable, or null, is handed to
        // ImageView, which draws it.
        this.drawable = drawable instanceof BitmapDrawable ? drawable : null;
        super.setImageDrawable(this.drawable == null ? drawable : null);
        // Any decoder from a previous drawable is released before a new one is built.
        if (bitmapRegionDecoder != null) {
            bitmapRegionDecoder.recycle();
            bitmapRegionDecoder = null;
        }
        if (this.drawable == null) {
            ratio = 0f;
            requestLayout();
            return;
        }

        // Computed once per drawable; caculateRect reuses it on every scroll.
        ratio = (float) ((BitmapDrawable)drawable).getBitmap().getWidth()/Utils.screenWidth();

        options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of ARGB_8888's four and drops alpha, halving
        // the memory of each decoded region.
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        InputStream inputStream = null;
        try {
            inputStream = Utils.drawable2InputStream(drawable);
            // On IOException the decoder stays null, and onDraw then draws nothing for this
            // drawable.
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, true);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Computes the first visible region right away, since no scroll may happen before the
        // first draw.
        caculateRect();

        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Nothing is drawn until a decoder exists and caculateRect has produced both rectangles.
        if (bitmapRegionDecoder == null || visibleRect == null || bitmapRect == null) return;
        if(bitmapRect.left<0|| bitmapRect.top<0|| bitmapRect.right<0|| bitmapRect.bottom<0||
                visibleRect.left<0|| visibleRect.top<0|| visibleRect.right<0|| visibleRect.bottom<0)return;
        // Fills the canvas white so that any area outside visibleRect shows white.
        canvas.drawColor(Color.WHITE);
        // A new bitmap is decoded on every draw; a null source rectangle stretches the whole
        // decoded region into visibleRect.
        Bitmap bitmap = bitmapRegionDecoder.decodeRegion(bitmapRect, options);
        canvas.drawBitmap(bitmap, null, visibleRect, null);
    }


}
