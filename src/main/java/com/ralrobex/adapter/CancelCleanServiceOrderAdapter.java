/*
 * Shows rows of text, each with a circular selection marker, and reports taps by position.
 * onBindViewHolder reads a CancelCleanServiceOrderItem from the inherited data list and draws the
 * marker from its isSelected flag. Row clicks go to the inherited item listener when one is set.
 * Changing the selected flags and refreshing the adapter is left to whoever owns that listener.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;

import java.util.List;

public class CancelCleanServiceOrderAdapter extends BaseAdapter<CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem> {
    
    /**
     * The data list is raw-typed, so any List compiles here; its elements must still be
     * CancelCleanServiceOrderItem, or binding fails with a ClassCastException.
     */
    public CancelCleanServiceOrderAdapter(Context context, List                    data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CancelCleanServiceOrderItem cancelCleanServiceOrderItem = data.get(position);
        LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        ImageView checkbox = holder.getViewById(R.id.checkbox);
        TextView text = holder.getViewById(R.id.text);
        text.setText(cancelCleanServiceOrderItem.getText());
        // Both branches set the image because views are recycled; without clearing, a row reused
        // from a selected item would keep the blue circle.
        if (cancelCleanServiceOrderItem.isSelected())
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        else
            checkbox.setImageBitmap(null);
        // The click reports the position captured at bind time, so the adapter must be refreshed
        // after items are inserted or removed for taps to match.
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
     * Row model: isSelected drives the marker and text is shown as it is.
     */
    public static class CancelCleanServiceOrderItem {
        private boolean isSelected;
        private String  text;
        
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
