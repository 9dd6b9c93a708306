/*
 * Binds each activity-feed entry into a card of a two-column staggered grid. It sizes the image to
 * the column width, with a height taken from the entry's reported image dimensions. It loads the
 * image with rounded corners, sets the title, and passes taps on the card, with the bound
 * position, to the listener held by the base adapter.
 */
package com.obnevel.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.response.GetActivityFallsResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class CommunityAdapter extends BaseRecyclerViewAdapter<GetActivityFallsResponse> {

    public CommunityAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetActivityFallsResponse item = (GetActivityFallsResponse) data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        ImageView image = (ImageView) holder.getViewById(R.id.image);
        TextView text = (TextView) holder.getViewById(R.id.text);
        // Two columns with 14dp gaps; image height keeps the source aspect ratio
        float ratio = (float) item.getImage_width() / (float) item.getImage_height();
        // Example: on a 1080px screen where dp2px(14) is 42, the width is (1080 - 126) / 2 =
        // 477px.
        int itemWidth = (Utils.screenWidth() - Utils.dp2px(14) * 3) / 2;
        image.getLayoutParams().width = itemWidth;
        // Example: an 800x600 image gives ratio 1.333 and height 477 / 1.333 = 357. A zero width
        // gives ratio 0 and a zero height gives infinity; both end at height 0, and 0/0 is NaN,
        // which fails the check and also gives 0.
        image.getLayoutParams().height = ratio > 0 ? (int) (itemWidth / ratio) : 0;
        Utils.loadUrlRadius(item.getActivity_image(), image, Utils.dp2px(4));
        text.setText(item.getActivity_title());
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    // Sends the position captured when this holder was bound, not a fresh lookup.
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }
}
