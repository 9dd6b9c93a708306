/*
 * Binds Message items for the system-message list the same way as the order list, with dark or
 * gray styling from the read flag, but hides the detail area for messages whose sub type is
 * "house". Taps on a visible detail area reach the item click listener with the data index rather
 * than the adapter position.
 */
package com.obnevel.message.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.Message;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class GuestSystemMessageListAdapter extends BaseRecyclerViewAdapter<Message> {

    public GuestSystemMessageListAdapter(Context context, List<Message> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }

        // With a header row at position 0, position 5 reads data index 4.
        final int index = haveHeaderView() ? position - 1 : position;
        Message message = data.get(index);
        LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        itemLayout.getLayoutParams().width = Utils.screenWidth();

        TextView title = holder.getViewById(R.id.title);
        TextView date = holder.getViewById(R.id.date);
        TextView content = holder.getViewById(R.id.content);

        final LinearLayout detailLayout = holder.getViewById(R.id.detail_layout);
        TextView detailText = holder.getViewById(R.id.detail_text);
        ImageView detailArrow = holder.getViewById(R.id.detail_arrow);

        // Only a read flag of exactly "0" selects the dark style; null and every other value fall
        // to gray.
        if ("0".equals(message.getRead())) {
            title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            date.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            content.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            detailText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            detailArrow.setImageResource(R.drawable.icon_right_blue);
        } else {
            title.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            date.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            content.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            detailText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            detailArrow.setImageResource(R.drawable.icon_next_black);
        }

        title.setText(message.getTitle());
        date.setText(Utils.formatDateToFormatDate1(message.getDatetime()));
        content.setText(message.getContent());

        // A "house" sub type hides the detail area, so those rows offer no tap target; the else
        // branch must set VISIBLE again because a recycled holder may come from a hidden row. The
        // match is case-sensitive, so "House" keeps the detail area.
        if ("house".equals(message.getSub_type())) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            // Attached again on every bind so the captured index always matches the message now
            // shown.
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
        }

    }
}
