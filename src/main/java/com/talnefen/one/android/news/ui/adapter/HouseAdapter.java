/*
 * Binds hotel rows in a holder-based list: a wide cover image, a badge shown only when is_good is
 * "1", then the name, price, like count, address and distance. The price and distance are cleared
 * when empty and the badge is hidden otherwise, so a recycled row does not keep those values from
 * an earlier hotel. One placeholder bitmap is decoded in the constructor and reused for every
 * load.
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
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class HouseAdapter extends HolderAdapter<Hotel, HouseAdapter.HomeHolder> {

    private YKuBitmapUtils bitmapUtils;
    private Bitmap bitmap;


    public HouseAdapter(Context context, List<Hotel> list, YKuBitmapUtils bitmapUtils) {
        super(context, list);
        this.bitmapUtils = bitmapUtils;
        bitmap = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_large);
    }

    @Override
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new HomeHolder(mInflater.inflate(R.layout.item_house, null));
    }

    @Override
    protected void onBindViewHolder(HomeHolder holder, int position) {
        Hotel item = getItem(position);
        if (item != null) {
            // Asks for the full screen width by half of it, a 2:1 frame, so a 1080 px screen gives
            // 1080 × 540.
            bitmapUtils.display(holder.iv, item.getPic(),
                    SystemUtil.getScreenWidth(),
                    SystemUtil.getScreenWidth() / 2, bitmap, bitmap);
            // Any other value, including null, hides the badge, and GONE also frees its space in
            // the row.
            if ("1".equals(item.getIs_good())) {
                holder.tab.setVisibility(View.VISIBLE);
            } else {
                holder.tab.setVisibility(View.GONE);
            }
            holder.name.setText(item.getName());
            // "299.00" shows as "¥ 299", and an empty or null price clears the text.
            if (!TextUtils.isEmpty(item.getPrice())) {
                holder.price.setText("¥ "
                        + item.getPrice().replaceAll("\\.00", ""));
            } else {
                holder.price.setText("");
            }
            holder.fav_num.setText(item.getLove_num());
            holder.desc.setText(item.getAddress());
            if (!TextUtils.isEmpty(item.getDistance())) {
                // Double.valueOf throws NumberFormatException for a non-numeric distance. The
                // value is read as metres.
                double dis = Double.valueOf(item.getDistance());
                // "3200" goes through floatKeepSingle as 3.2 and gets "km", and "450" shows as
                // "450.0m". Exactly 1000 stays in metres.
                if (dis > 1000) {
                    holder.location.setText(String.valueOf(StringUtil
                            .floatKeepSingle(dis / 1000.0))
                            + "km");
                } else {
                    holder.location.setText(String.valueOf(dis) + "m");
                }
            } else {
                // Cleared so a recycled row does not show the previous hotel's distance.
                holder.location.setText("");
            }
        }

    }



    public static class HomeHolder extends ViewHolder {
        private ImageView iv;
        private ImageView tab;
        private TextView name;
        private TextView price;
        private TextView fav_num;
        private TextView desc;
        private TextView location;

        public HomeHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.iv);
            tab = (ImageView) v.findViewById(R.id.tab);
            name = (TextView) v.findViewById(R.id.name);
            // The price field is bound to the top_price view.
            price = (TextView) v.findViewById(R.id.top_price);
            fav_num = (TextView) v.findViewById(R.id.fav_num);
            desc = (TextView) v.findViewById(R.id.tv_desc_tab1);
            location = (TextView) v.findViewById(R.id.location);


        }
    }

}
