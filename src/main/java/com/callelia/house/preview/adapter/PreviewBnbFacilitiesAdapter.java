/*
 * Binds one grid cell per facility item. Each cell always gets the facility's name. The icon comes
 * from the house code-to-drawable mapping when the item is flagged as added, or is the shared
 * icon_facilities_no drawable when it is not.
 */
package com.callelia.house.preview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.utils.FacilitiesUtils;
import com.talnefen.one.android.R;

import java.util.List;

public class PreviewBnbFacilitiesAdapter extends BaseAdapter<FacilitiesUtils.FacilitiesItem> {

    public PreviewBnbFacilitiesAdapter(Context context, List<FacilitiesUtils.FacilitiesItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FacilitiesUtils.FacilitiesItem facilitiesItem = data.get(position);

        ImageView image = (ImageView) holder.getViewById(R.id.image);
        TextView name = (TextView) holder.getViewById(R.id.name);

        // Both branches set an image, so a recycled view holder never keeps the icon of the row it
        // showed before. The code is only read when the item is flagged as added.
        if (facilitiesItem.isAdd()) {
            image.setImageResource(FacilitiesUtils.houseFacilitiesCode2res(facilitiesItem.getFacility().getCode()));
        } else {
            image.setImageResource(R.drawable.icon_facilities_no);
        }

        name.setText(facilitiesItem.getFacility().getName());
    }

}
