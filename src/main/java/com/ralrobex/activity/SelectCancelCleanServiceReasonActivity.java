/*
 * Lets the user pick one reason for cancelling a cleaning order from a fixed list, then passes the
 * order and the chosen text on to the refund screen. onCreate reads the order, fills the shared
 * data list from reasons with the first entry preselected, and attaches the adapter and a
 * single-choice click handler. getReason reads whichever item is selected when next is pressed.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.CancelCleanServiceOrderAdapter;
import com.ralrobex.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class SelectCancelCleanServiceReasonActivity extends BaseRXAndroidActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * The adapter shares this list, so selection changes made here show up after
     * notifyDataSetChanged.
     */
    private List<CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem> data = new ArrayList<>();
    private CancelCleanServiceOrderAdapter cancelCleanServiceOrderAdapter;

    /**
     * Each string becomes one list item, and its text is what is sent as the reason.
     */
    private String[] reasons = {"房客续租，暂不需要保洁", "服务费价格太高", "订单信息错误", "其他原因"};

    private CleaningServiceOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_clean_service_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        // The caller has to pass the order as the "order" extra; it is only forwarded.
        order  = (CleaningServiceOrder) getIntent().getExtras().getSerializable("order");

        initTitle();
        // The data is filled before the adapter is created, so the first layout already shows all
        // the reasons.
        initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cancelCleanServiceOrderAdapter = new CancelCleanServiceOrderAdapter(this, data, R.layout.item_cancel_clean_service_order, 0);
        recyclerView.setAdapter(cancelCleanServiceOrderAdapter);
        cancelCleanServiceOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selects only the tapped row and clears all the others.
                for (int i=0; i<data.size(); i++) {
                    if (i==position) {
                        data.get(i).setSelected(true);
                    }
                    else {
                        data.get(i).setSelected(false);
                    }
                }
                cancelCleanServiceOrderAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        setTitle("取消订单");
        initBack();
    }

    public void initData() {
        for (String reason:reasons) {
            data.add(new CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem(false, reason));
        }
        // Preselecting the first reason means getReason has a choice even if the user taps
        // nothing.
        data.get(0).setSelected(true);
    }

    public String getReason() {
        for (CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem item : data) {
            if (item.isSelected()) {
                return item.getText();
            }
        }
        // An empty string is returned only when no item is selected.
        return "";
    }

    @OnClick({R.id.next})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.next:
                // Opens the refund screen with the order and the reason; this screen stays open
                // underneath.
                Intent intent = new Intent(this, CancelCleanOrderRefundActivity.class);
                bundle.putSerializable("order", order);
                bundle.putString("reason", getReason());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
