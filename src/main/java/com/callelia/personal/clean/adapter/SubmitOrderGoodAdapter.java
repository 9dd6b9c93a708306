/*
 * Binds goods as rows of a RecyclerView with an optional header and footer. Each row shows a
 * good's name, its current count, and minus and plus icons. Both icons report the data index to
 * the inherited item-click listener, and the adapter never changes the count itself. The caller
 * changes the count and then rebinds the row to show the new number.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SubmitOrderGoodAdapter extends BaseRecyclerViewAdapter<SubmitOrderGoodAdapter.SubmitOrderGoodItem> {

    public SubmitOrderGoodAdapter(Context context, List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer rows have no good behind them, so nothing is bound for them.
        if (!isHeaderView(position) && !isFooterView(position)) {

            final int index;

            // This shifts the position past the header. For example, with a header, adapter
            // position 1 is data index 0, the first good.
            if (haveHeaderView()) {
                index = position - 1;
            } else {
                index = position;
            }

            SubmitOrderGoodItem submitOrderGoodItem = data.get(index);

            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();

            // The row is widened to the full screen width, whatever the layout file sets.
            itemLayoutParams.width = Utils.screenWidth();

            TextView goodNameTextView = (TextView) holder.getViewById(R.id.text);
            ImageView numSubtract = (ImageView) holder.getViewById(R.id.num_subtract);
            ImageView numAdd = (ImageView) holder.getViewById(R.id.num_add);
            TextView numTextView = (TextView) holder.getViewById(R.id.num);

            goodNameTextView.setText(submitOrderGoodItem.getGood_name());
            // Adding the number to an empty string gives its decimal text. For example, a count of
            // 3 is shown as "3".
            numTextView.setText("" + submitOrderGoodItem.getCount());

            // Minus and plus send the same index to the same listener, so the handler must check
            // which icon was clicked before it changes the count.
            numSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });

            numAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
        }
    }

    /**
     * Holds one good's identifier, its display name and its selected quantity.
     */
    public static class SubmitOrderGoodItem {

        private int count;
        /**
         * The identifier is never shown. It is carried for whoever reads the items back from the
         * list.
         */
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

}
