/*
 * Binds a landlord's orders, given as BaseOrder objects, into list rows and forwards two kinds of
 * taps. A tap on the order detail area goes to the base adapter's item click listener. A tap on an
 * entry in the row's LandlordOrderListActionView goes to a separate OnActionClickListener,
 * together with the order's type. Both callbacks receive the index into the data list, with any
 * header row already subtracted, so callers can look up the order directly.
 */
package com.callelia.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.BaseOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;
import com.callelia.order.view.LandlordOrderListActionView;

import java.util.List;

/**
 * 房东我的订单列表适配器
 */

public class LandlordOrderListAdapter extends BaseRecyclerViewAdapter<BaseOrder> {
    private OnActionClickListener actionListener;

    /**
     * The list is untyped here, but onBindViewHolder reads its entries as BaseOrder.
     */
    public LandlordOrderListAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer positions are left to the base class; only order rows are bound here.
        if (!isHeaderView(position) && !isFooterView(position)) {
            // With a header row present, adapter position 1 maps to data index 0. Without one, the
            // position is used as is.
            final int index = haveHeaderView() ? position - 1 : position;
            final BaseOrder order = data.get(index);
            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            // Forces each row to the full screen width in pixels.
            itemLayout.getLayoutParams().width = Utils.screenWidth();
            ImageView houseIcon = (ImageView) holder.getViewById(R.id.house_icon);
            TextView houseType = (TextView) holder.getViewById(R.id.house_type);
            TextView orderStatus = (TextView) holder.getViewById(R.id.order_status);
            LinearLayout orderDetailLayout = (LinearLayout) holder.getViewById(R.id.order_detail_layout);
            ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
            TextView houseName = (TextView) holder.getViewById(R.id.house_name);
            TextView orderDate = (TextView) holder.getViewById(R.id.order_date);
            TextView orderAmount = (TextView) holder.getViewById(R.id.order_amount);
            LandlordOrderListActionView actionView = (LandlordOrderListActionView) holder.getViewById(R.id.action_view);
            // Switching on a String requires getHouse_type to be non-null. A null value throws
            // before any view is set.
            switch (order.getHouse_type()) {
                case "民宿":
                    houseIcon.setImageResource(R.drawable.icon_bnb);
                    break;
                case "酒店":
                    houseIcon.setImageResource(R.drawable.icon_hotel);
                    break;
                case "公寓":
                    houseIcon.setImageResource(R.drawable.icon_apartment);
                    break;
                case "客栈":
                    houseIcon.setImageResource(R.drawable.icon_inn);
                    break;
                default:
                    // Clears the icon for unknown types, so a recycled row does not keep an icon
                    // from an earlier order.
                    houseIcon.setImageDrawable(null);
                    break;
            }
            houseType.setText(order.getHouse_type());
            orderStatus.setText(order.getOrder_status());

            Utils.loadUrl(order.getHouse_image(), housePicture);
            houseName.setText(order.getHouse_name());
            // Renders "<check-in>至<check-out>  共<n>晚". Both dates are converted by
            // Utils.formatDate3ToFormatDate4, and n is the order's day count.
            orderDate.setText(Utils.formatDate3ToFormatDate4(order.getCheckin_date()) + "至" + Utils.formatDate3ToFormatDate4(order.getCheckout_date()) + "  共" + order.getDay_count() + "晚");
            orderAmount.setText("订单总额：¥" + order.getOrder_amount());
            // The action view builds its entries from the order's action list on every bind.
            actionView.initView(order.getAction_list());

            // The listener is replaced on each bind. It captures the index computed for this bind,
            // so a recycled view reports the order it currently shows.
            orderDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });

            // Translates the action view's per-entry callback into an order-level callback that
            // carries both the action type and the row's data index.
            actionView.setOnItemClickListener(new LandlordOrderListActionView.OnItemClickListener() {
                @Override
                public void onItemClick(OrderUtils.LandlordOrderType orderType) {
                    if (actionListener != null)
                        actionListener.onActionClick(orderType, index);
                }
            });

        }
    }

    /**
     * Receives the tapped action and the data index of its order.
     */
    public interface OnActionClickListener {
        void onActionClick(OrderUtils.LandlordOrderType orderType, int index);
    }

    /**
     * Optional. While no listener is set, action taps are ignored.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }
}
