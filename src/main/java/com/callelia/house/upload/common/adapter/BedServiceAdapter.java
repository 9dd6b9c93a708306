/*
 * Binds each bed service entry into a removable list row as bed type, bed size, its limit with a
 * count suffix and its price with a per-bed-per-night suffix. Header and footer rows are handled
 * the same way as in the plain bed list.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.BedService;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class BedServiceAdapter extends BaseRemoveRecyclerViewAdapter<BedService> {

    public BedServiceAdapter(Context context, List<BedService> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if(isHeaderView(position)||isFooterView(position))return;
        // The header occupies adapter position 0, so every later position is reduced by one before
        // data is indexed.
        if(haveHeaderView()) position=position - 1;
        BedService bed = data.get(position);
        TextView type=holder.getViewById(R.id.type);
        TextView size=holder.getViewById(R.id.size);
        TextView count=holder.getViewById(R.id.count);
        TextView price=holder.getViewById(R.id.price);
        type.setText(bed.getBed_type_name());
        size.setText(bed.getBed_size_name());
        count.setText(bed.getLimit()+"张");
        price.setText(bed.getPrice()+"元/张/晚");
    }
}
