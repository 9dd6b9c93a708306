/*
 * Binds search results for an address choice into rows. Each SelectBriefAddressItem holds a
 * place's name, district, address and coordinates. onBindViewHolder writes the name, then the
 * district followed by the address, into the row, and forwards row taps to the item click listener
 * with the row's position. Items are Serializable, so a chosen one can be put into a Bundle or
 * Intent.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;

import java.io.Serializable;
import java.util.List;

/**
 * Input tips of the address search: each row shows the place name and its district and address.
 */
public class SelectBriefAddressAdapter extends BaseAdapter<SelectBriefAddressAdapter.SelectBriefAddressItem> {
    public SelectBriefAddressAdapter(Context context, List<SelectBriefAddressItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        // Keeps the given list in data, which onBindViewHolder reads by position; the list is held
        // by reference, not copied.
        this.data = data;
    }

    public static class SelectBriefAddressItem implements Serializable {
        private boolean isSelected;
        private String name;
        private String district;
        private String address;
        private double latitude;
        private double longitude;

        public SelectBriefAddressItem(boolean isSelected, String name, String district, String address, double latitude, double longitude) {
            this.isSelected = isSelected;
            this.name = name;
            this.district = district;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured final so the click listener below reports the position the row had
        // when it was bound.
        SelectBriefAddressItem item = data.get(position);
        ((TextView) holder.getViewById(R.id.name)).setText(item.name);
        ((TextView) holder.getViewById(R.id.address)).setText(item.district + item.address);
        final LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps do nothing; the listener receives the row layout
                // and the position.
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(itemLayout, position);
                }
            }
        });
    }
}
