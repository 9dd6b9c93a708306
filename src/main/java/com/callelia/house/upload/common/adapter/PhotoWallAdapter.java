/*
 * Backs a reorderable photo wall whose items are either images or an add-photo placeholder.
 * Binding sizes an image at index 0 as a full-width banner with a caption and every other cell as
 * a grid tile. It loads image URLs and forwards delete and cell clicks to the item-click listener
 * with the holder's live position. Drag callbacks swap only image-to-image pairs and report each
 * swap to an optional swap listener, and swipe callbacks remove the item. getData returns the same
 * list the adapter mutates, so callers see the current order.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.listener.OnItemCallbackListener;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.Collections;
import java.util.List;

public class PhotoWallAdapter extends BaseAdapter<PhotoWallAdapter.PhotoWallItem> implements OnItemCallbackListener,
        View.OnTouchListener {

    private int touchEventAction;
    private OnItemSwapListenter onItemSwapListenter;

    public PhotoWallAdapter(Context context, List<PhotoWallItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int index = position;
        final PhotoWallItem photoWallItem = data.get(index);
        RelativeLayout itemLayout = holder.getViewById(R.id.item_layout);
        TextView firstImageText = holder.getViewById(R.id.first_image_text);
        ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();

        // Only an image at position 0 gets the banner size; a placeholder at position 0 is sized
        // as an ordinary tile.
        if (position == 0 && data.get(position).isImage()) {
            int width = Utils.screenWidth() - ((Utils.dp2px(10)) * 2);
            int height = (int) (width / 1.3392857f);
            firstImageText.setVisibility(View.VISIBLE);
            itemLayoutParams.width = width;
            itemLayoutParams.height = height;
        } else {
            // The tile takes a 10 dp gap off its width, computes the ratio height, then adds the
            // gap back to the layout. For example, with a 1080 px screen, 10 dp = 30 px and 3
            // columns: (1080 - 60) / 3 - 30 = 310 wide and 231 high, so the layout is 340 x 261.
            int width = (Utils.screenWidth() - ((Utils.dp2px(10)) * 2)) / column - Utils.dp2px(10);
            int height = (int) (width / 1.3392857f);
            firstImageText.setVisibility(View.INVISIBLE);
            itemLayoutParams.width = width + Utils.dp2px(10);
            itemLayoutParams.height = height + Utils.dp2px(10);
        }
        ImageView image = holder.getViewById(R.id.image);
        ImageView delete = holder.getViewById(R.id.delete);
        RelativeLayout addLayout = holder.getViewById(R.id.add_layout);
        if (photoWallItem.isImage) {
            addLayout.setVisibility(View.INVISIBLE);
            image.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            Utils.loadUrl(photoWallItem.getImageUrl(), image);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.INVISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because drags move items after binding and
                // make the bound position stale. NO_POSITION, returned while a layout is pending,
                // is ignored.
                int current = holder.getAdapterPosition();
                if (onItemClickListenter != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListenter.OnItemClick(v, current);
                }
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (onItemClickListenter != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListenter.OnItemClick(v, current);
                }
            }
        });
        itemLayout.setOnTouchListener(this);
    }

    @Override
    public void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Requiring both ends of a move to be images keeps the placeholder in its place.
        if (data.get(fromPosition).isImage() && data.get(toPosition).isImage()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // A move into or out of slot 0 changes which item gets the banner layout and caption,
            // so every row is rebound.
            if (fromPosition == 0 || toPosition == 0) {
                notifyDataSetChanged();
            }
            if (onItemSwapListenter != null) {
                onItemSwapListenter.OnItemSwap(fromPosition, toPosition);
            }
        }

    }

    @Override
    public void onSwipe(int position) {
        // Removal applies to any item type, including the placeholder.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the event still reach click and drag handling.
        touchEventAction = event.getAction();
        return false;
    }

    public List<PhotoWallItem> getData() {
        return data;
    }

    public void setOnItemSwapListenter(OnItemSwapListenter onItemSwapListenter) {
        this.onItemSwapListenter = onItemSwapListenter;
    }

    public interface OnItemSwapListenter {
        void OnItemSwap(int fromPosition, int targetPosition);
    }

    //图片实体
    public static class PhotoWallItem {
        private boolean isImage;
        private String imageUrl;

        public PhotoWallItem(boolean isImage, String imageUrl) {
            this.isImage = isImage;
            this.imageUrl = imageUrl;
        }

        public boolean isImage() {
            return isImage;
        }

        public void setImage(boolean image) {
            isImage = image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

}
