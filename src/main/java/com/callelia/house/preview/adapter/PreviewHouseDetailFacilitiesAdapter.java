/*
 * Shows a grid of bare facility icons built from a list of code strings; no name text is bound.
 * The house or hotel code-to-drawable mapping is picked by the FacilitiesType given at
 * construction. A tap on a cell's item_layout is passed to the inherited item click listener along
 * with that cell's position.
 */
package com.callelia.house.preview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.FacilitiesUtils;

import java.util.List;

public class PreviewHouseDetailFacilitiesAdapter extends BaseAdapter<String> {
    /**
     * Set once in the constructor and switched on at every bind, so it must hold one of the two
     * enum values for any icon to be set.
     */
    private FacilitiesType facilitiesType;

    public PreviewHouseDetailFacilitiesAdapter(Context context, List<String> data,
            int itemLayoutId, int column, FacilitiesType facilitiesType) {
        super(context, data, itemLayoutId, column);
        this.facilitiesType = facilitiesType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String facilitiesItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        ImageView image = (ImageView) holder.getViewById(R.id.image);

        switch (facilitiesType) {
            case HOUSE_FACILITIES:
                image.setImageResource(FacilitiesUtils.houseFacilitiesCode2res(facilitiesItem));
                break;

            case HOTEL_FACILITIES:
                image.setImageResource(FacilitiesUtils.hotelFacilitiesCode2res(facilitiesItem));
                break;
        }

        // A new listener is attached on every bind, so a recycled holder always reports the
        // position it was most recently bound to.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps are ignored until one has been set.
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

    public enum FacilitiesType {
        HOUSE_FACILITIES,
        HOTEL_FACILITIES
    }

}
