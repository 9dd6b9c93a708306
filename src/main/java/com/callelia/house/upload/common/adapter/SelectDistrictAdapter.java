/*
 * Binds a list of districts, one row each. A row shows the district name and, when its flag is
 * set, a selected label. A row click reports the adapter position, which is also the index into
 * data.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.District;

import java.util.List;

public class SelectDistrictAdapter extends BaseRecyclerViewAdapter<SelectDistrictAdapter.DistrictItem> {
    public SelectDistrictAdapter(Context context, List<DistrictItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    /**
     * Row model; district must be non-null, because its name is read directly, and isSelected is
     * read on every bind.
     */
    public static class DistrictItem {
        public boolean isSelected = false;
        public District district;

        public DistrictItem(boolean isSelected, District district) {
            this.isSelected = isSelected;
            this.district = district;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DistrictItem districtItem = data.get(position);

        TextView text = (TextView) holder.getViewById(R.id.text);
        text.setText(districtItem.district.getName());

        TextView selectText = (TextView) holder.getViewById(R.id.select_text);
        // Both branches set the label, so a reused row never shows a stale one.
        if (districtItem.isSelected) {
            selectText.setText("已选");
        } else {
            selectText.setText("");
        }

        final LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // A fresh listener is attached on each bind. It forwards the clicked row's position to the
        // base class's listener, if one is set.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(itemLayout, position);
                }
            }
        });
    }

}
