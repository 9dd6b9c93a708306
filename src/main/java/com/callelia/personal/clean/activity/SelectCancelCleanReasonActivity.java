/*
 * Lets the user choose one of four fixed reasons for cancelling a cleaning order, then passes the
 * order and the reason to CancelCleanOrderRefundActivity. onCreate reads the order from the
 * "order" extra and fills the shared data list from reasons, with the first reason preselected. It
 * then attaches that list to the adapter, and taps move the single selection. The next button
 * reads the choice through getReason.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.personal.clean.adapter.CancelCleanServiceOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCancelCleanReasonActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private CancelCleanServiceOrderAdapter cancelCleanServiceOrderAdapter;
    /**
     * Backing list shared with the adapter; one item per reason, in array order.
     */
    private List<CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem> data = new ArrayList<>();
    private String[] reasons = new String[]{"房客续租，暂不需要保洁", "服务费价格太高", "订单信息错误", "其他原因"};

    /**
     * Not read here; it is only forwarded unchanged to the refund screen.
     */
    private CleaningServiceOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cancel_clean_service_reason);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        ActivityManager.addActivity((SelectCancelCleanReasonActivity) context);
        initTitleBar();
        setTitle("取消订单");
        order = (CleaningServiceOrder) getIntent().getExtras().getSerializable("order");

        // Data is filled before the adapter is created, so the list shows all four reasons on
        // first draw.
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cancelCleanServiceOrderAdapter = new CancelCleanServiceOrderAdapter(this, data, R.layout.item_cancel_clean_service_order, 0);
        recyclerView.setAdapter(cancelCleanServiceOrderAdapter);
        cancelCleanServiceOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selects the tapped reason and clears the rest, so exactly one stays selected.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                cancelCleanServiceOrderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds every reason unselected, then selects the first; reasons has four entries, so get(0)
     * exists.
     */
    public void initData() {
        for (String reason : reasons) {
            data.add(new CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem(false, reason));
        }
        data.get(0).setSelected(true);
    }

    /**
     * Returns the text of the first selected item, or an empty string when none is selected;
     * initData and the click handler each leave one selected.
     */
    public String getReason() {
        for (CancelCleanServiceOrderAdapter.CancelCleanServiceOrderItem item : data) {
            if (item.isSelected()) {
                return item.getText();
            }
        }
        return "";
    }

    /**
     * 下一步
     */
    @OnClick(R.id.next)
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.next:
                bundle.putSerializable("order", order);
                bundle.putString("reason", getReason());
                // This screen stays open after starting the refund screen.
                startActivity(bundle, CancelCleanOrderRefundActivity.class);
                break;
        }
    }
}
