/*
 * Binds Message items into rows of the order-message list, styles each row by its read flag, and
 * passes taps on the row's detail area to the item click listener with the message's data index.
 * Header and footer positions return early here and get no message data.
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

public class GuestOrderMessageListAdapter extends BaseRecyclerViewAdapter<Message> {

    public GuestOrderMessageListAdapter(Context context, List<Message> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }

        // Adapter positions count the header row, so with a header, position 3 maps to data index
        // 2; without one, the two match.
        final int index = haveHeaderView() ? position - 1 : position;
        Message message = data.get(index);
        LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        // Sets every row to the full screen width, whatever width the parent passes.
        itemLayout.getLayoutParams().width = Utils.screenWidth();

        TextView title = holder.getViewById(R.id.title);
        TextView date = holder.getViewById(R.id.date);
        TextView content = holder.getViewById(R.id.content);

        LinearLayout detailLayout = holder.getViewById(R.id.detail_layout);
        TextView detailText = holder.getViewById(R.id.detail_text);
        ImageView detailArrow = holder.getViewById(R.id.detail_arrow);

        // A read flag of exactly "0" gets dark text and the blue arrow; any other value, null
        // included, gets the gray style. Both branches set every view because a recycled holder
        // keeps the colors of the row it last showed.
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

        // A new listener is attached on each bind so a recycled holder reports the index of its
        // current message; the listener field is checked at tap time, so one set after binding
        // still gets the click.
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
