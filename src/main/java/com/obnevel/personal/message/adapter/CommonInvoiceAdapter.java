/*
 * Shows each saved invoice title as a list row with an optional taxpayer line and a default
 * marker, and passes clicks on the row's edit icon and default toggle to the adapter's item click
 * listener. Header and footer positions are skipped, and the remaining adapter positions are
 * mapped to indexes into the data list. The listener receives that data index plus the clicked
 * view, whose id tells editing apart from setting the default.
 */
package com.obnevel.personal.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class CommonInvoiceAdapter extends BaseRemoveRecyclerViewAdapter<CommonInvoice> {
    public CommonInvoiceAdapter(Context context, List<CommonInvoice> data, int layoutResId, int value) {
        super(context, data, layoutResId, value);
        // Reassigns the inherited list field to the caller's list, so rows reflect that list's
        // contents at bind time.
        this.data = data;
    }
    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // A header takes adapter position 0, so with one, position 1 is data index 0; otherwise
        // positions and indexes match.
        final int index = haveHeaderView() ? position - 1 : position;
        CommonInvoice commonInvoice = data.get(index);

        final TextView commonInvoiceName = (TextView) holder.getViewById(R.id.common_invoice_name);
        final TextView invoiceInformation = (TextView) holder.getViewById(R.id.invoice_information);
        final ImageView setDefaultImage = (ImageView) holder.getViewById(R.id.set_default_image);
        final TextView setDefaultText = (TextView) holder.getViewById(R.id.set_default_text);

        commonInvoiceName.setText(commonInvoice.getTitle());
        // Type "1" leaves the second line empty; every other type, null included, shows the
        // taxpayer identification label followed by the tax number.
        if ("1".equals(commonInvoice.getType())) {
            invoiceInformation.setText("");
        } else {
            invoiceInformation.setText("纳税人识别号  " + commonInvoice.getTax_no());
        }
        // Only the string "1" counts as default; anything else, including null, shows the
        // unselected state.
        if ("1".equals(commonInvoice.getDefault_item())) {
            setDefaultImage.setImageResource(R.drawable.icon_selected_primary);
            setDefaultText.setText("已设为默认");
        } else {
            setDefaultImage.setImageResource(R.drawable.shape_circle_gray);
            setDefaultText.setText("设为默认");
        }

        // These two views are found through the holder's layout and are used without a null check,
        // so the item layout must contain both ids.
        final ImageView editCommonInvoice =  (ImageView) holder.layout.findViewById(R.id.edit_common_invoice);
        final LinearLayout setDefaultCommonInvoice = (LinearLayout) holder.layout.findViewById(R.id.set_default_common_invoice);

        editCommonInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonInvoiceAdapter.this.onItemClickListenter != null) {
                    // The same captured data index goes out for both buttons; the view argument is
                    // the only thing that separates the two actions.
                    CommonInvoiceAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });

        setDefaultCommonInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonInvoiceAdapter.this.onItemClickListenter != null) {
                    CommonInvoiceAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });
    }
}
