/*
 * Binds one landlord income record to a list row. It fills the order number, settlement status,
 * house name, the stay line and the payee and settlement details from the Income at the bound
 * position. It then hides or shows the payee, settlement-time and amount views depending on the
 * settlement status text.
 */
package com.callelia.personal.income.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Income;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class LandlordIncomeListAdapter extends BaseAdapter<Income> {

    public LandlordIncomeListAdapter(Context context, List<Income> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Income income = data.get(position);
        TextView orderNo = (TextView) holder.getViewById(R.id.order_no);
        TextView status = (TextView) holder.getViewById(R.id.status);
        TextView name = (TextView) holder.getViewById(R.id.house_name);
        TextView date = (TextView) holder.getViewById(R.id.date);
        TextView settlementMessage = (TextView) holder.getViewById(R.id.settlement_message);
        TextView settlementDatetime = (TextView) holder.getViewById(R.id.settlement_datetime);
        TextView amount = (TextView) holder.getViewById(R.id.amount);

        orderNo.setText("订单号：" + income.getOrder_no());
        status.setText(income.getSettlement());
        name.setText(income.getHouse_name());
        // Builds the stay line: both dates pass through Utils.formatDate3ToFormatDate4, joined by
        // "至", then a space, the house count with "间" and the day count with "晚". For example, 2
        // houses and 3 days end in " 2间3晚".
        date.setText(Utils.formatDate3ToFormatDate4(income.getCheckin_date()) + "至" + Utils.formatDate3ToFormatDate4(income.getCheckout_date())
                + " " + income.getHouse_count() + "间" + income.getDay_count() + "晚");
        settlementMessage.setText("收款信息:" + income.getAccount_name() + " " + income.getAccount_no());
        settlementDatetime.setText("结算时间:" + income.getSettlement_datetime());
        amount.setText(income.getSettlement_account());
        // Calling equals on the literal makes a null status take the else branch, so the views are
        // shown. Only the exact text "未结算" hides the three views. Both branches set visibility, so
        // a holder rebound to another item does not keep the previous item's state.
        if ("未结算".equals(income.getSettlement())) {
            settlementMessage.setVisibility(View.GONE);
            settlementDatetime.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
        } else {
            settlementMessage.setVisibility(View.VISIBLE);
            settlementDatetime.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
        }
    }
}
