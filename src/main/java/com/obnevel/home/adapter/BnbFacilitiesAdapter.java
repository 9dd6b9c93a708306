/*
 * Binds a grid of facility items, each showing the facility's name and an icon: the code-specific
 * house-facility icon when the item is marked added, otherwise the shared icon_facilities_no
 * drawable.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.utils.FacilitiesUtils;
import com.talnefen.one.android.R;

import java.util.List;

public class BnbFacilitiesAdapter extends BaseAdapter<FacilitiesUtils.FacilitiesItem> {

    public BnbFacilitiesAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FacilitiesUtils.FacilitiesItem item = data.get(position);
        ImageView icon = (ImageView) holder.getViewById(R.id.image);
        TextView name = (TextView) holder.getViewById(R.id.name);
        // isAdd chooses between the icon looked up from the facility code and the common
        // placeholder, while the name below is shown either way.
        if (item.isAdd()) {
            icon.setImageResource(FacilitiesUtils.houseFacilitiesCode2res(item.getFacility().getCode()));
        } else {
            icon.setImageResource(R.drawable.icon_facilities_no);
        }
        name.setText(item.getFacility().getName());
    }

}
