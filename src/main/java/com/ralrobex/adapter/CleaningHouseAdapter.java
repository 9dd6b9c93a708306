/*
 * Lists houses with a selection marker, showing each address as province, city, district and
 * street text joined with no separator. onBindViewHolder reads a HouseItem from the inherited data
 * list and sends row taps to the inherited item listener. Changing the selected flags is left to
 * that listener.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.model.House;
import com.talnefen.one.android.R;

import java.util.List;

public class CleaningHouseAdapter extends BaseAdapter<CleaningHouseAdapter.HouseItem> {
    
    public CleaningHouseAdapter(Context context, List<HouseItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HouseItem houseItem = data.get(position);
        LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        TextView text = holder.getViewById(R.id.text);
        ImageView checkbox = holder.getViewById(R.id.checkbox);
    
        // The four parts are concatenated directly, e.g. "P", "C", "D" and "A" give "PCDA"; by
        // Java string concatenation, a null part appears as the text "null".
        text.setText(houseItem.getHouse().getProvince_name() + houseItem.getHouse().getCity_name() + houseItem.getHouse().getDistrict_name() + houseItem.getHouse().getAddress());
        // The else branch clears the marker so a recycled row does not keep another item's circle.
        if (houseItem.isSelected())
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        else
            checkbox.setImageBitmap(null);
        
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be set before any row
                // is tapped.
                onItemClickListenter.OnItemClick(v, position);
            }
        });
    }
    
    /**
     * Pairs a House with the selection flag that drives the marker.
     */
    public static class HouseItem {
        private boolean isSelected;
        private House   house;
        
        public HouseItem(boolean isSelected, House house) {
            this.isSelected = isSelected;
            this.house = house;
        }
        
        public boolean isSelected() {
            return isSelected;
        }
        
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        
        public House getHouse() {
            return house;
        }
        
        public void setHouse(House house) {
            this.house = house;
        }
    }
}
