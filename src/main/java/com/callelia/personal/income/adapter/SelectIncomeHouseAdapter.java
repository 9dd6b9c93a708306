/*
 * Lists houses to choose for the income view, with an optional row flagged isAll that reads "全部".
 * Each SelectIncomeHouseItem carries a selected flag, an all flag and a BaseHouse. Binding reads
 * these to pick the title, show or hide the address line, and draw or clear the check mark. The
 * binder never changes the flags: row taps only forward the position to the item-click listener.
 * setSelected must be called and the row rebound for a selection to appear.
 */
package com.callelia.personal.income.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.BaseHouse;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectIncomeHouseAdapter extends BaseAdapter<SelectIncomeHouseAdapter.SelectIncomeHouseItem> {


    public SelectIncomeHouseAdapter(Context context, List<SelectIncomeHouseItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SelectIncomeHouseItem selectIncomeHouseItem = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView title = (TextView) holder.getViewById(R.id.title);
        TextView subTitle = (TextView) holder.getViewById(R.id.sub_title);
        ImageView checkBox = (ImageView) holder.getViewById(R.id.checkbox);
        LinearLayout subTitleLayout = (LinearLayout) holder.getViewById(R.id.sub_title_layout);

        // An isAll item never touches its house, so its BaseHouse may be null. Every other item
        // needs a non-null house, or the getHouse_name call throws.
        if (selectIncomeHouseItem.isAll()) {
            title.setText("全部");
            subTitleLayout.setVisibility(View.GONE);
        } else {
            title.setText(selectIncomeHouseItem.getHouse().getHouse_name());
            subTitle.setText(selectIncomeHouseItem.getHouse().getAddress());
            subTitleLayout.setVisibility(View.VISIBLE);
        }
        // Both branches set the image, so a rebound holder never keeps a mark from another item.
        // Passing null to setImageBitmap leaves the checkbox view showing no bitmap for an
        // unselected row.
        if (selectIncomeHouseItem.isSelected()) {
            checkBox.setImageResource(R.drawable.shape_enable_circle);
        } else {
            checkBox.setImageBitmap(null);
        }
        // The click listener sits on the whole item layout, not on the checkbox alone, and carries
        // the position captured at bind time.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListenter) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

    /**
     * Row model for this adapter. When isAll is true, house is ignored while binding, and the
     * title comes from the literal instead.
     */
    public static class SelectIncomeHouseItem {
        private boolean isSelected;
        private boolean isAll;
        private BaseHouse house;

        public SelectIncomeHouseItem(boolean isSelected, boolean isAll, BaseHouse house) {
            this.isSelected = isSelected;
            this.isAll = isAll;
            this.house = house;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isAll() {
            return isAll;
        }

        public void setAll(boolean all) {
            isAll = all;
        }

        public BaseHouse getHouse() {
            return house;
        }

        public void setHouse(BaseHouse house) {
            this.house = house;
        }
    }
}
