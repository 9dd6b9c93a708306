/*
 * Adds swipe-to-delete to a RecyclerView. ItemRemoveViewHolder.create builds each row as a strip
 * holding a screen-wide item plus an 80 dp delete button, which stays off-screen until the strip
 * scrolls. The list watches touches in onInterceptTouchEvent, takes over a mainly horizontal drag,
 * and scrolls the touched row in onTouchEvent, snapping it open or shut on release. At most one
 * row stays open, and a touch elsewhere closes it. Tapping the button calls delete, which turns
 * the adapter position into a data index for the listener.
 */
package com.talnefen.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.utils.Utils;

/**
 * A RecyclerView whose rows slide left to reveal a delete button; tapping it reports the row's
 * data index to the OnItemClickListener. Rows come from BaseRemoveRecyclerViewAdapter.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;
    /**
     * openRow is the row left showing its button; touchRow is the row under the current gesture,
     * null when it has no button.
     */
    private ItemRemoveViewHolder openRow, touchRow;
    private float downX, downY;
    /**
     * The touched row's scroll at the down event, so dragging an open row continues from its open
     * position.
     */
    private int startScroll;
    private boolean swiping;
    private final int touchSlop;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void delete(ItemRemoveViewHolder holder) {
        holder.layout.scrollTo(0, 0);
        if (openRow == holder) openRow = null;
        // offset removes header rows: with one header, adapter position 3 is data index 2;
        // NO_POSITION or a header gives a negative index and no callback.
        int position = holder.getAdapterPosition() - holder.offset;
        if (onItemClickListener != null && position >= 0) onItemClickListener.onDeleteClick(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            swiping = false;
            View child = findChildViewUnder(e.getX(), e.getY());
            ViewHolder holder = child == null ? null : getChildViewHolder(child);
            touchRow = holder instanceof ItemRemoveViewHolder && ((ItemRemoveViewHolder) holder).deleteButton != null
                    ? (ItemRemoveViewHolder) holder : null;
            // A down anywhere but the open row, empty space included, shuts that row.
            if (openRow != null && openRow != touchRow) {
                openRow.layout.scrollTo(0, 0);
                openRow = null;
            }
            if (touchRow != null) startScroll = touchRow.layout.getScrollX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && touchRow != null) {
            float dx = downX - e.getX();
            // A drag past the touch slop that is more horizontal than vertical becomes a swipe;
            // returning true routes the rest of the gesture to onTouchEvent.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                swiping = true;
                return true;
            }
        }
        // Down events still reach the RecyclerView, so vertical scrolling keeps working.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping || touchRow == null) return super.onTouchEvent(e);
        int max = touchRow.deleteButton.getWidth();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Start offset plus how far the finger moved left, clamped to 0..button width.
                touchRow.layout.scrollTo((int) Math.max(0, Math.min(max, startScroll + downX - e.getX())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at halfway: with a 220-pixel button, 150 pixels open on release passes 110
                // and snaps fully open.
                boolean open = touchRow.layout.getScrollX() > max / 2;
                touchRow.layout.scrollTo(open ? max : 0, 0);
                openRow = open ? touchRow : null;
                swiping = false;
                break;
            default:
                break;
        }
        // Consuming every swipe event keeps the list from scrolling at the same time.
        return true;
    }

    public interface OnItemClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Holds a row: layout is the sliding row (the item layout, screen wide, then the delete
     * button); header and footer rows have no delete button.
     */
    public static class ItemRemoveViewHolder extends ViewHolder {
        public ViewGroup layout;
        TextView deleteButton;
        int offset;
        private final SparseArray<View> views = new SparseArray<>();

        public ItemRemoveViewHolder(View itemView) {
            super(itemView);
            layout = itemView instanceof ViewGroup ? (ViewGroup) itemView : null;
        }

        /** A row of itemLayoutId; offset is the number of rows before the data (the header). */
        public static ItemRemoveViewHolder create(ViewGroup parent, int itemLayoutId, int offset) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View content = LayoutInflater.from(context).inflate(itemLayoutId, row, false);
            // A screen-wide item makes the row wider than the list, pushing the button out of view
            // on the right.
            content.setLayoutParams(new LinearLayout.LayoutParams(Utils.screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(content);
            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
            delete.setGravity(Gravity.CENTER);
            row.addView(delete, new LinearLayout.LayoutParams(Utils.dp2px(80), ViewGroup.LayoutParams.MATCH_PARENT));
            final ItemRemoveViewHolder holder = new ItemRemoveViewHolder(row);
            holder.deleteButton = delete;
            holder.offset = offset;
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is found through the row's parent at click time; a detached row
                    // does nothing.
                    if (holder.itemView.getParent() instanceof ItemRemoveRecyclerView) {
                        ((ItemRemoveRecyclerView) holder.itemView.getParent()).delete(holder);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getViewById(int id) {
            View view = views.get(id);
            // Found views are cached per id, so repeat lookups skip findViewById.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
