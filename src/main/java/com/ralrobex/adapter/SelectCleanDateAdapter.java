/*
 * Renders a row of selectable dates. Each SelectCleanDateItem supplies a date string and a
 * selected flag, and onBindViewHolder turns them into a weekday label, a formatted date and an
 * underline whose colour marks the selection. The adapter never changes isSelected itself: a click
 * only reports the position to the listener held by BaseAdapter. The shown selection changes only
 * after the caller updates the flag and the row is bound again.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectCleanDateAdapter extends BaseAdapter<SelectCleanDateAdapter.SelectCleanDateItem> {

    public SelectCleanDateAdapter(Context context, List<SelectCleanDateItem> data, int layoutId, int columnNum) {
        super(context, data, layoutId, columnNum);
    }

    /**
     * Holds the state of one date cell. Utils receives the same date string for both the weekday
     * text and the displayed date.
     */
    public static class SelectCleanDateItem {
        private boolean isSelected;
        private String date;

        public SelectCleanDateItem(boolean isSelected, String date) {
            this.isSelected = isSelected;
            this.date = date;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SelectCleanDateItem item = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView weekday = (TextView) holder.getViewById(R.id.weekday);
        TextView date = (TextView) holder.getViewById(R.id.date);
        View underLine = holder.getViewById(R.id.under_line);

        // The weekday text is the character 周 followed by whatever Utils.getWeekday returns for
        // this date string.
        weekday.setText("周" + Utils.getWeekday(item.getDate()));
        date.setText(Utils.formatBookingDate(item.getDate()));
        // Both branches set every colour, so a reused view never keeps the blue of a date that was
        // selected before. Unselected rows get gray text and a transparent underline.
        if (item.isSelected()) {
            weekday.setTextColor(ContextCompat.getColor(context, R.color.color_blue_3a9efb));
            date.setTextColor(ContextCompat.getColor(context, R.color.color_blue_3a9efb));
            underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_blue_3a9efb));
        } else {
            weekday.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            date.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        }

        // The listener keeps the position from this bind and reports nothing when no listener has
        // been set.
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
