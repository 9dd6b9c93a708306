/*
 * State is one selected index plus dragOffset, the pixels the finger has moved since the last
 * settle. onTouchEvent grows dragOffset, onDraw splits it into a whole-item shift and a remainder
 * to place the rows, and on release selectItem folds the shift into currentItem, wrapping or
 * clamping it. Items come from the WheelAdapter and are rendered as text by getContentText, with
 * the label appended to the middle row only.
 */
package com.talnefen.one.android.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.talnefen.one.android.view.pickerview.adapter.WheelAdapter;
import com.talnefen.one.android.view.pickerview.listener.OnItemSelectedListener;
import com.talnefen.one.android.view.pickerview.model.IPickerViewData;

/**
 * A wheel of items, the chosen one in the middle. Dragging turns the wheel; on release it stops on the
 * nearest item (further after a fling) and tells the OnItemSelectedListener. A cyclic wheel wraps around.
 */
public class WheelView extends View {

    /**
     * Rows shown at once; the wanted height is this many row heights.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Wraps by default; when false, selection is clamped at both ends and rows past the ends stay
     * empty.
     */
    private boolean cyclic = true;
    private int currentItem;
    private String label;
    /**
     * Pixels dragged since the last settle; positive moves the wheel down, toward earlier items.
     */
    private float dragOffset;
    private float lastY;
    private VelocityTracker velocityTracker;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp per row, converted to pixels in the constructor.
     */
    private final int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xffa8a8a8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Keeps the selection valid for a shorter list: with 3 items a current item of 5 becomes
        // 2; an empty list gives 0.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        // Clamped, not wrapped, even on a cyclic wheel; an empty wheel gets 0. Any drag in
        // progress is dropped.
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, currentItem));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The text the wheel shows for an item. */
    public static String getContentText(Object item) {
        // Null, such as an out-of-range adapter item, shows as empty text.
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows high and two row heights wide, within what the parent allows.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, whose item is the selection.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // With 40 px rows and dragOffset 50, shift is 1 and rest 10: the middle row shows the
        // previous item, drawn 10 px below center.
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        // Draws three rows on each side, one more than the visible five allow, so a row sliding in
        // at an edge is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem - shift + i;
            if (cyclic) {
                // Wraps negative indices too: with 5 items, -1 becomes 4.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            Paint paint = i == 0 ? centerPaint : outerPaint;
            String text = getContentText(adapter.getItem(index));
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Shifts the baseline by half of ascent plus descent so the text is vertically
            // centered on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                // Each 4 row heights per second adds one item: with 40 px rows, 800 px/s adds 5.
                float flingItems = velocityTracker.getYVelocity() / (itemHeight * 4f);
                velocityTracker.recycle();
                velocityTracker = null;
                // Drag and fling are added before rounding: dragOffset 30 (0.75 rows) plus 5 gives
                // 6 items back.
                int shift = Math.round(dragOffset / itemHeight + flingItems);
                dragOffset = 0;
                selectItem(currentItem - shift);
                return true;
            default:
                return true;
        }
    }

    private void selectItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap the index; others clamp it to the first or last item.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        currentItem = index;
        invalidate();
        // The listener hears every release, even when the item did not change.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
