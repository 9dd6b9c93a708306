/*
 * Lists text options as tappable rows whose text turns primary dark when the item is selected and
 * black otherwise. Taps only report the position to the base adapter's listener, so the caller
 * must flip the selected flags and rebind. Elements of the raw List passed in must be
 * SearchOrderTypeItem, because onBindViewHolder casts each one.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;

import java.util.List;

public class SearchOrderTypeAdapter extends BaseAdapter<SearchOrderTypeAdapter.SearchOrderTypeItem> {

    public SearchOrderTypeAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SearchOrderTypeItem item = data.get(position);
        TextView textView = (TextView)holder.getViewById(R.id.text);
        textView.setText(data.get(position).getText());
        // Only the text color changes with selection. Each branch sets it, so a reused row loses
        // any earlier highlight.
        if (item.isSelected()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null)
                    onItemClickListenter.OnItemClick(v,position);
            }
        });

    }

    /**
     * Mutable selection flag and label for one option.
     */
    public static class SearchOrderTypeItem {
        private boolean isSelected;
        private String text;

        public SearchOrderTypeItem(boolean isSelected, String text) {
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
