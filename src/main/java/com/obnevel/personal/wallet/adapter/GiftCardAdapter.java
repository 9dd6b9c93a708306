/*
 * Binds gift cards into rows showing the card code, the validity range from activation to expiry,
 * the total amount and the available amount. It only sets text and adds no click handling.
 */
package com.obnevel.personal.wallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.GiftCard;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class GiftCardAdapter extends BaseAdapter<GiftCard> {

    public GiftCardAdapter(Context context, List<GiftCard> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiftCard item = data.get(position);

        LinearLayout item_layout = (LinearLayout)holder.getViewById(R.id.item_layout);
        TextView card_num = (TextView)holder.getViewById(R.id.card_num);
        TextView amount_price = (TextView)holder.getViewById(R.id.amount_price);
        TextView total_price = (TextView)holder.getViewById(R.id.total_price);
        TextView validity_period = (TextView)holder.getViewById(R.id.validity_period);

        // The code gets a fixed prefix and the total gets a currency label, while the available
        // value goes to setText exactly as it is returned.
        card_num.setText("NO."+item.getCode());
        // The activation and expiry dates are each reformatted and joined with a hyphen.
        validity_period.setText("有效期："+Utils.formatDate3ToFormatDate2(item.getActivation_date())+"-"+Utils.formatDate3ToFormatDate2(item.getExpire_date()));
        total_price.setText("总额：¥"+item.getAmount());
        amount_price.setText(item.getAvailable());

    }
}
