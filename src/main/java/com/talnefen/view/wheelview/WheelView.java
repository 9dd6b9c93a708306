/*
 * Turns a ListView into a picker. The adapter pads the data with blank rows, onMeasure fixes the
 * height to wheelSize rows, and ListView's setSelection puts a data index at the top so that the
 * item itself lands in the middle row. When scrolling stops, the scroll listener snaps to the
 * nearest row and calls select, the one place that stores the selection, recolours rows and
 * notifies the listener and any joined wheel. setWheelAdapter must come before setWheelData, and
 * backgrounds are built only once the view has a width.
 */
package com.talnefen.view.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * A picker wheel: wheelSize rows are visible and the middle one is the selection. Scrolling stops
 * with a row in the middle, which is then reported to OnWheelItemSelectedListener. A joined wheel
 * shows the list that joinDatas maps to this wheel's selected item.
 */
public class WheelView<T> extends ListView implements IWheelView<T> {

    public enum Skin {
        Common, Holo, None
    }

    /** Colours of the rows and of the background drawn for the skin. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private int wheelSize = WHEEL_SIZE;
    /**
     * Row height, 40 dp in pixels. It is handed to the adapter and to the background drawables so
     * that rows, measured height and middle-row marks line up.
     */
    private final int itemH;
    /**
     * Data index of the middle row, not a ListView position.
     */
    private int selection;
    private boolean loop = LOOP;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView joinedWheel;
    private HashMap<String, List<T>> joinedData;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemH = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    // Snaps to the nearer row: with itemH 120 and the top child scrolled up by 70,
                    // more than half of it is hidden, so the next position is taken. Because of
                    // the blank rows, the top position also equals the middle data index.
                    int index = getFirstVisiblePosition() + (-first.getTop() > itemH / 2 ? 1 : 0);
                    // Clamped to the last data item; with no data it becomes 0.
                    select(Math.min(index, Math.max(0, dataCount() - 1)), true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Recolours rows as they scroll into view. The highlight follows the stored
                // selection, which changes only when scrolling stops.
                refreshColors();
            }
        });
    }

    private int dataCount() {
        return wheelAdapter == null ? 0 : wheelAdapter.getDataCount();
    }

    @Override
    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        // The adapter needs the size before it is attached, since the blank row count and row
        // height come from it.
        adapter.setWheel(wheelSize, itemH);
        setAdapter(adapter);
    }

    @Override
    public void setWheelSize(int size) {
        // Even sizes go up by one, so 4 becomes 5 with a single middle row. The adapter is
        // reattached because its row count has changed.
        wheelSize = size % 2 == 0 ? size + 1 : size;
        if (wheelAdapter != null) {
            wheelAdapter.setWheel(wheelSize, itemH);
            setAdapter(wheelAdapter);
            select(selection, false);
        }
        requestLayout();
    }

    @Override
    public void setWheelClickable(boolean flag) {
        setOnItemClickListener(!flag ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on blank rows are ignored. With wheelSize 5, position 1 gives -1 and is
                // dropped, while position 4 gives data item 2.
                int index = position - wheelSize / 2;
                if (index >= 0 && index < dataCount()) select(index, true);
            }
        });
    }

    @Override
    public void setWheelData(List<T> list) {
        wheelAdapter.setData(list);
        // Keeps the old selection while it is still in range, otherwise takes the last item. No
        // notification is sent, so neither the listener nor a joined wheel hears of it.
        select(Math.min(selection, Math.max(0, dataCount() - 1)), false);
    }

    @Override
    public void join(WheelView wheelview) {
        joinedWheel = wheelview;
    }

    @Override
    public void joinDatas(HashMap<String, List<T>> map) {
        joinedData = map;
    }

    @Override
    public void setLoop(boolean flag) {
        loop = flag;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        updateBackground();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        updateBackground();
        refreshColors();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Puts data item index in the middle row. */
    @Override
    public void setSelection(int index) {
        select(index, true);
    }

    public int getCurrentPosition() {
        return selection;
    }

    public T getSelectionItem() {
        return wheelAdapter == null ? null : wheelAdapter.getItem(selection + wheelSize / 2);
    }

    @SuppressWarnings("unchecked")
    private void select(int index, boolean notify) {
        selection = Math.max(0, index);
        // The ListView puts this position at the top. The wheelSize / 2 blank rows before the data
        // then put item selection in the middle row.
        super.setSelection(selection);
        refreshColors();
        T item = getSelectionItem();
        // An index past the data gives a null item, so nothing is notified.
        if (notify && item != null) {
            if (listener != null) listener.onItemSelected(selection, item);
            // Looks up the joined wheel's list by the item's toString. The joined wheel's
            // setWheelData does not notify, so each selection updates only one wheel down a chain
            // of joins.
            if (joinedWheel != null && joinedData != null && joinedData.containsKey(item.toString())) {
                joinedWheel.setWheelData(joinedData.get(item.toString()));
            }
        }
    }

    private void refreshColors() {
        // Adapter position of the middle row. Only TextView children are recoloured.
        int middle = selection + wheelSize / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getFirstVisiblePosition() + i == middle ? style.selectedTextColor : style.textColor);
            }
        }
    }

    private void updateBackground() {
        // Skipped before layout; onSizeChanged calls it again once the size is known.
        if (getWidth() > 0) {
            setBackground(DrawableFactory.createDrawable(skin, getWidth(), getHeight(), style, wheelSize, itemH));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to wheelSize rows whatever the parent offers, e.g. 5 × 120 = 600
        // px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemH * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows laid out afresh do not carry the highlight, so it is reapplied after each layout.
        refreshColors();
    }
}
