/*
 * Shows each saved address as a list row with the recipient, the address line and whether it is
 * the default, and passes clicks on the row's edit icon and default toggle to the adapter's item
 * click listener. Header and footer positions are skipped, and every other adapter position is
 * turned into an index into the data list before binding. The listener gets that data index, not
 * the adapter position, and the clicked view, so it can tell the two actions apart by view id.
 */
package com.obnevel.personal.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.CommonAddress;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class CommonAddressAdapter extends BaseRemoveRecyclerViewAdapter<CommonAddress> {
    public CommonAddressAdapter(Context context, List<CommonAddress> data, int layoutResId, int value) {
        super(context, data, layoutResId, value);
        // Points the inherited list field at the caller's list, so each bind reads whatever that
        // list holds at that moment.
        this.data = data;
    }
    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // With a header view at adapter position 0, position 3 maps to data index 2; without a
        // header the two numbers are equal.
        final int index = haveHeaderView() ? position - 1 : position;
        CommonAddress commonAddress = data.get(index);

        final TextView commonAddressPersonName = (TextView) holder.getViewById(R.id.common_address_person_name);
        final TextView addressInformation = (TextView) holder.getViewById(R.id.address_information);
        final ImageView setDefaultImage = (ImageView) holder.getViewById(R.id.set_default_image);
        final TextView setDefaultText = (TextView) holder.getViewById(R.id.set_default_text);

        commonAddressPersonName.setText(commonAddress.getRecipient());
        addressInformation.setText("地址  " + commonAddress.getAddress());
        // 默认
        if ("1".equals(commonAddress.getDefault_item())) {
            // Only the exact string "1" marks the default; any other value, including null, falls
            // to the grey-circle branch.
            setDefaultImage.setImageResource(R.drawable.icon_selected_primary);
            setDefaultText.setText("已设为默认");
        } else {
            setDefaultImage.setImageResource(R.drawable.shape_circle_gray);
            setDefaultText.setText("设为默认");
        }

        final ImageView editCommonAddress = (ImageView) holder.getViewById(R.id.edit_common_address);
        final LinearLayout setDefaultCommonAddress = (LinearLayout) holder.getViewById(R.id.set_default_common_address);

        editCommonAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonAddressAdapter.this.onItemClickListenter != null) {
                    // Both buttons send the same index, captured when the row was bound, so the
                    // receiver must switch on the view's id.
                    CommonAddressAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });

        setDefaultCommonAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonAddressAdapter.this.onItemClickListenter != null) {
                    CommonAddressAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });
    }
}
