/*
 * Shows one row per month of income, with text built as "<month>月份收益（<order_total>笔订单）" from each
 * MonthIncome. A tap on the row's item_layout forwards the view and the row position to the
 * adapter's item-click listener.
 */
package com.callelia.personal.income.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.MonthIncome;
import com.talnefen.one.android.R;

import java.util.List;

public class LandlordMonthIncomeAdapter extends BaseAdapter<MonthIncome> {

    /**
     * The raw List goes straight to the typed superclass, hence the suppressed warning. Callers
     * must fill it with MonthIncome elements, or the assignment in onBindViewHolder fails with a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public LandlordMonthIncomeAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MonthIncome income = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView text = (TextView) holder.getViewById(R.id.text);

        text.setText(income.getMonth() + "月份收益（" + income.getOrder_total() + "笔订单）");
        // The click handler captures the bound position. The null check lets the adapter run when
        // no item-click listener has been set.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListenter) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }
}
