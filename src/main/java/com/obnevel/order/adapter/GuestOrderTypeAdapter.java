/*
 * Lists the order-type filters as text labels and reports a tap on a label to the item click
 * listener with its position. The caller can then read the chosen OrderType from the same list.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.utils.OrderUtils;

import java.util.List;

public class GuestOrderTypeAdapter extends BaseAdapter<OrderUtils.OrderType> {

    public GuestOrderTypeAdapter(Context context, List data, int item_layout_id, int column) {
        super(context, data, item_layout_id, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This base adapter applies no header offset, so the position indexes the data list
        // directly.
        OrderUtils.OrderType orderType = data.get(position);
        TextView textView = (TextView) holder.getViewById(R.id.text);
        // Four named types get their own labels. Any other OrderType value, including any constant
        // not listed here, is shown with the serviced-apartment label.
        switch (orderType) {
            case ORDER_ALL:
                textView.setText("全部订单");
                break;
            case ORDER_BNB:
                textView.setText("民宿订单");
                break;
            case ORDER_HOTEL:
                textView.setText("酒店订单");
                break;
            case ORDER_INN:
                textView.setText("客栈订单");
                break;
            default:
                textView.setText("酒店式公寓订单");
                break;
        }
        // The listener sits on the text view, and the position it passes matches the index into
        // data.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, position);
                }
            }
        });
    }
}
