/*
 * Lays out image URLs as a grid of equal cells whose size comes from the screen width and the
 * column count. Each image loads through the shared image helper, and cell taps reach the
 * inherited item-click listener with the bound position.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class CleanPhotosAdapter extends BaseAdapter<String> {

    public CleanPhotosAdapter(Context context, List<String> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String url = data.get(position);

        RelativeLayout itemLayout = (RelativeLayout) holder.getViewById(R.id.item_layout);

        ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();

        // For example, a 720px screen, 2 columns and 10dp = 20px give (720 - 40) / 2 - 20 = 320
        // wide, and 320 / 1.3392857 truncates to 238 high.
        int width = (int)((Utils.screenWidth() - Utils.dp2px(10) * 2)/ (column)) - Utils.dp2px(10);
        int height = (int) (width / 1.3392857F);

        // The 10dp spacing is added back to the cell size, which gives 340 by 258 in that example.
        itemLayoutParams.width = width + Utils.dp2px(10);
        itemLayoutParams.height = height + Utils.dp2px(10);

        final ImageView image = (ImageView) holder.getViewById(R.id.image);

        Utils.loadUrlResize(url, image, 100);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

}
