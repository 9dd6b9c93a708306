/*
 * Lists saved contacts as guest choices in an adapter that may also hold header and footer rows.
 * Binding skips those extra rows and maps each remaining position onto the GuestItem list. A
 * selected guest shows a choose icon, and an unselected one shows no image. A click reports the
 * data index, not the adapter position, to the base adapter's listener.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.CommonPerson;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SelectGuestAdapter extends BaseRecyclerViewAdapter<SelectGuestAdapter.GuestItem> {

    public SelectGuestAdapter(Context context, List<GuestItem> data, int mLayoutResId, int rows) {
        super(context, data, mLayoutResId, rows);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer rows are left untouched, and only data rows are bound here.
        if (!isHeaderView(position) && !isFooterView(position)) {
            // A header shifts the data down by one, so adapter position 3 reads data.get(2) when
            // there is a header and data.get(3) when there is none.
            final int index = haveHeaderView() ? position - 1 : position;

            final GuestItem item = data.get(index);

            final LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.width = Utils.screenWidth();
            // Each data row is stretched to the screen width at a fixed 60 dp height.
            layoutParams.height = Utils.dp2px(60);


            TextView discountName = holder.getViewById(R.id.text);
            discountName.setText(item.getPerson().getName());

            ImageView checkbox = holder.getViewById(R.id.checkbox);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListenter) {
                        // Hands over the data index, so the listener can read the GuestItem list
                        // directly without subtracting the header.
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });

            // 选中
            if (item.isSelected()) {
                checkbox.setImageResource(R.drawable.icon_choose);
            } else {
                // Clearing the image stops an icon from an earlier bind from lingering when this
                // row view is reused for an unselected guest.
                checkbox.setImageBitmap(null);
            }
        }
    }

    /**
     * Mutable pair of a CommonPerson and a selected flag.
     */
    public static class GuestItem {

        public GuestItem(boolean isSelected, CommonPerson person) {
            this.isSelected = isSelected;
            this.person = person;
        }

        /**
         * 是否选中
         */
        public boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public CommonPerson getPerson() {
            return person;
        }

        public void setPerson(CommonPerson person) {
            this.person = person;
        }

        /**
         * 联系人信息
         */
        public CommonPerson person;


    }
}
