/*
 * Renders the goods of an order being submitted, each with its name, a quantity and minus and plus
 * buttons. The base adapter may add header and footer rows around the data. onBindViewHolder skips
 * those rows, turns the adapter position into a data index and wires both buttons to report that
 * index. The adapter never changes count: the listener must tell minus from plus by the View it
 * gets, update the item and have the row bound again for the new number to appear.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.List;

public class SubmitOrderGoodAdapter extends BaseRecyclerViewAdapter<SubmitOrderGoodAdapter.SubmitOrderGoodItem> {

    public SubmitOrderGoodAdapter(Context context, List<SubmitOrderGoodItem> data, int layoutId, int columnNum) {
        super(context, data, layoutId, columnNum);
    }

    /**
     * count is shown as its decimal text, and good_id is not read while binding.
     */
    public static class SubmitOrderGoodItem {
        private int count;
        private String good_id;
        private String good_name;

        public SubmitOrderGoodItem(int count, String good_id, String good_name) {
            this.count = count;
            this.good_id = good_id;
            this.good_name = good_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer rows have no data item, so nothing is bound for them.
        if (isHeaderView(position) || isFooterView(position)) return;
        // Adapter positions include the header, so one is subtracted to get the data index. For
        // example, with a header present, adapter position 3 reads data.get(2).
        if (haveHeaderView()) {
            position--;
        }
        int index = position;
        final SubmitOrderGoodItem item = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // The row width is set to the screen width on every bind, overriding the width from the
        // layout.
        itemLayout.getLayoutParams().width = Utils.screenWidth();
        TextView text = (TextView) holder.getViewById(R.id.text);
        ImageView numSubtract = (ImageView) holder.getViewById(R.id.num_subtract);
        ImageView numAdd = (ImageView) holder.getViewById(R.id.num_add);
        TextView num = (TextView) holder.getViewById(R.id.num);

        text.setText(item.getGood_name());
        num.setText(item.getCount()+"");
        // The listeners report the data index rather than the adapter position, so the handler can
        // index data directly even when a header is present.
        final int finalPosition = index;
        numSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, finalPosition);
                }
            }
        });
        numAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, finalPosition);
                }
            }
        });
    }
}
