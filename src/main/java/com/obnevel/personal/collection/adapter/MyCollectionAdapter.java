/*
 * Binds each saved house in a list to a card showing its picture, type, name, price and tags, and
 * passes card taps to the base adapter's item listener with the row index.
 */
package com.obnevel.personal.collection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.HouseCollection;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter<HouseCollection> {

    public MyCollectionAdapter(Context context, List<HouseCollection> data, int useLayoutRes, int margin) {
        super(context, data, useLayoutRes, margin);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index) {
        final HouseCollection houseCollection = data.get(index);
        final LinearLayout item_layout = holder.getViewById(R.id.item_layout);
        ImageView house_picture = holder.getViewById(R.id.house_picture);
        TextView type = holder.getViewById(R.id.type);
        TextView location_and_name = holder.getViewById(R.id.location_and_name);
        TextView price = holder.getViewById(R.id.price);
        TextView type_and_max_guest_num = holder.getViewById(R.id.type_and_max_guest_num);

        // The height follows the screen width so every card image keeps one ratio; on a 1080 px
        // wide screen, 1080 / 1.3392857 ≈ 806.4, which the cast cuts down to 806 px.
        house_picture.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);

        Utils.loadUrl(houseCollection.getImage(), house_picture);
        type.setText(houseCollection.getHouse_type());
        location_and_name.setText(houseCollection.getName());
        price.setText("¥" + houseCollection.getPrice());
        type_and_max_guest_num.setText(houseCollection.getTags());

        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset, so taps do nothing until one is registered; the index
                // passed on is the one captured when this row was bound.
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, index );
                }
            }
        });
    }
}
