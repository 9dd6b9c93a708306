/*
 * Binds cells the same way as FacilitiesAdapter, but for HotelRoomDetailActivity.SupportStructure
 * entries: each position's entry supplies an icon resource id and a text for the icon and text
 * views of its cell.
 */
package com.talnefen.one.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.hotel.HotelRoomDetailActivity;

import java.util.List;

public class HotelFacilitiesAdapter extends BaseRecyclerViewAdapter<HotelRoomDetailActivity.SupportStructure>{

    public HotelFacilitiesAdapter(Context context, List<HotelRoomDetailActivity.SupportStructure> data, int item_layout, int column) {
        super(context, data, item_layout, column);
        this.data = data;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotelRoomDetailActivity.SupportStructure item = data.get(position);
        ImageView icon  = holder.getViewById(R.id.icon);
        TextView support  = holder.getViewById(R.id.text);

        // getIcon has to return a drawable resource id, because setImageResource loads the image
        // from the app's resources.
        icon.setImageResource(item.getIcon());
        support.setText(item.getSupport());
    }

}
