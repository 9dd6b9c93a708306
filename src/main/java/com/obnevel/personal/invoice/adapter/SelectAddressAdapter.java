/*
 * Binds the list of saved mailing addresses, each wrapped in an AddressItem holding a selection
 * flag. Rows show recipient and address, with a selected image or an empty checkbox shape. The
 * edit icon and the row body both report the same data index to one item click listener; the
 * clicked view's id is what lets the listener tell editing from selecting.
 */
package com.obnevel.personal.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.CommonAddress;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectAddressAdapter extends BaseRecyclerViewAdapter<SelectAddressAdapter.AddressItem> {

  public SelectAddressAdapter(Context context, List<AddressItem> data, int itemLayoutId, int column) {
    super(context, data, itemLayoutId, column);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    // Header and footer rows carry no address and are left unbound.
    if (!isHeaderView(position) && !isFooterView(position)) {
      int p = position;
      // With a header present, adapter position 1 maps to data item 0, so the index passed to the
      // listener is already in data terms.
      if (haveHeaderView()) p--;
      final int index = p;
      AddressItem addressItem = data.get(p);
      LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
      ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
      TextView addressName = (TextView) holder.getViewById(R.id.common_address_name);
      TextView address = (TextView) holder.getViewById(R.id.address_information);
      ImageView edit = (ImageView) holder.getViewById(R.id.edit_common_address);

      addressName.setText(addressItem.getAddress().getRecipient());
      address.setText(addressItem.getAddress().getAddress());
      // Both branches set the image so a recycled row never keeps another row's checkbox.
      if (addressItem.isSelected()) {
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
   * Pairs a saved address with a selection flag that the list screen can toggle through
   * setSelected.
   */
  public static class AddressItem {
    private boolean isSelected;
    private CommonAddress address;

    public AddressItem(boolean isSelected, CommonAddress address) {
      this.isSelected = isSelected;
      this.address = address;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }

    public CommonAddress getAddress() {
      return address;
    }

    public void setAddress(CommonAddress address) {
      this.address = address;
    }
  }
}
