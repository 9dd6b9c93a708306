/*
 * Binds a grid of hotel facility items, each showing the facility's name and an icon: the white
 * code-specific icon when the item is marked added, otherwise the icon_facilities_no_white
 * drawable.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.utils.FacilitiesUtils;
import com.talnefen.one.android.R;

import java.util.List;

public class HotelFacilitiesAdapter extends BaseAdapter<FacilitiesUtils.FacilitiesItem> {

    public HotelFacilitiesAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FacilitiesUtils.FacilitiesItem item = data.get(position);
        ImageView icon = (ImageView) holder.getViewById(R.id.image);
        TextView name = (TextView) holder.getViewById(R.id.name);
        // isAdd chooses between the white icon for the facility code and the white placeholder,
        // while the name is set either way.
        if (item.isAdd()) {
            icon.setImageResource(FacilitiesUtils.hotelFacilitiesWhiteCode2res(item.getFacility().getCode()));
        } else {
            icon.setImageResource(R.drawable.icon_facilities_no_white);
        }
        name.setText(item.getFacility().getName());
    }

}
