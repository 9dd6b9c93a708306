/*
 * Shows facility icons, with no text, from a list of facility code strings. The FacilitiesType
 * given at construction decides whether codes map through the house or the hotel icon table.
 * Tapping an item forwards its position to the item click listener.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.FacilitiesUtils;

import java.util.List;

public class HouseDetailFacilitiesAdapter extends BaseAdapter<String> {

    public enum FacilitiesType {
        HOUSE_FACILITIES, HOTEL_FACILITIES
    }

    /**
     * This must be non-null, because switching on a null enum throws NullPointerException at bind
     * time.
     */
    private FacilitiesType facilitiesType;

    public HouseDetailFacilitiesAdapter(Context context, List<String> data, int itemLayoutId, int column, FacilitiesType facilitiesType) {
        super(context, data, itemLayoutId, column);
        this.facilitiesType = facilitiesType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String code = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        ImageView icon = (ImageView) holder.getViewById(R.id.image);
        // Both mappings take the raw code string; the type only chooses which lookup turns it into
        // a drawable.
        switch (facilitiesType) {
            case HOUSE_FACILITIES:
                icon.setImageResource(FacilitiesUtils.houseFacilitiesCode2res(code));
                break;
            case HOTEL_FACILITIES:
                icon.setImageResource(FacilitiesUtils.hotelFacilitiesCode2res(code));
                break;
        }
        // The whole item layout is clickable and reports its adapter position, with the listener
        // checked at click time.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, position);
                }
            }
        });
    }

}
