/*
 * Fills topic cards for a holder-based list with a large picture sized from the screen width, a
 * price, a like count, a steward avatar, a name, an address, and a distance in metres or
 * kilometres. Both placeholder bitmaps are decoded once in the constructor and passed to every
 * image request. setSelectItem stores a selection and asks for a full redraw only when the value
 * actually changes.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.Topic;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.view.CircleImageView;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class HomeTopicAdapter extends HolderAdapter<Topic, HomeTopicAdapter.HomeHolder> {

    private YKuBitmapUtils bitmapUtils;
    /**
     * Starts at 0 and changes only through setSelectItem.
     */
    private int selectItem;
    private Bitmap bitmapLarge;
    private Bitmap bitmapSmall;

    public HomeTopicAdapter(Context context, List<Topic> list, YKuBitmapUtils bitmapUtils) {
        super(context, list);
        this.bitmapUtils = bitmapUtils;
        bitmapLarge = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_large);
        bitmapSmall = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_small);
    }

    @Override
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new HomeHolder(mInflater.inflate(R.layout.item_topic, null));

    }

    @Override
    protected void onBindViewHolder(HomeHolder holder, int position) {
        Topic item = getItem(position);
        if (item != null) {

            // Requests the picture at half the screen width on each side, with the large
            // placeholder.
            bitmapUtils.display(holder.pic, item.pic,
                    SystemUtil.getScreenWidth() / 2,
                    SystemUtil.getScreenWidth() / 2, bitmapLarge,
                    bitmapLarge);
            // "128.00" shows as "¥ 128" because every ".00" is removed, while "128.50" stays as it
            // is. An empty or null price leaves the text as it was.
            if (!TextUtils.isEmpty(item.price)) {
                holder.price.setText("¥ " + item.price.replaceAll("\\.00", ""));
            }
            holder.fav_num.setText(item.love_num);
            bitmapUtils.display(holder.head, item.steward_photo,
                    UIUtil.dip2px(108), UIUtil.dip2px(108), bitmapSmall,
                    bitmapSmall);
            holder.name.setText(item.name);
            holder.desc.setText(item.address);
            if (!TextUtils.isEmpty(item.distance)) {
                // Double.valueOf throws NumberFormatException for non-numeric text, so the
                // distance must be a plain number, read as metres.
                double dis = Double.valueOf(item.distance);
                // "1500" becomes 1.5, is passed through StringUtil.floatKeepSingle and gets "km".
                // "800" shows as "800.0m" because String.valueOf of a double keeps ".0". Exactly
                // 1000 stays in metres. An empty distance leaves the old text.
                if (dis > 1000) {
                    holder.location.setText(String.valueOf(StringUtil
                            .floatKeepSingle(dis / 1000.0)) + "km");
                } else {
                    holder.location.setText(String.valueOf(dis) + "m");
                }
            }
        }
    }

    public void setSelectItem(int selectItem) {
        // An equal value returns early and avoids a redraw of every row.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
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

            // The picture and the background share one size. The width is the screen width less
            // dip2px(60) and the height is three quarters of it, so a 900 px width gives a 675 px
            // height, cast down to an int.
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
