/*
 * Shows a guest's order list. Each order gets an icon picked by its house type, the type text, its
 * status, a picture, its name, the stay dates with night count, its total and a row of action
 * buttons built from its action list. Clicks take two paths. A tap on the order detail area goes
 * to the base item click listener with the data index. A tap on an action goes to
 * OnActionClickListener with whether the order is a B&B, the chosen action type and the same
 * index.
 */
package com.obnevel.order.adapter;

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
import com.obnevel.order.view.GuestOrderDetailActionView;
import com.obnevel.order.view.GuestOrderListActionView;

import java.util.List;

public class GuestOrderListAdapter extends BaseRecyclerViewAdapter<BaseOrder> {
    /**
     * Optional receiver for action-button taps, set with setOnActionClickListener. While it is
     * null, action taps are ignored.
     */
    private OnActionClickListener actionListener;

    public GuestOrderListAdapter(Context context, List data, int item_layout_id, int column) {
        super(context, data, item_layout_id, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // With a header, adapter position 1 maps to data index 0. Without one, position and index
        // are the same.
        final int index = haveHeaderView() ? position - 1 : position;
        final BaseOrder order = data.get(index);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        // The row is forced to the full screen width. The height stays as the layout gives it.
        itemLayout.getLayoutParams().width = Utils.screenWidth();
        ImageView houseIcon = (ImageView) holder.getViewById(R.id.house_icon);
        TextView houseType = (TextView) holder.getViewById(R.id.house_type);
        TextView orderStatus = (TextView) holder.getViewById(R.id.order_status);
        LinearLayout orderDetailLayout = (LinearLayout) holder.getViewById(R.id.order_detail_layout);
        ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
        TextView houseName = (TextView) holder.getViewById(R.id.house_name);
        TextView orderDate = (TextView) holder.getViewById(R.id.order_date);
        TextView orderAmount = (TextView) holder.getViewById(R.id.order_amount);
        GuestOrderListActionView actionView = (GuestOrderListActionView) holder.getViewById(R.id.action_view);
        // The house type text chooses one of four icons: B&B, hotel, apartment or inn. Any other
        // text clears the icon so that a recycled row does not keep the previous order's icon.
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
                houseIcon.setImageDrawable(null);
                break;
        }
        // The raw type text is shown even when it matched no icon.
        houseType.setText(order.getHouse_type());
        orderStatus.setText(order.getOrder_status());
        Utils.loadUrl(order.getHouse_image(), housePicture);
        houseName.setText(order.getHouse_name());
        // Builds "checkin至checkout  共N晚" from the two reformatted dates and the night count. For
        // example, a day count of 3 ends the line with "共3晚".
        orderDate.setText(Utils.formatDate3ToFormatDate4(order.getCheckin_date()) + "至" + Utils.formatDate3ToFormatDate4(order.getCheckout_date()) + "  共" + order.getDay_count() + "晚");
        // The total is shown with a fixed "order total" label and a yuan sign before the amount.
        orderAmount.setText("订单总额：¥" + order.getOrder_amount());
        // The action buttons are rebuilt from this order's action list on every bind, so a
        // recycled row shows only the current order's actions.
        actionView.initView(order.getAction_list());
        orderDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, index);
                }
            }
        });
        // The action row uses the listener interface declared on GuestOrderDetailActionView, so
        // the list view and the detail view share one callback type.
        actionView.setOnItemClickListener(new GuestOrderDetailActionView.OnItemClickListener() {
            @Override
            public void onItemClick(OrderUtils.GuestOrderType orderType) {
                if (actionListener != null) {
                    // Only the exact B&B type text sends true. Hotel, apartment, inn and unknown
                    // types all send false.
                    if ("民宿".equals(order.getHouse_type())) {
                        actionListener.onActionClick(true, orderType, index);
                    } else {
                        actionListener.onActionClick(false, orderType, index);
                    }
                }
            }
        });
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    /**
     * Receives action taps. position is the data index, not the adapter position, so it can index
     * the list directly.
     */
    public interface OnActionClickListener {
        public void onActionClick(boolean isBnbOrder, OrderUtils.GuestOrderType type, int position);
    }
}
