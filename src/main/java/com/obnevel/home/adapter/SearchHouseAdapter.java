/*
 * Binds house search results into a list that may carry a header and a footer, filling in a
 * picture, name, price, tags and score line for each house. Header and footer rows are skipped,
 * and the other positions are turned into data indexes before lookup. Taps forward that data
 * index, not the adapter position, to the base adapter's listener.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.HouseSearch;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SearchHouseAdapter extends BaseRecyclerViewAdapter<HouseSearch> {

    public SearchHouseAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int positio) {

        if (isHeaderView(positio)) return;

        if (isFooterView(positio)) return;

        // With a header the data index is one less than the adapter position, so position 3 reads
        // data[2]. Without a header the two match.
        final int position = haveHeaderView() ? positio - 1 : positio;
        HouseSearch house = data.get(position);

        LinearLayout houseDetailLayout = (LinearLayout) holder.getViewById(R.id.house_detail_layout);
        TextView type = (TextView) holder.getViewById(R.id.type);
        ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
        TextView locationAndName = (TextView) holder.getViewById(R.id.location_and_name);
        TextView price = (TextView) holder.getViewById(R.id.price);
        TextView typeAndMaxGuestNum = (TextView) holder.getViewById(R.id.type_and_max_guest_num);
        TextView scoreAndComment = (TextView) holder.getViewById(R.id.score_and_comment);

        houseDetailLayout.getLayoutParams().width = Utils.screenWidth();
        // Picture height is the screen width divided by 1.3392857 and truncated to int, and the
        // row adds 80dp below it. At 1080px and 3x density that is 806px plus 240px, giving
        // 1046px.
        houseDetailLayout.getLayoutParams().height = (int)(Utils.screenWidth()/1.3392857f)+Utils.dp2px(80);

        housePicture.getLayoutParams().width  = Utils.screenWidth();
        housePicture.getLayoutParams().height = (int)(Utils.screenWidth()/1.3392857f);

        // getImages() must not be null. Only the first image is loaded, at the size argument 500,
        // and an empty list falls back to Utils.loadUrl with an empty URL.
        if (house.getImages().size() > 0){
            Utils.loadUrlResize(house.getImages().get(0),housePicture,500);
        } else {
            Utils.loadUrl("",housePicture);
        }

        type.setText(house.getType());
        locationAndName.setText(house.getName());
        price.setText("¥"+ Utils.formatNumeric(house.getPrice()));
        typeAndMaxGuestNum.setText(house.getTags());
        scoreAndComment.setText(house.getScore()+"分/"+house.getCritique_count()+"条评论");

        houseDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null)
                    onItemClickListenter.OnItemClick(v,position);
            }
        });
    }
}
