/*
 * Shows a row of selectable booking dates. Each cell shows a weekday and a formatted date, built
 * from the item's date string through the shared utilities. The selected item gets the primary
 * color and a visible underline, and all other items are grayed out. Cell taps go to the inherited
 * item-click listener with the position, and the caller is expected to change which item is
 * selected.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.Utils;

import java.util.List;

public class SelectCleanDateAdapter extends BaseAdapter<SelectCleanDateAdapter.SelectCleanDateItem> {

    public SelectCleanDateAdapter(Context context, List<SelectCleanDateItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SelectCleanDateItem SelectCleanDateItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView weekTextView = (TextView) holder.getViewById(R.id.weekday);
        TextView dateTextView = (TextView) holder.getViewById(R.id.date);
        View underLine = (View) holder.getViewById(R.id.under_line);

        // The weekday text from the utility follows a fixed prefix character, and both lines are
        // built from the same date string.
        weekTextView.setText("周" + Utils.getWeekday(SelectCleanDateItem.getDate()));
        dateTextView.setText(DateUtils.formatBookingDate(SelectCleanDateItem.getDate()));

        // Both branches set all three colors, so a reused cell never keeps the highlight of a date
        // that was selected before.
        if (SelectCleanDateItem.isSelected()) {
            weekTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            dateTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            weekTextView.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            dateTextView.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            // The underline is made transparent rather than hidden, so it still takes up space and
            // cells keep the same height whether selected or not.
            underLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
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
     * Pairs the raw date string with its selection flag. Both utility calls on each bind read that
     * string.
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

}
