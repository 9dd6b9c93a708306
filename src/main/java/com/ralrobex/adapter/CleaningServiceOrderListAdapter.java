/*
 * Binds cleaning-service order rows in a list that may have header and footer rows. Each row shows
 * the server name, a colored status, the address, a formatted visit time, the total amount and at
 * most one action button. Positions are shifted past the header, so data access, the row click
 * listener and the action listener all use the data index. Actions come from
 * CleanServiceOrderUtils.getCleanServiceOrderListAction, and only the first is shown; tapping it
 * calls OnActionClickListenter with that action.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.model.CleaningServiceOrder;
import com.ralrobex.utils.CleanServiceOrderUtils;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.List;

public class CleaningServiceOrderListAdapter extends BaseRecyclerViewAdapter<CleaningServiceOrder> {
    
    public CleaningServiceOrderListAdapter(Context context, List<CleaningServiceOrder> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer positions carry no order data and are left unbound here.
        if (!isHeaderView(position) && !isFooterView(position)) {
            // With a header, adapter position 1 maps to data index 0; without one, positions and
            // indices match.
            final int index = haveHeaderView() ? position - 1 : position;
            final CleaningServiceOrder cleaningServiceOrder = data.get(index);
            LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            // Forces each row to the full screen width, whatever width the layout declares.
            params.width = Utils.screenWidth();
    
            TextView serverName = holder.getViewById(R.id.server_name);
            TextView status = holder.getViewById(R.id.status);
            TextView address = holder.getViewById(R.id.address);
            TextView date = holder.getViewById(R.id.date);
            TextView orderAmount = holder.getViewById(R.id.order_amount);
            Button action = holder.getViewById(R.id.action);
    
    
            // Only the first action is used, even when several are returned.
            final CleanServiceOrderUtils.CleanOrderAction[] actions = CleanServiceOrderUtils.getCleanServiceOrderListAction(cleaningServiceOrder);
    
            // An empty action array hides the button, which also clears a recycled row that
            // earlier showed an action.
            if (actions.length > 0){
                action.setText(actions[0].toString());
                action.setVisibility(View.VISIBLE);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null){
                            // Passes the data index and the action captured at bind time, not the
                            // adapter position.
                            onActionClickListener.OnActionClick(v, index, actions[0]);
                        }
                    }
                });
            }else{
                action.setVisibility(View.GONE);
            }
    
            serverName.setText(cleaningServiceOrder.getServer_name());
            status.setText(cleaningServiceOrder.getStatus());
            // The status string sets both the text and, through getCleanServiceStatusColor, a
            // color resource that ContextCompat resolves against the inherited context.
            status.setTextColor(ContextCompat.getColor(context, CleanServiceOrderUtils.getCleanServiceStatusColor(cleaningServiceOrder.getStatus())));
            address.setText(cleaningServiceOrder.getAddress());
            // The visit time goes through Utils.formatDateToMDHHMM before its label is added; the
            // amount is appended after the yuan sign just as the order returns it.
            date.setText("上门时间：" + Utils.formatDateToMDHHMM(cleaningServiceOrder.getAppointed_time()));
            orderAmount.setText("订单总价：¥" + cleaningServiceOrder.getOrder_amount());
            
            itemLayout.setOnClickListener(new View.OnClickListener() {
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
     * Optional; when it is unset, taps on the action button do nothing.
     */
    private OnActionClickListenter onActionClickListener;
    
    public void setOnActionClickListener(OnActionClickListenter onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }
    
    /**
     * Callback for the action button; it receives the clicked view, the data index and the chosen
     * action.
     */
    public interface OnActionClickListenter {
        void OnActionClick(View view, int position, CleanServiceOrderUtils.CleanOrderAction cleanOrderAction);
    }
}
