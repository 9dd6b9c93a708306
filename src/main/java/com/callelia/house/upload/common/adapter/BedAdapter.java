/*
 * Binds each bed entry into a removable list row. A row shows the bed's type name, its size name,
 * and its count followed by a unit suffix. Header and footer rows are skipped, and row positions
 * are shifted past the header before the data list is indexed.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.Bed;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class BedAdapter extends BaseRemoveRecyclerViewAdapter<Bed> {

    public BedAdapter(Context context, List<Bed> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if(isHeaderView(position)||isFooterView(position))return;
        // With a header present, adapter position 1 maps to data index 0, so this shift keeps each
        // row aligned with its bed.
        if(haveHeaderView()) position=position - 1;
        Bed bed = data.get(position);
        TextView type=holder.getViewById(R.id.type);
        TextView size=holder.getViewById(R.id.size);
        TextView count=holder.getViewById(R.id.count);
        type.setText(bed.getBed_type_name());
        size.setText(bed.getBed_size_name());
        count.setText(bed.getBed_count()+"张");
    }
}
