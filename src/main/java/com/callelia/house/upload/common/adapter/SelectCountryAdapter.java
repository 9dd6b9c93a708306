/*
 * Binds a country list that may have a header and a footer row. Each data row shows the country
 * name and a selected label. A click reports the index into data rather than the adapter position.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.Country;

import java.util.List;

public class SelectCountryAdapter extends BaseRecyclerViewAdapter<SelectCountryAdapter.CountryItem> {
    public SelectCountryAdapter(Context context, List<CountryItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    /**
     * Row model; country must be non-null, because its name is read directly, and isSelected is
     * read on every bind.
     */
    public static class CountryItem {
        public boolean isSelected = false;
        public Country country;

        public CountryItem(boolean isSelected, Country country) {
            this.isSelected = isSelected;
            this.country = country;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer positions have no entry in data, so binding stops before any lookup.
        if (isHeaderView(position)) {
            return;
        }
        if (isFooterView(position)) {
            return;
        }

        // With a header, adapter positions run one ahead of data: adapter position 3 reads data
        // index 2.
        final int index = haveHeaderView() ? position - 1 : position;
        CountryItem countryItem = data.get(index);

        TextView text = (TextView) holder.getViewById(R.id.text);
        text.setText(countryItem.country.getName());

        TextView selectText = (TextView) holder.getViewById(R.id.select_text);
        // The label is cleared for unselected rows too, so a reused row never keeps an earlier
        // one.
        if (countryItem.isSelected) {
            selectText.setText("已选");
        } else {
            selectText.setText("");
        }

        final LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    // Passes index, not position, so the listener can read data directly even when
                    // a header is present.
                    onItemClickListenter.OnItemClick(itemLayout, index);
                }
            }
        });
    }

}
