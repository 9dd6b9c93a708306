/*
 * Shows selectable text options, styling each one from its SearchHouseTypeItem selected flag. Taps
 * forward the position to the base adapter's listener. The adapter never changes a flag itself, so
 * a caller must update the item and rebind before the look changes.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.graphics.Color;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;

import java.util.List;

public class SearchHouseTypeAdapter extends BaseAdapter<SearchHouseTypeAdapter.SearchHouseTypeItem> {

    public SearchHouseTypeAdapter(Context context, List<SearchHouseTypeItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchHouseTypeItem item = data.get(position);
        TextView text = (TextView) holder.getViewById(R.id.text);
        text.setText(item.getType());

        // Both branches set the background and the text color, so a reused view never keeps the
        // other state's style.
        if (item.isSelected()) {
            text.setBackgroundResource(R.drawable.shape_btn_normal_round);
            text.setTextColor(Color.WHITE);
        } else {
            text.setBackgroundResource(R.drawable.shape_gray_stroke);
            text.setTextColor(Color.BLACK);
        }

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
     * Mutable pair of a selection flag and a label. onBindViewHolder reads the flag on every bind.
     */
    public static class SearchHouseTypeItem {
        private boolean isSelected;
        private String type;

        public SearchHouseTypeItem(boolean isSelected, String type) {
            this.isSelected = isSelected;
            this.type = type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
