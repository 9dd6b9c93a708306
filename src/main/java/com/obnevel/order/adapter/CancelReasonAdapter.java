/*
 * Shows cancellation reasons as full-width rows, each with a checkmark image, and reports row taps
 * to the base adapter's item click listener with the index into the data list. Selection is stored
 * in each CancelReasonItem's isSelected flag. The adapter only draws that flag, so whoever handles
 * the click must change the flag and refresh the list for the checkmark to move.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class CancelReasonAdapter extends BaseRecyclerViewAdapter<CancelReasonAdapter.CancelReasonItem> {

    public CancelReasonAdapter(Context context, List<CancelReasonItem> data, int item_layout_id, int column) {
        super(context, data, item_layout_id, column);
        // data is the same list object passed in, so flags the caller changes on those items are
        // what onBindViewHolder reads.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header and footer rows have no reason item behind them, so they are left as the base
        // adapter built them.
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // With a header, adapter position 1 maps to data index 0. Without one, position and index
        // are the same.
        final int index = haveHeaderView() ? position - 1 : position;
        final CancelReasonItem item = data.get(index);
        // Each row is given the full screen width and a height of 60 dp, whatever its layout file
        // says.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getViewById(R.id.item_layout).getLayoutParams();
        layoutParams.width = Utils.screenWidth();
        layoutParams.height = Utils.dp2px(60);
        TextView textView = (TextView) holder.getViewById(R.id.text);
        textView.setText(item.getReason());
        ImageView checkboxImageView = (ImageView)holder.getViewById(R.id.checkbox);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. When none is set, a tap on a row does nothing.
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, index);
                }
            }
        });
        // Unselected rows have their image cleared explicitly, because a recycled holder may still
        // show the checkmark from a row bound earlier.
        if (item.isSelected()) {
            checkboxImageView.setImageResource(R.drawable.icon_choose);

        } else {
            checkboxImageView.setImageBitmap(null);
        }
    }

    /**
     * Holds one reason's text and whether it is chosen. A new item starts unselected unless the
     * constructor is told otherwise.
     */
    public static class CancelReasonItem {
        public boolean isSelected = false;
        public String reason;

        public CancelReasonItem(boolean isSelected, String reason) {
            this.isSelected = isSelected;
            this.reason = reason;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }


        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

}
