/*
 * Binds coupons into rows, used by both the valid and invalid coupon lists, which pass different
 * row layouts. Each row is sized to the full screen width and 135 dp tall. It is then filled with
 * the coupon's name, discount, description, minimum spend and validity range.
 */
package com.obnevel.personal.wallet.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Coupon;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class CouponAdapter extends BaseAdapter<Coupon> {

    public CouponAdapter(Context context, List<Coupon> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Coupon coupon = data.get(position);
        LinearLayout item_layout = (LinearLayout)holder.getViewById(R.id.item_layout);
        // The existing params are edited in place rather than replaced. The cast requires the
        // parent of item_layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)item_layout.getLayoutParams();
        params.width = Utils.screenWidth();
        params.height = Utils.dp2px(135);

        RelativeLayout coupn_bg_view = (RelativeLayout)holder.getViewById(R.id.coupn_bg_view);
        TextView name = (TextView)holder.getViewById(R.id.name);
        TextView promotion = (TextView)holder.getViewById(R.id.promotion);
        TextView description = (TextView)holder.getViewById(R.id.description);
        TextView limit = (TextView)holder.getViewById(R.id.limit);
        TextView validity_period = (TextView)holder.getViewById(R.id.validity_period);
        ImageView check_iv = (ImageView)holder.getViewById(R.id.checkbox);

        name.setText(coupon.getName());
        promotion.setText("¥"+ coupon.getPromotion());
        description.setText(coupon.getDescription());
        limit.setText("满"+coupon.getLimit()+"元可用");
        // The start and expiry dates are each reformatted, then joined with a hyphen after a fixed
        // label.
        validity_period.setText("有效期："+Utils.formatDate3ToFormatDate2(coupon.getStart_date())+"-"+Utils.formatDate3ToFormatDate2(coupon.getExpire_date()));
    }

}
