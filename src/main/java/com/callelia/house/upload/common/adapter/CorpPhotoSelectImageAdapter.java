/*
 * Shows a grid of selectable photos. Each cell loads its image from the item's URL and is sized
 * from the screen width and the column count. A selected item shows a check icon and a cover
 * overlay. A click on a cell goes to the base adapter's item-click listener with the bound
 * position. The selection flag lives in each item and is only read here, so code that changes it
 * must rebind the cell for the icon and cover to update.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

/**
 * 照片图片适配器
 */
public class CorpPhotoSelectImageAdapter extends BaseRecyclerViewAdapter<CorpPhotoSelectImageAdapter.CorpPhotoSelectImageItem> {

    public CorpPhotoSelectImageAdapter(Context context, List<CorpPhotoSelectImageItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CorpPhotoSelectImageItem imageItem = data.get(position);
        RelativeLayout itemLayout = holder.getViewById(R.id.item_layout);
        ImageView image = holder.getViewById(R.id.image);
        ImageView cover = holder.getViewById(R.id.cover);
        ImageView select = holder.getViewById(R.id.select);

        Utils.loadUrl(imageItem.getUrl(), image);
        ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();
        // Cell width is the screen width split evenly by column, and the height keeps a fixed
        // ratio to it. For example, 1080 px over 3 columns gives 360 wide, and 360 / 1.3392857 ≈
        // 268.8, which truncates to 268 high.
        int width = Utils.screenWidth() / column;
        int height = (int) (width / 1.3392857f);
        itemLayoutParams.width = width;
        itemLayoutParams.height = height;

        if (imageItem.isSelected()) {
            select.setImageResource(R.drawable.icon_check_circle_white);
            cover.setVisibility(View.VISIBLE);
        }else{
            select.setImageResource(R.drawable.icon_radio_button_unchecked_white);
            // INVISIBLE rather than GONE keeps the cover's space in the layout, so the cell's size
            // does not change with selection.
            cover.setVisibility(View.INVISIBLE);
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

    //图片实体
    public static class CorpPhotoSelectImageItem {
        private String url;
        private boolean isSelected;

        public CorpPhotoSelectImageItem(String url, boolean isSelected) {
            this.url = url;
            this.isSelected = isSelected;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}
