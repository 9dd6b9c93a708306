/*
 * Shows hosted listings two per row. getCount folds the list into half as many rows, and
 * onBindViewHolder fills row p from items 2p and 2p+1, hiding the right cell when the list runs
 * out. Each cell loads its picture through the supplied YKuBitmapUtils with a default drawable
 * decoded once in the constructor. A cell shows a badge when the listing's good flag is "1", and a
 * tap opens the detail screen with that hotel's id.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.talnefen.one.android.news.util.SystemUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

/**
 * @file: ManageHouseAdapter.java
 * @info: 托管房适配器
 */
public class ManageHouseAdapter extends HolderAdapter<Hotel, ManageHouseAdapter.HouseHolder> {

    private YKuBitmapUtils bitmapUtils;
    /**
     * Default picture decoded once here and reused for every cell. The same bitmap is passed in
     * both bitmap slots of each display call.
     */
    private Bitmap bitmap;

    public ManageHouseAdapter(Context context, List<Hotel> list, YKuBitmapUtils bitmapUtils) {
        super(context, list);
        this.bitmapUtils = bitmapUtils;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_default_normal);
    }

    /**
     * 每行显示两个房源
     */
    @Override
    public int getCount() {
        // Rounds the item count up to whole rows: 5 items give 5/2+1 = 3 rows, 4 items give 2, and
        // a null list gives 0.
        return mItems != null ? mItems.size() % 2 != 0 ? mItems.size() / 2 + 1 : mItems.size() / 2 : 0;
    }

    /**
     * 实例化Viewholder
     */
    @Override
    public ManageHouseAdapter.HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageHouseAdapter.HouseHolder(mInflater.inflate(R.layout.item_house3, null));
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ManageHouseAdapter.HouseHolder holder, int position) {
        // Row p's left cell is item 2p, so row 1 shows item 2 on the left.
        final Hotel item1 = mItems.get(position * 2);
        // A null entry skips the left cell, so a reused holder keeps whatever that cell showed
        // before.
        if (item1 != null) {
            // Requests a square image half the screen wide, for example 540 by 540 on a screen
            // 1080 pixels wide.
            bitmapUtils.display(holder.iv1, item1.getPic(), SystemUtil.getScreenWidth() / 2, SystemUtil.getScreenWidth() / 2, bitmap, bitmap);
            if ("1".equals(item1.getIs_good())) {
                holder.tab1.setVisibility(View.VISIBLE);
            } else {
                holder.tab1.setVisibility(View.GONE);
            }
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HouseDetailActivity520.class);
                    intent.putExtra("hotelId", item1.getHotel_id());
                    mContext.startActivity(intent);
                }
            });
        }

        // True only when item 2p+1 exists. With 5 items, row 2 needs 6, so the right cell is
        // hidden.
        if (mItems.size() >= (position + 1) * 2) {
            holder.rl2.setVisibility(View.VISIBLE);
            final Hotel item2 = mItems.get(position * 2 + 1);
            bitmapUtils.display(holder.iv2, item2.getPic(), SystemUtil.getScreenWidth() / 2, SystemUtil.getScreenWidth() / 2, bitmap, bitmap);
            if ("1".equals(item2.getIs_good())) {
                holder.tab2.setVisibility(View.VISIBLE);
            } else {
                holder.tab2.setVisibility(View.GONE);
            }
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HouseDetailActivity520.class);
                    intent.putExtra("hotelId", item2.getHotel_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty right cell's space in the row.
            holder.rl2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches both cells' image and badge views and the right cell's container, so binding does no
     * view lookups.
     */
    public static class HouseHolder extends ViewHolder {
        private ImageView iv1, tab1, iv2, tab2;
        private RelativeLayout rl2;

        public HouseHolder(View v) {
            super(v);
            iv1 = (ImageView) v.findViewById(R.id.iv1);
            tab1 = (ImageView) v.findViewById(R.id.tab1);
            iv2 = (ImageView) v.findViewById(R.id.iv2);
            tab2 = (ImageView) v.findViewById(R.id.tab2);
            rl2 = (RelativeLayout) v.findViewById(R.id.rl2);
        }
    }
}
