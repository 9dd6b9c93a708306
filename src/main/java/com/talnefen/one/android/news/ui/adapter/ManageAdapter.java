/*
 * Binds steward rows with a photo, a medal icon, a name, a description and a row of five star
 * icons. The photo, the medal and the description are each set in both the present and the absent
 * case, so a recycled row does not keep them from an earlier steward. One placeholder bitmap is
 * decoded in the constructor and shared by every photo request.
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
import com.talnefen.one.android.news.entity.Manage;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class ManageAdapter extends HolderAdapter<Manage, ManageAdapter.HomeHolder> {

    private YKuBitmapUtils bitmapUtils;
    private Bitmap bitmap;

    public ManageAdapter(Context context, List<Manage> list, YKuBitmapUtils bitmapUtils) {
        super(context, list);
        this.bitmapUtils = bitmapUtils;
        bitmap = BitmapFactory.decodeResource(
                mContext.getResources(), R.drawable.ic_default_small);
    }

    @Override
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Inflated without a parent, so the parent and the view type go unused.
        return new HomeHolder(mInflater.inflate(R.layout.item_manage, null));

    }

    @Override
    protected void onBindViewHolder(HomeHolder holder, int position) {
        // A null item skips all binding, and the row keeps whatever it showed before.
        Manage item = getItem(position);
        if (item != null) {

            // An empty or null photo URL skips the loader and sets the default drawable directly.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                // No size is passed, so the loader chooses the target size.
                bitmapUtils.display(holder.mIv, item.getPhoto(), bitmap, bitmap);
            } else {
                holder.mIv.setImageResource(R.drawable.ic_default_small);
            }
            // Made visible first because a recycled row may have hidden it. Only the unmatched
            // case below hides it again.
            holder.mRank.setVisibility(View.VISIBLE);
            // Medal "1", "2" and "3" pick ic_jin, ic_ying and ic_tong. Any other value, including
            // null, hides the icon but keeps its space by using INVISIBLE.
            if ("1".equals(item.getSteward_medal())) {
                holder.mRank.setImageResource(R.drawable.ic_jin);
            } else if ("2".equals(item.getSteward_medal())) {
                holder.mRank.setImageResource(R.drawable.ic_ying);
            } else if ("3".equals(item.getSteward_medal())) {
                holder.mRank.setImageResource(R.drawable.ic_tong);
            } else {
                holder.mRank.setVisibility(View.INVISIBLE);
            }
            holder.mName.setText(item.getName());
            // The literal text "null" counts as no description, the same as empty, and in both
            // cases the text view is cleared.
            if (!TextUtils.isEmpty(item.getSteward_content()) && !"null".equals(item.getSteward_content())) {
                holder.mDesc.setText(item.getSteward_content());
            } else {
                holder.mDesc.setText("");
            }
            // The star count shows that many icons from the left, so "3" shows the first three and
            // hides the last two. A value outside 0–5 changes none of the icons. A decimal is cut to
            // its whole part; non-numeric text throws NumberFormatException. Hidden icons use
            // INVISIBLE so the row keeps its width.
            if (!TextUtils.isEmpty(item.getSteward_star()) && !"null".equals(item.getSteward_star())) {
                // The six checks are separate ifs rather than else-if, so all six run and at most
                // one matches. The string is parsed again in each one, so "4.9" is parsed six
                // times and, cut to 4, matches only the fourth block.
                if ((int) Double.parseDouble(item.getSteward_star())==0){
                    holder.iv_score1.setVisibility(View.INVISIBLE);
                    holder.iv_score2.setVisibility(View.INVISIBLE);
                    holder.iv_score3.setVisibility(View.INVISIBLE);
                    holder.iv_score4.setVisibility(View.INVISIBLE);
                    holder.iv_score5.setVisibility(View.INVISIBLE);
                }
                if ((int) Double.parseDouble(item.getSteward_star())==1){
                    holder.iv_score1.setVisibility(View.VISIBLE);
                    holder.iv_score2.setVisibility(View.INVISIBLE);
                    holder.iv_score3.setVisibility(View.INVISIBLE);
                    holder.iv_score4.setVisibility(View.INVISIBLE);
                    holder.iv_score5.setVisibility(View.INVISIBLE);
                }
                if ((int) Double.parseDouble(item.getSteward_star())==2){
                    holder.iv_score1.setVisibility(View.VISIBLE);
                    holder.iv_score2.setVisibility(View.VISIBLE);
                    holder.iv_score3.setVisibility(View.INVISIBLE);
                    holder.iv_score4.setVisibility(View.INVISIBLE);
                    holder.iv_score5.setVisibility(View.INVISIBLE);
                }
                if ((int) Double.parseDouble(item.getSteward_star())==3){
                    holder.iv_score1.setVisibility(View.VISIBLE);
                    holder.iv_score2.setVisibility(View.VISIBLE);
                    holder.iv_score3.setVisibility(View.VISIBLE);
                    holder.iv_score4.setVisibility(View.INVISIBLE);
                    holder.iv_score5.setVisibility(View.INVISIBLE);
                }
                if ((int) Double.parseDouble(item.getSteward_star())==4){
                    holder.iv_score1.setVisibility(View.VISIBLE);
                    holder.iv_score2.setVisibility(View.VISIBLE);
                    holder.iv_score3.setVisibility(View.VISIBLE);
                    holder.iv_score4.setVisibility(View.VISIBLE);
                    holder.iv_score5.setVisibility(View.INVISIBLE);
                }
                if ((int) Double.parseDouble(item.getSteward_star())==5){
                    holder.iv_score1.setVisibility(View.VISIBLE);
                    holder.iv_score2.setVisibility(View.VISIBLE);
                    holder.iv_score3.setVisibility(View.VISIBLE);
                    holder.iv_score4.setVisibility(View.VISIBLE);
                    holder.iv_score5.setVisibility(View.VISIBLE);
                }
            }else{
                holder.iv_score1.setVisibility(View.INVISIBLE);
                holder.iv_score2.setVisibility(View.INVISIBLE);
                holder.iv_score3.setVisibility(View.INVISIBLE);
                holder.iv_score4.setVisibility(View.INVISIBLE);
                holder.iv_score5.setVisibility(View.INVISIBLE);
            }
        }

    }

    public static class HomeHolder extends ViewHolder {
        private ImageView mIv;
        private TextView mTitle;
        private ImageView mRank;
        private TextView mName;
        private TextView mDesc;
        /**
         * The five star icons, filled from the left according to the rating.
         */
        private ImageView iv_score1;
        private ImageView iv_score2;
        private ImageView iv_score3;
        private ImageView iv_score4;
        private ImageView iv_score5;

        /**
         * Looks up the views of item_manage once per row, so binding does no view lookups.
         */
        public HomeHolder(View v) {
            super(v);

            mIv = (ImageView) v.findViewById(R.id.iv);
            mTitle = (TextView) v.findViewById(R.id.title);
            mRank = (ImageView) v.findViewById(R.id.rank);
            mName = (TextView) v.findViewById(R.id.name);
            mDesc = (TextView) v.findViewById(R.id.tv_desc_tab1);
            iv_score1 = (ImageView) v.findViewById(R.id.iv_score1);
            iv_score2 = (ImageView) v.findViewById(R.id.iv_score2);
            iv_score3 = (ImageView) v.findViewById(R.id.iv_score3);
            iv_score4 = (ImageView) v.findViewById(R.id.iv_score4);
            iv_score5 = (ImageView) v.findViewById(R.id.iv_score5);

        }
    }


}
