/*
 * Shows label strings as tappable chips, one per TimeZoneItem, styled by that item's selected
 * flag. A selected item gets a round filled background with white text. Others get a gray outline
 * with black text. Taps on the text forward the position to the item-click listener, and the flags
 * set before the next bind decide which chips look selected.
 */
package com.callelia.personal.income.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter<TimeZoneAdapter.TimeZoneItem> {


    public TimeZoneAdapter(Context context, List<TimeZoneItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TimeZoneItem timeZoneItem = data.get(position);
        TextView text = (TextView) holder.getViewById(R.id.text);


        text.setText(timeZoneItem.getTimeZone());
        // Background and text colour are set in both branches, so a rebound view drops the other
        // state's styling. The colour is resolved through ContextCompat with the adapter's context
        // field.
        if (timeZoneItem.isSelected()) {
            text.setBackgroundResource(R.drawable.shape_btn_normal_round);
            text.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            text.setBackgroundResource(R.drawable.shape_gray_stroke);
            text.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }
        // Only the text view is clickable here. The position passed on is the one captured when
        // this row was bound.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

    /**
     * Holds one chip's label and its selected flag. Nothing in this class keeps selection to a
     * single item; any number may be flagged at once.
     */
    public static class TimeZoneItem {
        private boolean isSelected;
        private String timeZone;

        public TimeZoneItem(boolean isSelected, String timeZone) {
            this.isSelected = isSelected;
            this.timeZone = timeZone;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
