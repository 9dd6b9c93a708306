/*
 * Shows discount policy choices as rows that fill the screen width and are 60 dp tall. Each row
 * holds the policy text and a check image chosen from its DiscountItem's selected flag. A click
 * passes the row position to the click listener inherited from the base adapter. The adapter reads
 * the flag but never sets it, so the click handler must change the items and rebind them for the
 * check image to change.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.DiscountPolicyText;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SelectDiscountPolicyAdapter extends BaseAdapter<SelectDiscountPolicyAdapter.DiscountItem> {

    /**
     * Every element must be a DiscountItem, because onBindViewHolder reads each one as that type
     * even though the list parameter is untyped.
     */
    public SelectDiscountPolicyAdapter(Context context, List data, int mLayoutResId, int rows) {
        super(context, data, mLayoutResId, rows);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final DiscountItem item = data.get(position);

        final LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        layoutParams.width = Utils.screenWidth();
        // Fixes each row at the full screen width and 60 dp tall, whatever the layout file sets.
        layoutParams.height = Utils.dp2px(60);


        TextView discountName = holder.getViewById(R.id.text);
        discountName.setText(item.getDiscountPolicyText().getText());

        ImageView checkbox = holder.getViewById(R.id.checkbox);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListenter) {
                    // Passes the bound position, and the call is skipped when no listener is
                    // registered.
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

        // 选中
        if (item.isSelected()) {
            // A selected policy gets the primary-coloured icon, and any other policy gets the gray
            // one.
            checkbox.setImageResource(R.drawable.icon_selected_primary);
        } else {
            checkbox.setImageResource(R.drawable.icon_selected_gray);
        }
    }

    /**
     * Mutable holder that links one DiscountPolicyText to whether it is currently chosen.
     */
    public static class DiscountItem {

        public DiscountItem(boolean isSelected, DiscountPolicyText discountPolicyText) {
            this.isSelected = isSelected;
            this.discountPolicyText = discountPolicyText;
        }

        /**
         * 是否选中
         */
        public boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public DiscountPolicyText getDiscountPolicyText() {
            return discountPolicyText;
        }

        public void setDiscountPolicyText(DiscountPolicyText discountPolicyText) {
            this.discountPolicyText = discountPolicyText;
        }

        /**
         * 优惠政策信息
         */
        public DiscountPolicyText discountPolicyText;


    }
}
