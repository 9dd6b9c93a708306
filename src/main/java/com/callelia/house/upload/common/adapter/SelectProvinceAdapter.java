/*
 * Binds a list of provinces, one row each. A row shows the province name and, when its flag is
 * set, a selected label. A click sends the row's position, which is also the index into data, to
 * the shared listener.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.Province;

import java.util.List;

public class SelectProvinceAdapter extends BaseRecyclerViewAdapter<SelectProvinceAdapter.ProvinceItem> {
    public SelectProvinceAdapter(Context context, List<ProvinceItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    /**
     * Row model; province must be non-null, because its name is read directly, and isSelected is
     * read on every bind.
     */
    public static class ProvinceItem {
        public boolean isSelected = false;
        public Province province;

        public ProvinceItem(boolean isSelected, Province province) {
            this.isSelected = isSelected;
            this.province = province;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ProvinceItem provinceItem = data.get(position);

        TextView text = (TextView) holder.getViewById(R.id.text);
        text.setText(provinceItem.province.getName());

        TextView selectText = (TextView) holder.getViewById(R.id.select_text);
        // The label is set in both branches, so a row reused from a selected province is cleared.
        if (provinceItem.isSelected) {
            selectText.setText("已选");
        } else {
            selectText.setText("");
        }

        final LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // The listener is replaced on every bind. It does nothing when no item click listener has
        // been set on the adapter.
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
