/*
 * Shows a bottom-anchored payment sheet with three payment methods under a single-choice
 * checkmark, a price label and a pay button. onCreate builds the rows through initPayData, gives
 * the shared data list to PayAdapter and sizes the list to fit every row. A row tap goes from
 * PayAdapter's click handler to the dialog's item listener, which updates the selected flags,
 * stores that row's type code in payType and redraws the list. Pressing pay passes the current
 * payType to the caller's OnConfirmListener.
 */
package com.ralrobex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {

    private TextView payAmount;
    private Button pay;
    private RecyclerView recyclerView;
    /**
     * Shared by the dialog and PayAdapter; the item listener changes the selected flags on these
     * same objects, and the adapter reads them when it binds.
     */
    private List<PayItem> data = new ArrayList<PayItem>();
    private PayAdapter payAdapter;

    /**
     * Starts equal to the code of the first row, which initPayData creates already selected, so
     * confirming without tapping reports that row.
     */
    private String payType = "alipay";
    private Context context;

    public PayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        // Together with the bottom gravity below, this gives a full-width sheet at the bottom of
        // the screen that is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        payAmount = (TextView) findViewById(R.id.pay_amount);
        pay = (Button) findViewById(R.id.pay);

        // Must run before the adapter is built and before the height is computed from data.size();
        // with an empty list the list height would be zero.
        initPayData();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        payAdapter = new PayAdapter(context, data, R.layout.item_pay, 0);
        recyclerView.setAdapter(payAdapter);
        // Fixes the list height instead of letting it measure itself: three rows give 3 ×
        // Utils.dp2px(60) pixels.
        recyclerView.getLayoutParams().height = data.size() * Utils.dp2px(60);

        payAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // Visits every row so exactly one stays selected; tapping the row that is already
                // selected just sets it again.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).setSelected(true);
                        payType = data.get(i).getPay_type();
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                // A full refresh is needed because both the old and the new row change their
                // checkbox image.
                payAdapter.notifyDataSetChanged();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog neither checks payType nor dismisses itself, and with no listener set
                // the button does nothing.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(payType);
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so each call adds three more rows, and onCreate calls it once.
     * Each row holds its initial selected flag, icon, label and the code reported on confirm:
     * "alipay", "wx" or "upacp".
     */
    public void initPayData() {
        PayItem ailpay = new PayItem(true, R.drawable.icon_pay_alipay, "支付宝支付", "alipay");
        PayItem wechat = new PayItem(false, R.drawable.icon_pay_wechat, "微信支付", "wx");
        PayItem unionpay = new PayItem(false, R.drawable.icon_pay_union, "银联支付", "upacp");
        data.add(ailpay);
        data.add(wechat);
        data.add(unionpay);
    }

    /**
     * Binds each PayItem into an item_pay row and forwards row clicks to the item listener held by
     * the base adapter.
     */
    class PayAdapter extends BaseAdapter<PayItem> {

        public PayAdapter(Context context, List<PayItem> data, @LayoutRes int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PayItem item = data.get(position);
            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            ImageView icon = (ImageView) holder.getViewById(R.id.icon);
            TextView text = (TextView) holder.getViewById(R.id.text);
            ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
            icon.setImageResource(item.getPay_icon_res());
            text.setText(item.getPay_text());
            if (item.isSelected()) {
                checkbox.setImageResource(R.drawable.icon_selected_primary);
            } else {
                checkbox.setImageResource(R.drawable.icon_selected_gray);
            }
            // A new listener is set on every bind, so a recycled row reports the position it was
            // last bound to.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * One payment choice; after creation only its selected flag changes, through the item click
     * handling.
     */
    class PayItem {
        private boolean isSelected;
        private int pay_icon_res;
        private String pay_text;
        private String pay_type;

        public PayItem(boolean isSelected, int pay_icon_res, String pay_text, String pay_type) {
            this.isSelected = isSelected;
            this.pay_icon_res = pay_icon_res;
            this.pay_text = pay_text;
            this.pay_type = pay_type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getPay_icon_res() {
            return pay_icon_res;
        }

        public void setPay_icon_res(int pay_icon_res) {
            this.pay_icon_res = pay_icon_res;
        }

        public String getPay_text() {
            return pay_text;
        }

        public void setPay_text(String pay_text) {
            this.pay_text = pay_text;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String payType);
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Puts ¥ in front of the text exactly as passed, with no formatting; payAmount is assigned
     * only in onCreate, so call this after the dialog has been created.
     */
    public void setPayAmount(String price){
        payAmount.setText("¥"+price);
    }

}
