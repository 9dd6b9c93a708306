/*
 * Displays a grid of images from URL strings. Each cell is sized from the screen width and the
 * column count, and the more_layout overlay is shown only on the last cell. Cell taps go to the
 * inherited item listener with their position.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.List;

public class CleanOrderDetailImageAdapter extends BaseAdapter<String> {
    
    public CleanOrderDetailImageAdapter(Context context, List<String> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = data.get(position);
        RelativeLayout itemLayout = holder.getViewById(R.id.item_layout);
        ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();
        // Example: a 1080-pixel screen, dp2px(10) = 30 and 3 columns give (1080 - 60) / 3 - 30 =
        // 310 wide and (int) (310 / 1.3392857) = 231 high; the cell then gets 340 by 241.
        int width = (Utils.screenWidth() - Utils.dp2px(10) * 2) / column - Utils.dp2px(10);
        int height = (int) (width / 1.3392857f);
        itemLayoutParams.width = width + Utils.dp2px(10);
        itemLayoutParams.height = height + Utils.dp2px(10);
        ImageView image = holder.getViewById(R.id.image);
        Utils.loadUrl(url, image);
        RelativeLayout moreLayout = holder.getViewById(R.id.more_layout);
        // Only the last position shows the overlay; a single-item list shows it on that one item.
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
