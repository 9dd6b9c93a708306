/*
 * Binds a calendar-style list of DateItem rows and draws a start/end date range over it.
 * notifyEditData takes the activity's SelectedEditItem, stores it, rewrites each item's SelectType
 * for the chosen positions, then triggers a full rebind. onBindViewHolder sets text colour,
 * placement and click handling per DateType, and calls setItemBackground, which reads the stored
 * selection to show the circle, the connecting bars and the check-in/check-out label. Only DATE
 * items forward clicks, and they report their list position.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.obnevel.home.activity.ChooseDateActivity;

import java.util.List;

public class ChooseDateAdapter extends BaseAdapter<ChooseDateAdapter.DateItem> {
    /**
     * Selection last passed to notifyEditData; it is null until then, and while it is null
     * setItemBackground leaves the background views unchanged.
     */
    public ChooseDateActivity.SelectedEditItem selectedEditItem;

    public ChooseDateAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DateItem item = data.get(position);
        RelativeLayout titleLayout = (RelativeLayout) holder.getViewById(R.id.title_layout);
        TextView title = (TextView) holder.getViewById(R.id.title);
        TextView subTitle = (TextView) holder.getViewById(R.id.sub_title);
        View bgLeftView = holder.getViewById(R.id.bg_left_view);
        View bgRightView = holder.getViewById(R.id.bg_right_view);
        View bgCenterView = holder.getViewById(R.id.bg_center_view);
        title.setText(item.getMessage());
        //text color
        if (item.getDateType() == DateType.EXPIRED) {
            // Expired dates stay grey even when they fall inside a chosen range.
            title.setTextColor(Color.GRAY);
        } else {
            // Unselected dates are black; START, DURING and END dates turn white over the filled
            // background that setItemBackground draws for them.
            if (item.getSelectType() == SelectType.NORMAL) {
                title.setTextColor(Color.BLACK);
            } else {
                title.setTextColor(Color.WHITE);
            }
        }

        //text position
        if (item.getDateType() == DateType.MONTH_YEAR) {
            // Month/year header rows have no subtitle and a left-aligned title.
            subTitle.setVisibility(View.GONE);
            title.setGravity(Gravity.LEFT);
            // Left padding is half of what remains of one seventh of the screen width after 16dp,
            // with integer division. For example, width 1080px with dp2px(16) = 48 gives (154 -
            // 48) / 2 = 53px.
            int padding = (Utils.screenWidth() / 7 - Utils.dp2px(16)) / 2;
            title.setPadding(padding, Utils.dp2px(15), 0, 0);
        } else {
            // Date rows show the subtitle, which setItemBackground fills with the check-in or
            // check-out label.
            subTitle.setVisibility(View.VISIBLE);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setPadding(0, 0, 0, Utils.dp2px(2));
        }

        //bg
        setItemBackground(bgLeftView, bgRightView, bgCenterView, subTitle, item);

        // Only DATE items are clickable, and they report their adapter position to the item click
        // listener.
        if (item.getDateType() == DateType.DATE) {
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(view, position);
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled holder that last showed a DATE item from
            // reporting clicks for a header, expired or blank item.
            titleLayout.setOnClickListener(null);
        }

    }

    /**
     * Draws one item's selection shape from its SelectType and the stored start and end positions,
     * where -1 means that end is not chosen yet. The left bar is used on the side facing lower
     * positions and the right bar on the side facing higher ones, so a range reads as one band
     * across cells.
     */
    public void setItemBackground(View bgLeftView, View bgRightView, View bgCenterView, TextView closeDayTextView, DateItem dateItem) {
        if (selectedEditItem == null) {
            return;
        }
        int startPosition = selectedEditItem.getStartPosition();
        int endPosition = selectedEditItem.getEndPosition();
        // Nothing is chosen yet, so the views are left as they were.
        if (startPosition == -1 && endPosition == -1) {
            return;
        }
        switch (dateItem.getSelectType()) {
            case START:
                bgCenterView.setVisibility(View.VISIBLE);
                bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);
                // With only the start chosen, the start shows a lone circle with no connecting
                // bar.
                if (startPosition != -1 && endPosition == -1) {
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                } else {
                    // When the start sits after the end in the list, the range was picked
                    // backwards and the bar extends toward the lower-positioned end.
                    if (startPosition > endPosition) {
                        bgLeftView.setVisibility(View.VISIBLE);
                        bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                        bgRightView.setVisibility(View.INVISIBLE);
                    } else {
                        bgRightView.setVisibility(View.VISIBLE);
                        bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                        bgLeftView.setVisibility(View.INVISIBLE);
                    }
                }
                // Labels follow list order, not pick order: the lower position gets 入住 and the
                // higher gets 离店. For start 14 and end 10, this START item shows 离店 and the END
                // item at 10 shows 入住; start 10 and end 14 give the reverse.
                if (startPosition >= endPosition && endPosition != -1) {
                    closeDayTextView.setText("离店");
                } else {
                    closeDayTextView.setText("入住");
                }
                break;
            case END:
                bgCenterView.setVisibility(View.VISIBLE);
                bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);
                // Mirrors the START case: when the end lies at a lower position its bar points
                // right toward the start, otherwise it points left.
                if (startPosition > endPosition) {
                    bgRightView.setVisibility(View.VISIBLE);
                    bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgLeftView.setVisibility(View.INVISIBLE);
                } else {
                    bgLeftView.setVisibility(View.VISIBLE);
                    bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgRightView.setVisibility(View.INVISIBLE);
                }
                if (startPosition < endPosition) {
                    closeDayTextView.setText("离店");
                } else {
                    closeDayTextView.setText("入住");
                }
                break;
            // Days inside the range show both bars and no circle, forming a continuous band, and
            // the subtitle is cleared.
            case DURING:
                bgCenterView.setVisibility(View.INVISIBLE);
                bgLeftView.setVisibility(View.VISIBLE);
                bgRightView.setVisibility(View.VISIBLE);
                bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                closeDayTextView.setText("");
                break;
            // Unselected items hide all three background views, which removes shapes left on a
            // recycled holder by an earlier bind.
            case NORMAL:
                bgCenterView.setVisibility(View.INVISIBLE);
                bgLeftView.setVisibility(View.INVISIBLE);
                bgRightView.setVisibility(View.INVISIBLE);
                closeDayTextView.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new selection, rewrites SelectType on the affected items, then rebinds the whole
     * list. With only a start chosen, every item is reset to NORMAL except the start. With both
     * chosen, start and end are marked and the items strictly between them become DURING, walking
     * up or down depending on which position is lower; items outside the range are not changed in
     * that branch.
     */
    public void notifyEditData(ChooseDateActivity.SelectedEditItem selectedEditItem) {
        this.selectedEditItem = selectedEditItem;
        int startPosition = selectedEditItem.getStartPosition();
        int endPosition = selectedEditItem.getEndPosition();
        if (startPosition != -1 && endPosition == -1) {
            for (int i = 0; i < data.size(); i++) {
                if (i == startPosition) {
                    data.get(i).setSelectType(SelectType.START);
                } else {
                    data.get(i).setSelectType(SelectType.NORMAL);
                }
            }
        } else {
            // End is marked after start, so if both positions are equal that item ends up as END.
            data.get(selectedEditItem.getStartPosition()).setSelectType(SelectType.START);
            data.get(selectedEditItem.getEndPosition()).setSelectType(SelectType.END);

            if (startPosition < endPosition) {
                for (int i = startPosition + 1; i < endPosition; i++) {
                    DateItem dateItem = data.get(i);
                    // Only DATE and BLANK items join the range, while headers and expired days
                    // inside it keep their SelectType. For example, start 3 and end 7 mark items
                    // 4, 5 and 6.
                    if (dateItem.getDateType() == DateType.DATE || dateItem.getDateType() == DateType.BLANK) {
                        dateItem.setSelectType(SelectType.DURING);
                        data.set(i, dateItem);
                    }
                }
            } else {
                for (int i = startPosition - 1; i > endPosition; i--) {
                    DateItem dateItem = data.get(i);
                    if (dateItem.getDateType() == DateType.DATE || dateItem.getDateType() == DateType.BLANK) {
                        dateItem.setSelectType(SelectType.DURING);
                        data.set(i, dateItem);
                    }
                }
            }
        }
        // Rebinds every row so setItemBackground redraws each item with the new selection.
        notifyDataSetChanged();
    }

    /**
     * One cell of the date list: its kind, its selection state, the displayed text in message, and
     * the date kept in two string forms for the caller.
     */
    public static class DateItem {
        private DateType dateType;
        private SelectType selectType;
        private String message;
        private String dateYYYYMMDD;
        private String dateMMDD;

        public DateItem(DateType dateType, SelectType selectType, String message, String dateYYYYMMDD, String dateMMDD) {
            this.dateType = dateType;
            this.selectType = selectType;
            this.message = message;
            this.dateYYYYMMDD = dateYYYYMMDD;
            this.dateMMDD = dateMMDD;
        }

        public DateType getDateType() {
            return dateType;
        }

        public void setDateType(DateType dateType) {
            this.dateType = dateType;
        }

        public SelectType getSelectType() {
            return selectType;
        }

        public void setSelectType(SelectType selectType) {
            this.selectType = selectType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDateYYYYMMDD() {
            return dateYYYYMMDD;
        }

        public void setDateYYYYMMDD(String dateYYYYMMDD) {
            this.dateYYYYMMDD = dateYYYYMMDD;
        }

        public String getDateMMDD() {
            return dateMMDD;
        }

        public void setDateMMDD(String dateMMDD) {
            this.dateMMDD = dateMMDD;
        }
    }

    /**
     * MONTH_YEAR rows are headers, DATE rows are the only clickable ones, EXPIRED rows are drawn
     * grey, and BLANK rows can be covered by a range but take no clicks.
     */
    public enum DateType {
        MONTH_YEAR, DATE, EXPIRED,BLANK
    }

    /**
     * Selection state read by setItemBackground and by the text-colour rule; NORMAL means the item
     * is outside any chosen range.
     */
    public enum SelectType {
        START, DURING, END, NORMAL
    }

}
