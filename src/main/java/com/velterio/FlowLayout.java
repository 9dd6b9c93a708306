// Replacement for a flow layout library that no registry serves: lays children out in rows, wrapping to the next row when one is full.
package com.velterio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * Gap in pixels between neighbours in a row; it is also added after the last child of each
     * row.
     */
    private int horizontalPadding;
    /**
     * Gap in pixels between one row and the next.
     */
    private int verticalPadding;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both gaps are 8 dp turned into pixels and cut down to whole pixels, so at density 2.75
        // each is 22 px.
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (8 * density);
        verticalPadding = (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width every child stays on one row; otherwise the row ends at the
        // given width minus the right padding.
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > left padding test keeps a child wider than the limit on the current, still
            // empty row instead of leaving an empty row above it. Example: limit 1000, no padding,
            // children 400 wide: they land at 0 and 408, and the third would end at 1216, so it
            // wraps.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > limit) {
                x = getPaddingLeft();
                y += rowHeight + verticalPadding;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalPadding;
            // widest includes the gap added after the child, so the measured width carries one
            // trailing gap.
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize keeps an exact spec's size and caps the content size at an at-most spec's
        // size.
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final laid-out width and the sizes measured in onMeasure, which the framework
        // runs before layout.
        int limit = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > limit) {
                x = getPaddingLeft();
                y += rowHeight + verticalPadding;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalPadding;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
