/*
 * Pages the same topic cards through a recycling pager adapter instead of a list. getView either
 * inflates item_topic and builds a new HomeHolder or reuses a recycled page, then binds the topic
 * at that position. Binding clears the price when it is empty. It also sets a click that opens
 * HouseDetailActivity520 with the topic's hotel_id under "hotelId". Images load without explicit
 * target sizes, and both placeholders are decoded once in the constructor.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.Topic;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.view.CircleImageView;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class HomeTopicPageAdapter extends RecyclingPagerAdapter {

    private YKuBitmapUtils bitmapUtils;
    protected Context mContext;
    /**
     * Must not be null, because getCount and getItem read it directly.
     */
    protected List<Topic> mItems;
    protected LayoutInflater mInflater;
    private int selectItem;
    private Bitmap bitmapLarge;
    private Bitmap bitmapSmall;

    public HomeTopicPageAdapter(Context context, List<Topic> list, YKuBitmapUtils bitmapUtils) {
        this.mContext = context;
        this.mItems = list;
        this.mInflater = LayoutInflater.from(context);
        this.bitmapUtils = bitmapUtils;
        bitmapLarge = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_large);
        bitmapSmall = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_small);

    }

    /**
     * The parent and the view type go unused, and the page is inflated without a parent.
     */
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new HomeHolder(mInflater.inflate(R.layout.item_topic, null));

    }

    protected void onBindViewHolder(HomeHolder holder, final int position) {
        Topic item = getItem(position);
        if (item != null) {

            // No width or height is passed, so the size for this request is left to
            // YKuBitmapUtils.
            bitmapUtils.display(holder.pic, item.pic,
                    bitmapLarge,
                    bitmapLarge);
            if (!TextUtils.isEmpty(item.price)) {
                // Same price rule as the list: "128.00" shows as "¥ 128", and an empty or null
                // price clears the text.
                holder.price.setText("¥ " + item.price.replaceAll("\\.00", ""));
            } else {
                holder.price.setText("");
            }
            holder.fav_num.setText(item.love_num);
            bitmapUtils.display(holder.head, item.steward_photo,
                    bitmapSmall,
                    bitmapSmall);
            holder.name.setText(item.name);
            holder.desc.setText(item.address);
            if (!TextUtils.isEmpty(item.distance)) {
                // Same distance rule as the list: "2500" goes through floatKeepSingle as 2.5 and
                // gets "km", and "600" shows as "600.0m". Non-numeric text throws
                // NumberFormatException.
                double dis = Double.valueOf(item.distance);
                if (dis > 1000) {
                    holder.location.setText(String.valueOf(StringUtil
                            .floatKeepSingle(dis / 1000.0)) + "km");
                } else {
                    holder.location.setText(String.valueOf(dis) + "m");
                }
            }
            // Each bind sets a new listener in place of the old one, so a recycled page opens the
            // hotel at its current position.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            HouseDetailActivity520.class);
                    // The item is read again at click time, so the id comes from whatever mItems
                    // holds at that position then. If the list has shrunk below the position, this
                    // throws IndexOutOfBoundsException.
                    intent.putExtra("hotelId", getItem(position).hotel_id);
                    mContext.startActivity(intent);

                }
            });
        }
    }

    public void setSelectItem(int selectItem) {
        // An equal value returns early so the pager is not told to redraw.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    public View getView(int position, View convertView, ViewGroup container) {
        HomeHolder holder = null;

        // A fresh page gets a new holder. A recycled page must carry its HomeHolder as its tag:
        // any other tag makes the cast throw, and a missing tag leaves the holder null.
        if (convertView == null) {
            holder = onCreateViewHolder(container, getItemViewType(position));
            convertView = holder.getView();
        } else {
            holder = (HomeHolder) convertView.getTag();
        }

        onBindViewHolder(holder, position);

        return convertView;
    }

    @Override
    public int getCount() {
        // Counts every topic, with no cap.
        return mItems.size();
    }

    public Topic getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mItems.get(position);
    }

    public static class HomeHolder extends ViewHolder {
        private ImageView tv_bg;
        private ImageView pic;
        private TextView price;
        private TextView fav_num;
        private CircleImageView head;
        private TextView name;
        private TextView desc;
        private TextView location;

        public HomeHolder(View v) {
            super(v);
            tv_bg = (ImageView) v.findViewById(R.id.tv_bg);
            pic = (ImageView) v.findViewById(R.id.pic);
            price = (TextView) v.findViewById(R.id.price);
            fav_num = (TextView) v.findViewById(R.id.fav_num);
            head = (CircleImageView) v.findViewById(R.id.head);
            name = (TextView) v.findViewById(R.id.name);
            desc = (TextView) v.findViewById(R.id.tv_desc_tab1);
            location = (TextView) v.findViewById(R.id.location);

            // Same sizing as the list card, applied to both the picture and the background. The
            // width is the screen width less dip2px(60) and the height is three quarters of that
            // width.
            pic.getLayoutParams().width = SystemUtil
                    .getScreenWidth() - UIUtil.dip2px(60);
            pic.getLayoutParams().height = (int) (pic
                    .getLayoutParams().width * 0.75);

            tv_bg.getLayoutParams().width = SystemUtil
                    .getScreenWidth() - UIUtil.dip2px(60);
            tv_bg.getLayoutParams().height = (int) (pic
                    .getLayoutParams().width * 0.75);
        }
    }


}
