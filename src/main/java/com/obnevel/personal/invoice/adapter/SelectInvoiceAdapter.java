/*
 * Binds the list of saved invoice titles used by SelectInvoiceActivity, each wrapped in an
 * InvoiceItem with a selection flag. Each row shows the title and a checkbox image, and both the
 * edit icon and the row body report the header-adjusted data index to one item click listener. The
 * activity tells the two apart by view id, opening the editor for the icon and returning the title
 * for the row.
 */
package com.obnevel.personal.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectInvoiceAdapter extends BaseRecyclerViewAdapter<SelectInvoiceAdapter.InvoiceItem> {

  public SelectInvoiceAdapter(Context context, List data, int itemLayoutId, int column) {
    super(context, data, itemLayoutId, column);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    if (!isHeaderView(position) && !isFooterView(position)) {
      int p = position;
      // Subtracts the header so the index reported to the listener can be used on the activity's
      // list directly.
      if (haveHeaderView()) p--;
      final int index = p;
      InvoiceItem invoiceItem = data.get(p);
      LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
      ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
      TextView name = (TextView) holder.getViewById(R.id.common_invoice_name);
      ImageView edit = (ImageView) holder.getViewById(R.id.edit_common_invoice);

      name.setText(invoiceItem.getInvoice().getTitle());
      // The flag is read as a field because the nested class is accessible here; InvoiceItem has
      // no isSelected getter.
      if (invoiceItem.isSelected) {
        checkbox.setImageResource(R.drawable.icon_selected_primary);
      } else {
        checkbox.setImageResource(R.drawable.shape_bg_checkbox);
      }
      edit.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (onItemClickListenter != null) {
            onItemClickListenter.OnItemClick(v, index);
          }
        }
      });
      itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (onItemClickListenter != null) onItemClickListenter.OnItemClick(view, index);
        }
      });
    }
  }

  /**
   * Holds a title and a selection flag; the flag can only be set through the constructor, and
   * SelectInvoiceActivity creates every item with false.
   */
  public static class InvoiceItem {
    private boolean isSelected;
    private CommonInvoice invoice;

    public InvoiceItem(boolean isSelected, CommonInvoice invoice) {
      this.isSelected = isSelected;
      this.invoice = invoice;
    }

    public CommonInvoice getInvoice() {
      return invoice;
    }

    public void setInvoice(CommonInvoice invoice) {
      this.invoice = invoice;
    }
  }
}
