/*
 * Shows the recharge options, each a Cash offer wrapped with a selection flag. Binding writes the
 * recharge and bonus amounts, picks a background from the flag, and passes taps to the inherited
 * item click listener with the row position. The adapter never changes the flag itself, so the
 * click handler must update it and refresh the rows.
 */
package com.obnevel.personal.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Cash;
import com.talnefen.one.android.R;

import java.util.List;

public class CashAdapter extends BaseAdapter<CashAdapter.CashItem> {

    /**
     * Pairs a Cash offer with whether its row is the chosen one; the flag is read only when the
     * row is bound.
     */
    public static class CashItem{
        public boolean isSelected = false;
        public Cash cash;

        public CashItem(boolean isSelected, Cash cash) {
            this.isSelected = isSelected;
            this.cash = cash;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Cash getCash() {
            return cash;
        }

        public void setCash(Cash cash) {
            this.cash = cash;
        }
    }

    /**
     * The list is untyped here, so each element must be a CashItem, or onBindViewHolder fails with
     * a ClassCastException when it reads that element.
     */
    public CashAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CashItem cashItem = data.get(position);
        LinearLayout item_cash_layout = (LinearLayout)holder.getViewById(R.id.item_cash_layout);
        TextView recharge_amount = (TextView)holder.getViewById(R.id.recharge_amount);
        TextView gift_amount = (TextView)holder.getViewById(R.id.gift_amount);
        recharge_amount.setText(cashItem.getCash().getRecharge()+"元");
        gift_amount.setText("赠送"+cashItem.getCash().getBonus()+"元");

        // Both branches set a background because a recycled view keeps whatever background it was
        // last given.
        if(cashItem.isSelected()) {
            item_cash_layout.setBackgroundResource(R.drawable.shape_btn_normal_round);
        } else {
            item_cash_layout.setBackgroundResource(R.drawable.shape_gray_stroke);
        }

        item_cash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and taps do nothing without it; the position is the one
                // captured when this row was bound.
                if(onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

    }
}
