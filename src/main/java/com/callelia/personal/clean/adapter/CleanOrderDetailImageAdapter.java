/*
 * Shows image URLs as a grid of cells sized from the screen width and column count, and loads each
 * image through the shared image helper. An extra overlay layout appears only on the last cell.
 * Taps on any cell go to the inherited item-click listener with that cell's position.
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

public class CleanOrderDetailImageAdapter extends BaseAdapter<String> {

    public CleanOrderDetailImageAdapter(Context context, List<String> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String url = data.get(position);

        RelativeLayout itemLayout = (RelativeLayout) holder.getViewById(R.id.item_layout);

        ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();

        // The screen width less two 10dp margins is split across the columns, then 10dp of spacing
        // is taken off. For example, at 1080px, 3 columns and 10dp = 30px: (1080 - 60) / 3 - 30 =
        // 310 wide, and 310 / 1.3392857 ≈ 231 high.
        int width = (int)((Utils.screenWidth() - Utils.dp2px(10) * 2)/ (column)) - Utils.dp2px(10);
        int height = (int) (width / 1.3392857F);

        // The spacing is added back to the cell's own size, which gives 340 by 261 in the example
        // above.
        itemLayoutParams.width = width + Utils.dp2px(10);
        itemLayoutParams.height = height + Utils.dp2px(10);

        final ImageView image = (ImageView) holder.getViewById(R.id.image);

        Utils.loadUrlResize(url, image, 100);

        RelativeLayout moreLayout = (RelativeLayout) holder.getViewById(R.id.more_layout);

        // The overlay is compared against the current list size, so a one-item list shows it on
        // its only cell.
        if (position == data.size() - 1) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }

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
