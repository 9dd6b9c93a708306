/*
 * Binds one balance-history entry per row. Each row shows the entry's order type, its creation
 * date run through a date utility, the amount and the balance after that entry, all taken by
 * position from the inherited data list; rows have no click handling.
 */
package com.obnevel.personal.wallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.BalanceDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;

import java.util.List;

public class BalanceAdapter extends BaseAdapter<BalanceDetail> {

    public BalanceAdapter(Context context, List<BalanceDetail> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the inherited data list directly, so it must lie within that list's
        // bounds.
        BalanceDetail balanceDetail = data.get(position);
        LinearLayout item_layout = (LinearLayout)holder.getViewById(R.id.item_layout);
        TextView charge_type = (TextView)holder.getViewById(R.id.charge_type);
        TextView time = (TextView)holder.getViewById(R.id.time);
        TextView amount = (TextView)holder.getViewById(R.id.amount);
        TextView balance = (TextView)holder.getViewById(R.id.balance);

        charge_type.setText(balanceDetail.getOrder_type());
        time.setText(Utils.formatDateToFormatDate1(balanceDetail.getCreate_date()));
        amount.setText(OrderUtils.formatPrice(balanceDetail.getAmount()));
        // The balance uses formatPrice2 while the amount above uses formatPrice, and it is shown
        // after a fixed label prefix.
        balance.setText("余额："+ OrderUtils.formatPrice2(balanceDetail.getBalance()));
    }
}
