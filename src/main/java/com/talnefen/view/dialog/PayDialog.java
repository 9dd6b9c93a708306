/*
 * Full-width dialog anchored to the bottom of the screen that lets the user pick one of three
 * payment methods and reports the chosen method's type code to a registered listener when the pay
 * button is tapped. onCreate builds the items, binds them into the RecyclerView through PayAdapter
 * and sizes the list by row count. A row tap reaches the adapter's item-click listener, which
 * marks only that item selected, copies its type into payType and redraws the list. payAmount and
 * pay are looked up in onCreate, so setPayAmount only works once the dialog has been created.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class PayDialog extends Dialog {

    private Context context;
    private TextView payAmount;
    private Button pay;
    private RecyclerView recyclerView;
    private List<PayItem> data = new ArrayList<>();
    private PayAdapter payAdapter;
    /**
     * Starts as "alipay" to match the first item, which initPayData creates already selected; the
     * row-click listener replaces it with the tapped item's type.
     */
    private String payType = "alipay";//支付类型
    private OnConfirmListener onConfirmListener;

    public PayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        payAmount = (TextView) findViewById(R.id.pay_amount);
        pay = (Button) findViewById(R.id.pay);

        // Must run before the adapter is built and before the height line below, since both read
        // data.
        initPayData();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        payAdapter = new PayAdapter(context, data, R.layout.item_pay, 0);
        recyclerView.setAdapter(payAdapter);

        // Fixes the list height at 60dp per item, converted to pixels by Utils.dp2px; with the
        // three items from initPayData the list is 180dp tall.
        recyclerView.getLayoutParams().height = data.size() * Utils.dp2px(60);

        payAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // Every item is visited so the tapped one is set and all others are cleared,
                // keeping exactly one selected; tapping position 2 sets payType to "upacp".
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).setSelected(true);
                        payType = data.get(i).getPay_type();
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                // Rebinds every row so each checkbox icon matches the new flags, since more than
                // one row changed.
                payAdapter.notifyDataSetChanged();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing, and this dialog never dismisses
                // itself; closing it is left to the listener.
                if(onConfirmListener != null){
                    onConfirmListener.onConfirm(payType);
                }
            }
        });

    }

    /**
     * Each call appends three items without clearing the list; the first is created selected.
     */
    public void initPayData() {
        data.add(new PayItem(true, R.drawable.icon_pay_alipay, "支付宝支付", "alipay"));
        data.add(new PayItem(false, R.drawable.icon_pay_wechat, "微信支付", "wx"));
        data.add(new PayItem(false, R.drawable.icon_pay_union, "银联支付", "upacp"));
    }

    /**
     * One row of the list: a selection flag, an icon resource, the label shown and the type code
     * that onConfirm receives.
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

    /**
     * Binds PayItem rows into the item_pay layout and turns row taps into calls on the item-click
     * listener that BaseAdapter holds.
     */
    class PayAdapter extends BaseAdapter<PayDialog.PayItem> {
        public PayAdapter(Context context, List<PayItem> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            PayItem item = data.get(position);
            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            ImageView icon = (ImageView) holder.getViewById(R.id.icon);
            TextView text = (TextView) holder.getViewById(R.id.text);
            ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);

            icon.setImageResource(item.getPay_icon_res());
            text.setText(item.getPay_text());
            // The checkbox icon alone shows the selection; the primary icon marks the selected row
            // and the gray icon marks the rest.
            if (item.isSelected()) {
                checkbox.setImageResource(R.drawable.icon_selected_primary);
            } else {
                checkbox.setImageResource(R.drawable.icon_selected_gray);
            }

            // The listener covers the whole row and forwards the position captured at bind time,
            // so a tap on the icon or text also selects that row.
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
     * Receives the selected item's type code: "alipay", "wx" or "upacp".
     */
    public interface OnConfirmListener{
        void onConfirm(String payType);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

    public void setPayAmount(String amount){
        // Prefixes the yuan sign, so "99.00" shows as "¥99.00"; payAmount is set in onCreate, so
        // calling this earlier throws NullPointerException.
        payAmount.setText("¥" + amount);
    }
}
