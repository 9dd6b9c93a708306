/*
 * Binds a list of cities, one row each. A row shows the city name and, when its flag is set, a
 * selected label. A row click reports its adapter position to the base class's shared item click
 * listener.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.City;

import java.util.List;

public class SelectCityAdapter extends BaseRecyclerViewAdapter<SelectCityAdapter.CityItem> {
    public SelectCityAdapter(Context context, List<CityItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    /**
     * Row model whose public isSelected flag is read on every bind; city must be non-null, because
     * its name is read directly.
     */
    public static class CityItem {
        public boolean isSelected = false;
        public City city;

        public CityItem(boolean isSelected, City city) {
            this.isSelected = isSelected;
            this.city = city;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CityItem cityItem = data.get(position);

        TextView text = (TextView) holder.getViewById(R.id.text);
        text.setText(cityItem.city.getName());

        TextView selectText = (TextView) holder.getViewById(R.id.select_text);
        // The label is also cleared for unselected rows, so a reused row never keeps an earlier
        // one.
        if (cityItem.isSelected) {
            selectText.setText("已选");
        } else {
            selectText.setText("");
        }

        final LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // A new listener is set on each bind. The captured position is passed on and here equals
        // the index into data.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(itemLayout, position);
                }
            }
        });
    }

}
