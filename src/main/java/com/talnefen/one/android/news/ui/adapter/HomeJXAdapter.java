/*
 * Binds up to nine hotel photos as square thumbnails. Each square is a third of the screen width
 * less a margin, and every image is loaded through the shared YKuBitmapUtils with one decoded
 * placeholder. The position 0 image is requested only on its first bind: the hasLoad flag blocks
 * later requests for it until refreshList clears the flag for new data.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.DailyBean;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class HomeJXAdapter extends HolderAdapter<DailyBean.DailyHotel.HotelPhoto, HomeJXAdapter.HomeHolder> {

    /**
     * Set once position 0 has been asked to load. refreshList clears it, so the next bind of the
     * first cell loads its image again.
     */
    private boolean hasLoad;
    private YKuBitmapUtils bitmapUtils;
    /**
     * The list given to the constructor, kept so getCount can cap the number of cells.
     */
    private List<DailyBean.DailyHotel.HotelPhoto> list;
    private Bitmap bitmap;

    public HomeJXAdapter(Context context, List<DailyBean.DailyHotel.HotelPhoto> list, YKuBitmapUtils bitmapUtils) {
        super(context, list);
        this.bitmapUtils = bitmapUtils;
        this.list = list;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_default_small);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (null != list) {
            // Caps the grid at nine cells: twelve photos give 9, four give 4, and a null list
            // gives 0.
            count = list.size() > 9 ? 9 : list.size();
        }
        return count;
    }

    @Override
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new HomeHolder(mInflater.inflate(R.layout.item_jx, null));

    }

    @Override
    protected void onBindViewHolder(HomeHolder holder, final int position) {
        DailyBean.DailyHotel.HotelPhoto item = getItem(position);
        if (item != null) {
            // Integer division of the width left after the margin. If the screen width is 1080 and
            // dip2px(14) returns 42, each side is 1038 / 3 = 346 px, used for both width and
            // height.
            holder.iv
                    .getLayoutParams().width = (SystemUtil
                    .getScreenWidth() - UIUtil.dip2px(14)) / 3;
            holder.iv
                    .getLayoutParams().height = (SystemUtil
                    .getScreenWidth() - UIUtil.dip2px(14)) / 3;
            // Later binds of position 0 match neither branch and issue no new load, so the view
            // keeps whatever it already shows.
            if (position == 0 && !hasLoad) {
                hasLoad = true;
                bitmapUtils.display(holder.iv, item.imgUrl, holder.iv
                                .getLayoutParams().width, holder.iv
                                .getLayoutParams().width, bitmap,
                        bitmap);
            } else if (position != 0) {
                bitmapUtils.display(holder.iv, item.imgUrl,
                        holder.iv.getLayoutParams().width, holder.iv
                                .getLayoutParams().width, bitmap, bitmap);
            }
        }
    }

    @Override
    public void refreshList(List<DailyBean.DailyHotel.HotelPhoto> list) {
        // Cleared before the base refresh so the first cell of the new data gets loaded.
        hasLoad = false;
        super.refreshList(list);
    }

    public static class HomeHolder extends ViewHolder {
        private ImageView iv;

        public HomeHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.iv);

        }
    }

}
