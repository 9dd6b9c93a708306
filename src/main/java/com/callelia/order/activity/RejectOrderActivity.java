/*
 * Lets a landlord pick one reason from a fixed list and submit it to reject an order. The order id
 * and row version come from the launching intent. The reasons are wrapped in RejectReasonItem
 * objects and shown through RejectReasonAdapter. A tap on an item marks it as the only selected
 * one and refreshes both the summary text and the list. On submit, the selected reason is sent in
 * an encrypted LandlordRejectOrderRequest, and the activity closes only when the server returns
 * code "0000".
 */
package com.callelia.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.LandlordRejectOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.order.adapter.RejectReasonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝原因页
 */

public class RejectOrderActivity extends BaseActivity {
    @BindView(R.id.select_reject_reason)
    TextView selectRejectReason;

    @BindView(R.id.submit)
    Button submit;

    /**
     * The displayed reasons, in list order. Each one is wrapped in a RejectReasonItem that starts
     * unselected.
     */
    private String[] rejectReasons = new String[]{"很抱歉，当日房间已被预订！", "不符合入住要求", "房间需要自用", "其他"};

    @BindView(R.id.reject_reason_recyclerview)
    RecyclerView rejectReasonRecyclerView;

    private RejectReasonAdapter rejectReasonAdapter;
    private List<RejectReasonAdapter.RejectReasonItem> rejectReasonItems = new ArrayList<>();
    /**
     * Both values come from intent extras. They are sent back unchanged with the reject request.
     */
    private String order_id, row_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((RejectOrderActivity) context);
        initTitle();
        // The launching intent must carry extras with "order_id" and "row_version". If it has no
        // extras at all, getExtras returns null and this line throws.
        order_id = getIntent().getExtras().getString("order_id");
        row_version = getIntent().getExtras().getString("row_version");
        for (String reason : rejectReasons)
            rejectReasonItems.add(new RejectReasonAdapter.RejectReasonItem(false, reason));

        rejectReasonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The last argument is the column count passed to the base adapter.
        rejectReasonAdapter = new RejectReasonAdapter(context, rejectReasonItems, R.layout.item_select_reject_reason, 0);
        rejectReasonRecyclerView.setAdapter(rejectReasonAdapter);
        rejectReasonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selecting one item clears all the others, so at most one reason is ever
                // selected.
                for (int i = 0; i < rejectReasonItems.size(); i++) {
                    if (i == position)
                        rejectReasonItems.get(i).setSelected(true);
                    else
                        rejectReasonItems.get(i).setSelected(false);
                }
                updateView();
            }
        });

    }

    public void updateView() {
        // The summary text is this prefix plus the selected reason's text. For example, tapping
        // "房间需要自用" shows "您已选择：房间需要自用".
        String reasonStr = "您已选择：";

        for (RejectReasonAdapter.RejectReasonItem item : rejectReasonItems) {
            if (item.isSelected())
                reasonStr += item.getReason();
        }
        selectRejectReason.setText(reasonStr);
        // notifyDataSetChanged makes the adapter rebind every row, so each check mark follows the
        // new isSelected flags.
        rejectReasonAdapter.notifyDataSetChanged();
    }

    public void initTitle() {
        initTitleBar();
        setTitle("拒绝订单");
        setBarBackground(R.color.colorWhite);
    }


    /**
     * Returns the selected items in list order. The result is empty until the user taps a reason.
     */
    public List<RejectReasonAdapter.RejectReasonItem> getRejectReasons() {
        List<RejectReasonAdapter.RejectReasonItem> selectRejectReasons = new ArrayList<>();
        for (RejectReasonAdapter.RejectReasonItem item : rejectReasonItems) {
            if (item.isSelected())
                selectRejectReasons.add(item);
        }
        return selectRejectReasons;
    }

    @OnClick(R.id.submit)
    public void onClick(View v) {
        // Until a reason has been tapped, submit only shows a toast and sends nothing.
        if (getRejectReasons().size() == 0) {
            showToast("请选择拒绝原因");
        } else {
            String reasonStr = "";
            for (RejectReasonAdapter.RejectReasonItem item : rejectReasonItems) {
                if (item.isSelected())
                    reasonStr += item.getReason() + "；";
            }
            landlordRejectOrder(order_id, reasonStr, row_version); //拒绝订单
        }
    }

    public void landlordRejectOrder(String order_id, String reason, String row_version) {
        sendMessage(1101, "提交中...");
        // The request object is encrypted into a string and wrapped in a BaseRequest before it is
        // sent.
        String enRequest = encryptObject(new LandlordRejectOrderRequest(order_id, reason, row_version));
        ((BaseActivity) context).addSubscription(API.landlordRejectOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Message 1002 is sent first on both the success and failure paths, before any
                // result handling.
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success. Any other code shows the failure text
                // and keeps the page open so the user can retry.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "已拒绝");
                    finish(1000);
                } else
                    sendMessage(3101, "拒绝失败");
            }

            @Override
            public void onFailed(Throwable e) {
                // A network or transport failure sends only message 1002. No failure text is shown
                // and the page stays open.
                sendEmptyMessage(1002);
            }
        }));
    }
}
