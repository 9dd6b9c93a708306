/*
 * Fills gift card rows with the card code, available balance, total amount and validity range. A
 * check image is picked from each SelectGiftCardItem's selected flag. Unlike the coupon and
 * discount lists, this adapter leaves the row size to the layout. A click hands the position to
 * the base adapter's listener, which must flip the flag and rebind before the check image changes.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.GiftCard;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SelectGiftCardAdapter extends BaseRecyclerViewAdapter<SelectGiftCardAdapter.SelectGiftCardItem> {

    public SelectGiftCardAdapter(Context context, List<SelectGiftCardItem> data, int mLayoutResId, int rows) {
        super(context, data, mLayoutResId, rows);
        // Keeps the caller's list as the data source that is read at bind time.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SelectGiftCardItem item = data.get(position);
        final LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        TextView cardNum = holder.getViewById(R.id.card_num);
        TextView amountPrice = holder.getViewById(R.id.amount_price);
        TextView totalPrice = holder.getViewById(R.id.total_price);
        TextView validityPeriod = holder.getViewById(R.id.validity_period);

        ImageView checkbox = holder.getViewById(R.id.checkbox);
        // The card code gets a NO. prefix, and the validity text is 有效期： followed by the
        // activation and expiry dates, each reformatted by Utils and joined by a hyphen.
        cardNum.setText("NO." + item.getGiftCard().getCode());
        validityPeriod.setText("有效期：" + Utils.formatDate3ToFormatDate2(item.getGiftCard().getActivation_date()) + "-" + Utils.formatDate3ToFormatDate2(item.getGiftCard().getExpire_date()));
        totalPrice.setText("总额：¥" + item.getGiftCard().getAmount());
        // The available balance is shown as it is, without the yuan sign that the total gets.
        amountPrice.setText(item.getGiftCard().getAvailable());

        // 选中
        if (item.isSelected()) {
            checkbox.setImageResource(R.drawable.icon_selected_primary);
        } else {
            checkbox.setImageResource(R.drawable.icon_selected_gray);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListenter) {
                    // Fires only when a listener is registered, and the listener receives the
                    // adapter position.
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

    }

    /**
     * Selection wrapper around a GiftCard whose fields, unlike those of the sibling item classes,
     * are private and reached only through the accessors.
     */
    public static class SelectGiftCardItem {

        public SelectGiftCardItem(boolean isSelected, GiftCard giftCard) {
            this.isSelected = isSelected;
            this.giftCard = giftCard;
        }

        /**
         * 是否选中
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public GiftCard getGiftCard() {
            return giftCard;
        }

        public void setGiftCard(GiftCard giftCard) {
            this.giftCard = giftCard;
        }

        private GiftCard giftCard;
    }


}
