/*
 * Binds a list of hot-city houses, one row each with a picture, name, price and tags. Tapping the
 * row forwards its position to the item click listener.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.response.GetHotCityHouseListResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class HotCityHouseListAdatper extends BaseAdapter<GetHotCityHouseListResponse> {

    public HotCityHouseListAdatper(Context context, List<GetHotCityHouseListResponse> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetHotCityHouseListResponse house = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
        TextView name = (TextView) holder.getViewById(R.id.location_and_name);
        TextView price = (TextView) holder.getViewById(R.id.price);
        TextView typeAndMaxGuestNum = (TextView) holder.getViewById(R.id.type_and_max_guest_num);
        // The picture height is screen width / 1.3392857, so a 1080px-wide screen gives 806px.
        housePicture.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);
        Utils.loadUrl(house.getImage(), housePicture);
        name.setText(house.getName());
        // The raw price value is shown with a ¥ prefix and no formatting.
        price.setText("¥" + house.getPrice());
        typeAndMaxGuestNum.setText(house.getTags());
        // The listener is checked at click time, so a tap made before a listener is set is
        // ignored.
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
