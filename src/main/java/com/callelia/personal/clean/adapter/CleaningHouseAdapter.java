/*
 * Lists houses as selectable rows. Each HouseItem pairs a House with a selected flag. A bind joins
 * the house's address parts into one line of text, draws or clears the check mark from the flag,
 * and sends row taps to the inherited item-click listener with the row position. The adapter only
 * reads the flag, so the code that handles clicks changes the selection and rebinds.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.House;
import com.talnefen.one.android.R;

import java.util.List;

public class CleaningHouseAdapter extends BaseAdapter<CleaningHouseAdapter.HouseItem> {

    public CleaningHouseAdapter(Context context, List<HouseItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HouseItem houseItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView textView = (TextView) holder.getViewById(R.id.text);
        ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);

        // Province, city, district and street address are joined with no separator. Because this
        // is plain string concatenation, a null part appears in the text as "null".
        textView.setText(houseItem.getHouse().getProvince_name() + houseItem.getHouse().getCity_name() + houseItem.getHouse().getDistrict_name() + houseItem.getHouse().getAddress());

        if (houseItem.isSelected()) {
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        } else {
            // This branch clears the image so that a recycled holder does not keep the check mark
            // from another house.
            checkbox.setImageBitmap(null);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListenter.OnItemClick(v, position);
            }
        });
    }

    /**
     * Holds the per-row selection next to the House so that the state outlives the row view that
     * shows it.
     */
    public static class HouseItem {

        private boolean isSelected;
        private House house;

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
