/*
 * Lists text options as tappable rows and colors only the text: primary dark when selected and
 * black otherwise. Taps pass the position to the base adapter's listener. The data is typed as
 * SearchLocationTypeAdapter.SearchLocationItem, so list elements must be that class. Instances of
 * the nested class declared here would fail the cast when a row is bound.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;

import java.util.List;

public class SearchLocationValueAdapter extends BaseAdapter<SearchLocationTypeAdapter.SearchLocationItem> {

    public SearchLocationValueAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SearchLocationTypeAdapter.SearchLocationItem item = data.get(position);

        TextView textView = (TextView)holder.getViewById(R.id.text);
        textView.setText(data.get(position).getText());
        // No background is set here, unlike in SearchLocationTypeAdapter, so rows keep the
        // layout's own background.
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
     * Has the same flag and text fields as SearchLocationTypeAdapter.SearchLocationItem but is a
     * separate type, and it cannot stand in for that type in this adapter's list.
     */
    public static class SearchLocationItem {
        private boolean isSelected;
        private String text;

        public SearchLocationItem(boolean isSelected, String text) {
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
