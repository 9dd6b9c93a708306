/*
 * Renders selectable time-slot cells. Each SelectCleanIntervalTimeItem wraps a
 * ServiceTimeInterval, whose getTime text is shown, together with a selected flag.
 * onBindViewHolder gives each cell one of three styles. A click reports the cell's position to the
 * listener held by BaseAdapter and changes no flag itself.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.model.CleanServiceTimeInterval;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectCleanIntervalTimeAdapter extends BaseAdapter<SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem> {

    public SelectCleanIntervalTimeAdapter(Context context, List<SelectCleanIntervalTimeItem> data, int layoutId, int columnNum) {
        super(context, data, layoutId, columnNum);
    }

    /**
     * Pairs a ServiceTimeInterval with a selection flag that only code outside the adapter
     * updates.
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

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SelectCleanIntervalTimeItem item = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView time = (TextView) holder.getViewById(R.id.time);

        time.setText(item.getTimeInterval().getTime());
        // Selection is checked first, so a selected slot is drawn filled with white text even when
        // its order_flag is "0". Only unselected slots look at the flag. Calling equals on the
        // literal means a null order_flag gets the third style instead of throwing.
        if (item.isSelected()) {
            time.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            itemLayout.setBackgroundResource(R.drawable.shape_primary_fill_round);
        } else if ("0".equals(item.getTimeInterval().getOrder_flag())) {
            time.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            itemLayout.setBackgroundResource(R.drawable.shape_gray_light_stroke_round);
        } else {
            time.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            itemLayout.setBackgroundResource(R.drawable.shape_gray_stroke_round);
        }

        // The click is reported whatever the style, so a listener that must ignore slots with
        // order_flag "0" has to check the item itself.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }
}
