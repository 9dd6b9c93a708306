/*
 * Shows coupon choices as rows, each built from a SelectCouponItem that pairs a Coupon2 with a
 * selected flag. onBindViewHolder turns that pair into the name, amount, spending threshold,
 * validity range, a primary or gray colour for usable or unusable coupons, and a selected or
 * unselected check image. A row click only reports the position to the click listener held by the
 * base adapter. The adapter reads the selected flag but never changes it, so whoever handles the
 * click must update the items and rebind the rows.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.Coupon2;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class SelectCouponAdapter extends BaseRecyclerViewAdapter<SelectCouponAdapter.SelectCouponItem> {

    /**
     * Stores the caller's list in the inherited data field, so binding reads that same list and
     * later changes to its items appear on the next bind.
     */
    public SelectCouponAdapter(Context context, List<SelectCouponItem> data, int mLayoutResId, int rows) {
        super(context, data, mLayoutResId, rows);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SelectCouponItem item = data.get(position);

        final LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        // Forces every row to the full screen width and a fixed 135 dp height, overriding the
        // sizes in the layout file.
        layoutParams.width = Utils.screenWidth();
        layoutParams.height = Utils.dp2px(135);

        RelativeLayout couponBgView = holder.getViewById(R.id.coupn_bg_view);
        TextView name = holder.getViewById(R.id.name);
        TextView promotion = holder.getViewById(R.id.promotion);
        TextView description = holder.getViewById(R.id.description);
        TextView limit = holder.getViewById(R.id.limit);
        TextView validityPeriod = holder.getViewById(R.id.validity_period);
        ImageView checkbox = holder.getViewById(R.id.checkbox);

        name.setText(item.getCoupon().getCoupon_name());
        // Prefixes the amount with the yuan sign, so a promotion of 20 shows as ¥20.
        promotion.setText("¥" + item.getCoupon().getPromotion());
        description.setText(item.getCoupon().getCoupon_description());
        // Wraps the spending threshold in text, so a limit of 100 reads 满100元可用.
        limit.setText("满" + item.getCoupon().getLimit() + "元可用");
        validityPeriod.setText("有效期：" + Utils.formatDate3ToFormatDate2(item.getCoupon().getStart_date()) + "-" + Utils.formatDate3ToFormatDate2(item.getCoupon().getEnd_date()));

        // 是否能用
        if ("1".equals(item.getCoupon().getCanuse())) {
            promotion.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            couponBgView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            // Taken for any value other than the exact string "1", null included, so an unusable
            // coupon gets gray amount text and a gray background.
            promotion.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            couponBgView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        // 选中
        if (item.isSelected()) {
            // The check image only mirrors isSelected, and nothing in this adapter sets that flag.
            checkbox.setImageResource(R.drawable.icon_selected_primary);
        } else {
            checkbox.setImageResource(R.drawable.icon_selected_gray);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListenter) {
                    // Sends the position captured when the row was bound, and does nothing when no
                    // listener has been set.
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

    }

    /**
     * Mutable pair of a coupon and its selection state, with both fields public and also reachable
     * through the getters and setters.
     */
    public static class SelectCouponItem {

        public SelectCouponItem(boolean isSelected, Coupon2 coupon) {
            this.isSelected = isSelected;
            this.coupon = coupon;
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

        public Coupon2 getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon2 coupon) {
            this.coupon = coupon;
        }

        /**
         * 优惠券信息
         */
        public Coupon2 coupon;
    }
}
