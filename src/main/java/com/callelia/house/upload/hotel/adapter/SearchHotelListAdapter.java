/*
 * Binds each HotelSearch to a row showing its name and address. Taps on the row's item_layout go
 * to the item click listener set through BaseAdapter, along with the tapped view and the row's
 * position.
 */
package com.callelia.house.upload.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.HotelSearch;
import com.talnefen.one.android.R;

import java.util.List;

public class SearchHotelListAdapter extends BaseAdapter<HotelSearch> {
    public SearchHotelListAdapter(Context context, List<HotelSearch> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data is the list handed to the constructor, so changes the activity makes to it appear
        // after notifyDataSetChanged.
        final HotelSearch hotel = this.data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView name = (TextView) holder.getViewById(R.id.name);
        TextView address = (TextView) holder.getViewById(R.id.address);

        name.setText(hotel.getHotel_name());
        address.setText(hotel.getHotel_address());

        itemLayout.setOnClickListener(new View.OnClickListener() {
            // The listener captures position at bind time; rows are rebound after
            // notifyDataSetChanged, which refreshes it.
            @Override
            public void onClick(View v) {
                // Taps before a listener has been set are ignored.
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }
}
