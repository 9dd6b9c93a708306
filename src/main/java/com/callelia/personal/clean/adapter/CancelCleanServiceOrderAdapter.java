/*
 * Binds a list of selectable text rows, each a CancelCleanServiceOrderItem, into the inherited
 * list-backed adapter. Each bind copies the item's text, draws or clears the check mark from the
 * item's selected flag, and passes row taps to the inherited item-click listener with the row
 * position. The adapter only reads the flag, so the click handler must update the items and
 * refresh the list.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;

import java.util.List;

public class CancelCleanServiceOrderAdapter extends BaseAdapter<CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem> {

    public CancelCleanServiceOrderAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured as final so that the click handler below reports the index this
        // row was bound at.
        final CancelCleanServiceOrderItem cancelCleanServiceOrderItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
        TextView textView = (TextView) holder.getViewById(R.id.text);

        textView.setText(cancelCleanServiceOrderItem.getText());

        if (cancelCleanServiceOrderItem.isSelected()) {
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        } else {
            // Holders are reused, so the image must be cleared here; otherwise a recycled row
            // would keep an earlier row's check mark.
            checkbox.setImageBitmap(null);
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

    public static class CancelCleanServiceOrderItem {

        /**
         * Selection is stored on the item rather than the view, so it survives recycling and is
         * redrawn on every bind.
         */
        private boolean isSelected;
        private String text;

        public CancelCleanServiceOrderItem(boolean isSelected, String text) {
            this.isSelected = isSelected;
            this.text = text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

}
