/*
 * Binds messages one per row to a title, a date and a content text view, and colors all three by
 * the message's status. The base adapter supplies the items, the inflater and the context. This
 * class only creates the holder and fills it for each position.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.Message;

import java.util.List;

/**
 * @file: MessageAdapter.java
 * @info: 消息适配器
 */
public class MessageAdapter extends HolderAdapter<Message, MessageAdapter.HomeHolder> {

    public MessageAdapter(Context context, List<Message> list) {
        super(context, list);
    }

    /**
     * 实例化Viewholder
     */
    @Override
    protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return new HomeHolder(mInflater.inflate(R.layout.item_message, null));
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    protected void onBindViewHolder(HomeHolder holder, int position) {
        // A null item leaves the recycled holder's old texts and colors untouched.
        Message item = getItem(position);
        if (item != null) {
            // Status "0" colors all three texts with bc1. Any other value, null included, uses
            // tc1.
            if("0".equals(item.getMessage_status())) {
                holder.message_tv1.setTextColor(mContext.getResources().getColor(R.color.bc1));
                holder.message_tv2.setTextColor(mContext.getResources().getColor(R.color.bc1));
                holder.message_tv3.setTextColor(mContext.getResources().getColor(R.color.bc1));
            } else{
                holder.message_tv1.setTextColor(mContext.getResources().getColor(R.color.tc1));
                holder.message_tv2.setTextColor(mContext.getResources().getColor(R.color.tc1));
                holder.message_tv3.setTextColor(mContext.getResources().getColor(R.color.tc1));
            }
            // Title and content are set as given, with no empty check, unlike the date below.
            holder.message_tv1.setText(item.getMessage_title());

            // An empty or null dateline clears the date view's text.
            if (!TextUtils.isEmpty(item.getDateline())) {
                holder.message_tv2.setText(item.getDateline());
            } else {
                holder.message_tv2.setText("");
            }

            holder.message_tv3.setText(item.getMessage_content());
        }
    }

    /**
     * Holds the three text views, looked up once when the row is inflated and reused on every
     * later bind.
     */
    public static class HomeHolder extends ViewHolder {
        private TextView message_tv1, message_tv2, message_tv3;

        public HomeHolder(View v) {
            super(v);
            message_tv1 = (TextView) v.findViewById(R.id.message_tv1);
            message_tv2 = (TextView) v.findViewById(R.id.message_tv2);
            message_tv3 = (TextView) v.findViewById(R.id.message_tv3);
        }
    }
}
