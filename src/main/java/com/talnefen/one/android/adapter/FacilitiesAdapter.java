/*
 * Shows a list of RoomInfoActivity.SupportStructure entries in recycler cells, binding each
 * entry's icon resource and text into the views with ids icon and text.
 */
package com.talnefen.one.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;

import java.util.List;

public class FacilitiesAdapter extends BaseRecyclerViewAdapter<RoomInfoActivity.SupportStructure>{

    public FacilitiesAdapter(Context context, List<RoomInfoActivity.SupportStructure> data, int item_layout, int column) {
        super(context, data, item_layout, column);
        // Keeps the list in the base class's data field, which onBindViewHolder reads by position.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomInfoActivity.SupportStructure item = data.get(position);
        ImageView icon  = holder.getViewById(R.id.icon);
        TextView support  = holder.getViewById(R.id.text);

        icon.setImageResource(item.getIcon());
        support.setText(item.getSupport());
    }

}
