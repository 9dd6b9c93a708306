/*
 * Shows the reject reasons as full-width, 60dp-tall rows. Each row has a check mark that appears
 * only when its RejectReasonItem is selected. Row taps go to the base adapter's item click
 * listener with the data index. The selection state lives in the items themselves and is changed
 * by whoever handles the click, who must then ask the adapter to rebind.
 */
package com.callelia.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class RejectReasonAdapter extends BaseRecyclerViewAdapter<RejectReasonAdapter.RejectReasonItem> {

    public RejectReasonAdapter(Context context, List<RejectReasonItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            final int index = haveHeaderView() ? position - 1 : position;
            RejectReasonItem item = data.get(index);
            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            // The cast assumes the row's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.width = Utils.screenWidth();
            // Fixes each row at 60dp high, whatever the item layout declares.
            layoutParams.height = Utils.dp2px(60);
            TextView text = (TextView) holder.getViewById(R.id.text);
            text.setText(item.getReason());
            ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
            itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            // Reports the header-adjusted data index, not the raw adapter position.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
            // Unselected rows clear the image. Otherwise a recycled row could keep the check mark
            // from an item that was selected earlier.
            if (item.isSelected)
                checkbox.setImageResource(R.drawable.icon_choose);
            else
                checkbox.setImageBitmap(null);
        }
    }


    /**
     * 拒绝原因选择Item
     */
    public static class RejectReasonItem {
        /**
         * Read on each bind to decide the check mark. It is changed from outside through
         * setSelected.
         */
        public boolean isSelected = false;
        public String reason;

        public RejectReasonItem(boolean isSelected, String reason) {
            this.isSelected = isSelected;
            this.reason = reason;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
