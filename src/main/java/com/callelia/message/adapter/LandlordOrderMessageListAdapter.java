/*
 * Binds order messages into recycler rows for a list that may also carry a header and a footer,
 * and fills only the data rows. Each row is stretched to the screen width and styled as unread or
 * read from the message's read flag. It shows the title, the formatted date and the content. Its
 * detail area passes clicks to the adapter's item click listener together with the row's data
 * index.
 */
package com.callelia.message.adapter;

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

public class LandlordOrderMessageListAdapter extends BaseRecyclerViewAdapter<Message> {

    public LandlordOrderMessageListAdapter(Context context, List<Message> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            // A header takes adapter position 0, so with a header, position 3 maps to data index
            // 2; without one, position and index are the same. The click listener below receives
            // this data index, not the adapter position.
            final int index = haveHeaderView() ? position - 1 : position;
            final Message message = this.data.get(index);

            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            // The width is written into the existing layout params on every bind, so a recycled
            // row also keeps the screen width.
            itemLayout.getLayoutParams().width = Utils.screenWidth();

            TextView title = (TextView) holder.getViewById(R.id.title);
            TextView date = (TextView) holder.getViewById(R.id.date);
            TextView content = (TextView) holder.getViewById(R.id.content);
            LinearLayout detailLayout = (LinearLayout) holder.getViewById(R.id.detail_layout);
            TextView detailText = (TextView) holder.getViewById(R.id.detail_text);
            ImageView detailArrow = (ImageView) holder.getViewById(R.id.detail_arrow);

            // Only the exact string "0" counts as unread; "1", any other value or null gets the
            // read styling, and calling equals on the literal keeps a null flag from throwing.
            if ("0".equals(message.getRead())) {
                title.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
                date.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
                content.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
                detailText.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
                detailArrow.setImageResource(R.drawable.icon_right_blue);
            } else {
                title.setTextColor(ContextCompat.getColor(this.context, R.color.colorGray));
                date.setTextColor(ContextCompat.getColor(this.context, R.color.colorGray));
                content.setTextColor(ContextCompat.getColor(this.context, R.color.colorGray));
                detailText.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
                detailArrow.setImageResource(R.drawable.icon_next_black);
            }

            title.setText(message.getTitle());
            date.setText(Utils.formatDateToFormatDate1(message.getDatetime()));
            content.setText(message.getContent());

            // A new listener is set on every bind, so a recycled row never reports the index of
            // the message it showed before.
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
