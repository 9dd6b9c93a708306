/*
 * Lists text options as tappable rows. The selected one gets a cream background with primary-dark
 * text, and the others get white with black. Each tap passes the row position to the base
 * adapter's listener. Selection flags live in SearchLocationItem and are only read here, so the
 * caller changes them and rebinds. The raw List constructor accepts any list, but each element
 * must be a SearchLocationItem, or the read in onBindViewHolder throws ClassCastException.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;

import java.util.List;

public class SearchLocationTypeAdapter extends BaseAdapter<SearchLocationTypeAdapter.SearchLocationItem> {

    public SearchLocationTypeAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SearchLocationItem item = data.get(position);

        TextView textView = (TextView)holder.getViewById(R.id.text);
        textView.setText(data.get(position).getText());
        // Background and text color are both set in each branch, so recycled rows never keep a
        // stale highlight.
        if (item.isSelected()) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCream));
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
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
     * Selection flag plus display text. SearchLocationValueAdapter also binds lists of this type.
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
