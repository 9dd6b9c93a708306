/*
 * Binds each preferential policy into a removable list row as a type label, a day count with a day
 * suffix and a discount rate with a discount suffix. Header and footer rows are skipped, and
 * positions are offset when a header is present.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.PreferentialPolicy;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class PreferentialPolicyAdapter extends BaseRemoveRecyclerViewAdapter<PreferentialPolicy> {

    public PreferentialPolicyAdapter(Context context, List<PreferentialPolicy> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data=data;
    }

    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if(isHeaderView(position)||isFooterView(position))return;
        if(haveHeaderView()) position=position - 1;
        PreferentialPolicy preferentialPolicy = data.get(position);
        TextView type=holder.getViewById(R.id.type);
        TextView day=holder.getViewById(R.id.day);
        TextView discount=holder.getViewById(R.id.discount);
        // Type "1" selects the consecutive-stay label, and any other value gets the
        // advance-booking label. Since equals is called on getType(), the type must be non-null.
        type.setText(preferentialPolicy.getType().equals("1")?"连续入住":"提前预订");
        day.setText(preferentialPolicy.getDay_count()+"天");
        discount.setText(preferentialPolicy.getDiscount_rate()+"折");
    }
}
