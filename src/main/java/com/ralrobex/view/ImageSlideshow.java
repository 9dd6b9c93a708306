/*
 * A ViewPager that shows image resources as auto-turning banner pages. Callers add drawable ids
 * and settings, then call commit, which builds the adapter over the collected ids and schedules
 * turnPage. turnPage moves one page forward, wrapping from the last page to the first, and reposts
 * itself every delay milliseconds until the view is detached. dispatchDraw paints the page dots
 * over the pages on each draw, so dot size and spacing changes show at the next redraw.
 */
package com.ralrobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner pager: one image page per addImageTitle, shown after commit, turning to the next page every delay
 * milliseconds, with a row of dots at the bottom that marks the current page. A tap on a page reports its position.
 */
public class ImageSlideshow extends ViewPager {
    /**
     * Drawable resource ids in page order; the adapter, the page turner and the dots all count
     * pages by its size.
     */
    private final List<Integer> imageRes = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap between neighbouring dots in pixels, 10 by default; dotSize below is each dot's
     * diameter.
     */
    private int dotSpace = 10;
    private int dotSize = 10;
    /**
     * Milliseconds between page turns, and also the wait before the first turn.
     */
    private int delay = 3000;
    private OnItemClickListener onItemClickListener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is no page to turn to, but the runnable still reposts
            // itself and keeps checking.
            if (imageRes.size() > 1) {
                // For example, with 3 images on page 2, (2 + 1) % 3 = 0, so the pager scrolls back
                // to the first page.
                setCurrentItem((getCurrentItem() + 1) % imageRes.size(), true);
            }
            // The delay is read at each repost, so setDelay takes effect from the next turn.
            postDelayed(this, delay);
        }
    };

    public ImageSlideshow(Context context) {
        super(context);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImageTitle(int res) {
        imageRes.add(res);
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the added images and starts turning the pages. */
    public void commit() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageRes.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new ImageView is made each time, and destroyItem removes it, so pages are
                // rebuilt when scrolled back into range.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(imageRes.get(position));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Reports the position captured when the page was made, which is that
                            // image's index in imageRes.
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing any pending turn first keeps a second commit from running two loops, which
        // would turn pages twice as often.
        removeCallbacks(turnPage);
        postDelayed(turnPage, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; nothing here restarts it on reattach, only another commit
        // does.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = imageRes.size();
        // Zero or one page gets no dots.
        if (count < 2) {
            return;
        }
        // For example, 3 dots of size 10 with space 10 span 50; on a view 500 wide the dot centers
        // fall at 230, 250 and 270 past scrollX.
        float width = count * dotSize + (count - 1) * dotSpace;
        // Adding getScrollX keeps the dots on the visible area while the pager scrolls its content
        // sideways.
        float left = getScrollX() + (getWidth() - width) / 2f + dotSize / 2f;
        // Dot centers sit twice the dot size above the bottom edge, for example 20 pixels up with
        // size 10.
        float y = getHeight() - dotSize * 2f;
        for (int i = 0; i < count; i++) {
            // The current page's dot is opaque white and the others are white at about half
            // opacity.
            dotPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x80ffffff);
            canvas.drawCircle(left + i * (dotSize + dotSpace), y, dotSize / 2f, dotPaint);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
