/*
 * Binds cleaning service orders into a RecyclerView adapter that may have a header and a footer.
 * For each data row it shows server, status, address, appointed time and total amount, colors the
 * status through the order utility, and offers at most one action button. Row taps and action taps
 * report the data index, not the adapter position. Action taps go to a separate listener set
 * through setOnActionClickListener.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.CleanServiceOrderUtils;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.Utils;

import java.util.List;

public class CleaningServiceOrderListAdapter extends BaseRecyclerViewAdapter<CleaningServiceOrder> {

    /**
     * This field is null until setOnActionClickListener is called; action taps are ignored until
     * then.
     */
    private OnActionClickListenter onActionClickListener;

    public CleaningServiceOrderListAdapter(Context context, List<CleaningServiceOrder> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Header and footer positions have no order behind them, so this method binds nothing for
        // them.
        if (!isHeaderView(position)  && !isFooterView(position)) {

            final int index;

            // A header takes adapter position 0, so every data row moves down by one. For example,
            // adapter position 3 reads data index 2.
            if (haveHeaderView()) {
                index = position - 1;
            } else {
                index = position;
            }

            final CleaningServiceOrder cleaningServiceItem = data.get(index);

            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();

            // The row is forced to the full screen width, whatever the layout file sets.
            itemLayoutParams.width = Utils.screenWidth();

            TextView serverNameTextView = (TextView) holder.getViewById(R.id.server_name);
            TextView statusTextView = (TextView) holder.getViewById(R.id.status);
            TextView addressTextView = (TextView) holder.getViewById(R.id.address);
            TextView dateTextView = (TextView) holder.getViewById(R.id.date);
            TextView orderAmountTextView = (TextView) holder.getViewById(R.id.order_amount);
            Button actionButton = (Button) holder.getViewById(R.id.action);

            // Only the first action the utility returns is used. When it returns none, the button
            // is hidden, so a recycled row cannot show another order's action.
            final CleanServiceOrderUtils.CleanOrderAction[] actions = CleanServiceOrderUtils.getCleanServiceOrderListAction(cleaningServiceItem);

            if (actions.length > 0) {
                actionButton.setText(actions[0].toString());
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionClickListener != null) {
                            // The listener gets the data index and the action object itself, so
                            // the callback does not need to look either up again.
                            onActionClickListener.OnActionClick(v, index, actions[0]);
                        }
                    }
                });
            } else {
                actionButton.setVisibility(View.GONE);
            }

            serverNameTextView.setText(cleaningServiceItem.getServer_name());
            statusTextView.setText(cleaningServiceItem.getStatus());
            // The status string chooses a color resource through the utility, and ContextCompat
            // resolves that resource against the current theme.
            statusTextView.setTextColor(ContextCompat.getColor(context, CleanServiceOrderUtils.getCleanServiceStatusColor(cleaningServiceItem.getStatus())));
            addressTextView.setText(cleaningServiceItem.getAddress());
            // The appointed time is formatted as month, day, hours and minutes, after a fixed
            // label.
            dateTextView.setText("上门时间：" + DateUtils.formatDateToMDHHMM(cleaningServiceItem.getAppointed_time()));
            // The amount is shown as given, after a label and the ¥ sign, with no number
            // formatting.
            orderAmountTextView.setText("订单总价：¥" + cleaningServiceItem.getOrder_amount());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        // This reports the data index, matching the action callback, so the caller
                        // indexes its own list directly.
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
        }
    }

    public void setOnActionClickListener(OnActionClickListenter onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * A separate callback type lets a caller tell an action tap from a tap on the row.
     */
    public interface OnActionClickListenter {
        void OnActionClick(View view, int position, CleanServiceOrderUtils.CleanOrderAction action);
    }

}
