/*
 * Binds a list of house reviews, showing a circular avatar, the reviewer/time text and the comment
 * body for each. Rows take no clicks.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.HouseComment;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class HouseCommentListAdapter extends BaseAdapter<HouseComment.Review> {
    public HouseCommentListAdapter(Context context, List<HouseComment.Review> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HouseComment.Review review = data.get(position);
        ImageView userProtrait = (ImageView) holder.getViewById(R.id.user_protrait);
        TextView nameAndDate = (TextView) holder.getViewById(R.id.name_and_date);
        TextView content = (TextView) holder.getViewById(R.id.content);
        // The avatar image is loaded into a circular shape.
        Utils.loadUrlCircle(review.getUser_avatar(), userProtrait);
        // The name_and_date view receives getUser_time as a single string; no separate name is
        // set.
        nameAndDate.setText(review.getUser_time());
        content.setText(review.getComment());
    }

}
