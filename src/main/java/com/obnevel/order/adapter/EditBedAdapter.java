/*
 * Lists bed options, each with a text line, a count and minus and plus buttons. Each row shows the
 * bed's type, size and per-night price and the item's current count. Taps on either button go to
 * the item click listener with the row position. The caller tells add from subtract by the clicked
 * view's id, changes count on the EditBedItem and rebinds the row so the new number shows.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Bed;
import com.talnefen.one.android.R;

import java.util.List;

public class EditBedAdapter extends BaseAdapter<EditBedAdapter.EditBedItem> {

    public EditBedAdapter(Context context, List data, int item_layout_id, int column) {
        super(context, data, item_layout_id, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This base adapter does no header offset here, so the position is used directly as the
        // list index.
        EditBedItem item = data.get(position);
        TextView textView = (TextView) holder.getViewById(R.id.bed_info);
        // Joins bed type name, size name and price with four spaces each, then adds a
        // per-bed-per-night price suffix. For example, type "Double", size "1.8m" and price 200
        // give "Double    1.8m    200元/张/晚".
        textView.setText(item.getBed().getBed_type_name() + "    " + item.getBed().getBed_size_name() + "    " + item.getBed().getPrice() + "元/张/晚");
        ImageView bedNumSbstractImageView = (ImageView)holder.getViewById(R.id.bed_num_subtract);
        ImageView bedNumAddImageView = (ImageView)holder.getViewById(R.id.bed_num_add);
        TextView bedNumTextView = (TextView)holder.getViewById(R.id.bed_num);
        // The count is turned into a String first, because setText with an int would treat the
        // number as a string resource id.
        bedNumTextView.setText(item.count + "");
        // Both buttons report the same position, so only the clicked view tells the handler
        // whether to add or subtract.
        bedNumSbstractImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, position);
                }
            }
        });
        bedNumAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, position);
                }
            }
        });
    }

    /**
     * Pairs a Bed with the chosen quantity. count defaults to 0, and nothing here keeps it within
     * any range.
     */
    public static class EditBedItem {
        public int count = 0;
        public Bed bed;

        public EditBedItem(int count, Bed bed) {
            this.count = count;
            this.bed = bed;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Bed getBed() {
            return bed;
        }

        public void setBed(Bed bed) {
            this.bed = bed;
        }
    }
}
