/*
 * Binds one row of invoice history: creation date, amount prefixed with a label, and status text.
 * The delivery number view is shown only when both express code and express name are non-empty;
 * INVISIBLE keeps its space so row layouts line up. Its clicks go to the item click listener with
 * the row position.
 */
package com.obnevel.personal.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.request.Invoice;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

/**
 * 历史发票适配器
 */
public class HistoryInvoiceAdapter extends BaseAdapter<Invoice> {
  public HistoryInvoiceAdapter(Context context, List<Invoice> data, int itemLayoutId, int column) {
    super(context, data, itemLayoutId, column);
  }

  @Override public void onBindViewHolder(ViewHolder holder, final int position) {
    final Invoice invoice = data.get(position);
    TextView date = (TextView) holder.getViewById(R.id.date);
    TextView status = (TextView) holder.getViewById(R.id.status);
    TextView amount = (TextView) holder.getViewById(R.id.amount);
    TextView deliveryNo = (TextView) holder.getViewById(R.id.delivery_no);

    date.setText(invoice.getCreate_date());
    amount.setText("金额：" + invoice.getAmount());
    status.setText(invoice.getStatus());
    if (Utils.isNotNull(invoice.getExpress_code()) && Utils.isNotNull(invoice.getExpress_name())) {
      deliveryNo.setVisibility(View.VISIBLE);
    } else {
      deliveryNo.setVisibility(View.INVISIBLE);
    }
    deliveryNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the click.
        if (onItemClickListenter != null) onItemClickListenter.OnItemClick(v, position);
      }
    });
  }
}
