/*
 * Shows photo thumbnails from URL strings in a grid and forwards taps to the inherited item
 * listener. The cell and its image get the same size, computed from the screen width and the
 * column count.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.List;

public class CleanPhotosAdapter extends BaseAdapter<String> {
    
    public CleanPhotosAdapter(Context context, List<String> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = data.get(position);
        View itemLayout = holder.getViewById(R.id.item_layout);
        ImageView image = holder.getViewById(R.id.image);
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
        Utils.loadUrl(url, image);
        // Takes 10 dp off each screen side, splits the rest by column, then takes 10 dp off each
        // cell; that 10 dp is added back when the params are set below.
        int width = (Utils.screenWidth() - Utils.dp2px(10) * 2) / column - Utils.dp2px(10);
        int height = (int) (width / 1.3392857f);
        // The chained assignment gives the cell and the image equal sizes; a 1080-pixel screen, 3
        // columns and dp2px(10) = 30 give 310 by 231, so both become 340 by 241.
        layoutParams.width = imageLayoutParams.width = width + Utils.dp2px(10);
        layoutParams.height = imageLayoutParams.height = height + Utils.dp2px(10);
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
