/*
 * Binds a hotel's room list, showing a picture, title, breakfast type, maximum guests and
 * formatted price for each room. Only the booking button is clickable, and it reports the room's
 * position through the item click listener.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.HotelDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class HotelDetailRoomAdapter extends BaseAdapter<HotelDetail.RoomInfo> {
    public HotelDetailRoomAdapter(Context context, List<HotelDetail.RoomInfo> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HotelDetail.RoomInfo roomInfo = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // Each row is forced to the full screen width, regardless of its container.
        itemLayout.getLayoutParams().width = Utils.screenWidth();
        ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
        TextView name = (TextView) holder.getViewById(R.id.name);
        TextView breakfast = (TextView) holder.getViewById(R.id.breakfast);
        TextView maxGuestNum = (TextView) holder.getViewById(R.id.max_guest_num);
        TextView price = (TextView) holder.getViewById(R.id.price);
        Button booking = (Button) holder.getViewById(R.id.booking);

        Utils.loadUrl(roomInfo.getImage(), housePicture);
        name.setText(roomInfo.getTitle());
        breakfast.setText(roomInfo.getBreakfast_type());
        // Shows 宜住N人, where N is the room's maximum guest count.
        maxGuestNum.setText("宜住" + roomInfo.getMax_guest() + "人");
        // The price goes through Utils.formatNumeric before the ¥ sign is added, unlike the house
        // lists, which show the raw value.
        price.setText("¥" + Utils.formatNumeric(roomInfo.getPrice()));
        // The click is bound to the booking button rather than the whole row, so tapping elsewhere
        // in the row reports nothing.
        booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, position);
                }
            }
        });
    }
}
