/*
 * Shows the selectable time slots of a CleanServiceTimeInterval. Each cell shows the slot's time
 * text and takes one of three styles, depending on the item's selected flag and the slot's order
 * flag. Taps reach the inherited item-click listener with the position whatever the style, so the
 * caller must decide which slots can be chosen and must update the selection.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.CleanServiceTimeInterval;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectCleanIntervalTimeAdapter extends BaseAdapter<SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem> {

    public SelectCleanIntervalTimeAdapter(Context context, List<SelectCleanIntervalTimeItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SelectCleanIntervalTimeItem selectCleanIntervalTimeItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView timeTextView = (TextView) holder.getViewById(R.id.time);

        // The displayed text is the slot's own time string, unchanged.
        timeTextView.setText(selectCleanIntervalTimeItem.getTimeInterval().getTime());

        // Selection comes first: a selected slot is drawn white on a filled shape whatever its
        // order flag is.
        if (selectCleanIntervalTimeItem.isSelected()) {
            timeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            itemLayout.setBackgroundResource(R.drawable.shape_primary_fill_round);
        } else {
            // Writing the constant first makes the test null-safe. A null order flag, like any
            // value other than "0", takes the deep-gray style.
            if ("0".equals(selectCleanIntervalTimeItem.getTimeInterval().getOrder_flag())) {
                timeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                itemLayout.setBackgroundResource(R.drawable.shape_gray_light_stroke_round);
            } else {
                timeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                // A background is set in every branch, so a recycled cell never keeps another
                // slot's style.
                itemLayout.setBackgroundResource(R.drawable.shape_gray_stroke_round);
            }
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

    /**
     * Wraps a slot from the server model together with a selection flag kept on the client.
     */
    public static class SelectCleanIntervalTimeItem {

        private boolean isSelected;
        private CleanServiceTimeInterval.ServiceTimeInterval timeInterval;

        public SelectCleanIntervalTimeItem(boolean isSelected, CleanServiceTimeInterval.ServiceTimeInterval timeInterval) {
            this.isSelected = isSelected;
            this.timeInterval = timeInterval;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public CleanServiceTimeInterval.ServiceTimeInterval getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(CleanServiceTimeInterval.ServiceTimeInterval timeInterval) {
            this.timeInterval = timeInterval;
        }
    }

}
