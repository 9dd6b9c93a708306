/*
 * Binds a selectable list of orders that can be invoiced, each row wrapped in an OrderItem
 * carrying a selection flag. Rows show the stay dates, house name, order amount and the formatted
 * invoiceable amount, and the checkbox image mirrors the flag. A row tap only reports the data
 * index to the item click listener; the listener is left to flip the flag and rebind for the
 * checkbox to change.
 */
package com.obnevel.personal.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.InvoiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;

import java.util.List;

/**
 * 按订单开票
 */
public class InvoiceByOrderAdapter extends BaseRecyclerViewAdapter<InvoiceByOrderAdapter.OrderItem> {

  public InvoiceByOrderAdapter(Context context, List data, int itemLayoutId, int column) {
    super(context, data, itemLayoutId, column);
  }

  @Override public void onBindViewHolder(ViewHolder holder, final int position) {
    // Header and footer rows hold no order, so they are skipped entirely.
    if (!isHeaderView(position) && !isFooterView(position)) {
      int p = position;
      // Adapter positions count the header, so one is subtracted to reach the data index; e.g.
      // with a header, position 3 reads data item 2.
      if (haveHeaderView()) p--;
      final int index = p;
      OrderItem orderItem = data.get(p);
      LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
      ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
      TextView date = (TextView) holder.getViewById(R.id.date);
      TextView name = (TextView) holder.getViewById(R.id.name);
      TextView price = (TextView) holder.getViewById(R.id.order_amount);
      TextView invoiceAmount = (TextView) holder.getViewById(R.id.available_amount);
      // Check-in and check-out dates are each reformatted and joined with "至" into one range
      // string.
      date.setText(Utils.formatDate3ToFormatDate4(orderItem.getOrder().getCheckin_date()) + "至" + Utils.formatDate3ToFormatDate4(orderItem.getOrder().getCheckout_date()));
      name.setText(orderItem.getOrder().getHouse_name());
      price.setText("订单金额：" + orderItem.getOrder().getOrder_amount() + "元");
      invoiceAmount.setText(OrderUtils.formatPrice2(orderItem.getOrder().getInvoice_amount()));
      // The image is set in both branches because row views are recycled and would otherwise keep
      // a previous row's state.
      if (orderItem.isSelected()) {
        checkbox.setImageResource(R.drawable.icon_selected_primary);
      } else {
        checkbox.setImageResource(R.drawable.icon_selected_gray);
      }
      itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (onItemClickListenter != null) onItemClickListenter.OnItemClick(view, index);
        }
      });
    }
  }

  /**
   * Pairs an order with a selection flag that defaults to false.
   */
  public static class OrderItem {
    private boolean isSelected = false;
    private InvoiceOrder order;

    public OrderItem(boolean isSelected, InvoiceOrder order) {
      this.isSelected = isSelected;
      this.order = order;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    public InvoiceOrder getOrder() {
      return order;
    }

    public void setOrder(InvoiceOrder order) {
      this.order = order;
    }
  }
}
