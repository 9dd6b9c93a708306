/*
 * Lets a guest cancel an order that has already been paid. On creation the screen reads order_id
 * and row_version from the intent extras, loads the cancellation fee breakdown into the price
 * views, and shows a fixed, single-choice list of reasons. The selection state lives on the
 * CancelReasonItem objects, which the adapter and the activity share. Submit requires a selected
 * reason, sends it with row_version, and on success returns result 2000 to the caller and
 * finishes. The toolbar's right text dials customer service.
 */
package com.obnevel.order.activity;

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
import com.talnefen.http.request.GetCancelFeeByGuestRequest;
import com.talnefen.http.request.GuestCancelOrderAfterPayRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.CancelReasonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelOrderAfterPayActivity extends BaseActivity {
    @BindView(R.id.select_cancel_reason)
    TextView selectCancelReason;
    @BindView(R.id.cancel_reason_recyclerview)
    RecyclerView cancelReasonRecyclerView;
    /**
     * Three fixed reasons, and this array order is the order of the list on screen.
     */
    private String[] cancelReasons = {"行程有变", "找到了更好的房子", "其他"};
    private List<CancelReasonAdapter.CancelReasonItem> cancelReasonItems = new ArrayList<CancelReasonAdapter.CancelReasonItem>();
    private CancelReasonAdapter cancelReasonAdapter;
    @BindView(R.id.submit)
    Button submit;
    private String order_id;
    /**
     * Passed unchanged from the intent to the cancel request.
     */
    private String row_version;
    @BindView(R.id.payment_amount)
    TextView paymentAmount;
    @BindView(R.id.cancel_amount)
    TextView cancelAmount;
    @BindView(R.id.refund_amount)
    TextView refundAmount;
    @BindView(R.id.cancel_amount_text)
    TextView cancelAmountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_after_pay);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((CancelOrderAfterPayActivity) context);
        initTitle();
        // getExtras() is dereferenced directly, so the launching intent must carry extras that
        // include order_id and row_version.
        order_id = getIntent().getExtras().getString("order_id");
        row_version = getIntent().getExtras().getString("row_version");
        for (String reason : cancelReasons) {
            cancelReasonItems.add(new CancelReasonAdapter.CancelReasonItem(false, reason));
        }
        cancelReasonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cancelReasonAdapter = new CancelReasonAdapter(context, cancelReasonItems, R.layout.item_select_cancel_reason, 0);
        cancelReasonRecyclerView.setAdapter(cancelReasonAdapter);
        cancelReasonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping selects only the tapped item and clears every other one, so at most one
                // reason is ever selected.
                for (int i = 0; i < cancelReasonItems.size(); i++) {
                    if (i == position) {
                        cancelReasonItems.get(i).setSelected(true);
                    } else {
                        cancelReasonItems.get(i).setSelected(false);
                    }
                }
                updateView();
            }
        });
        // The fee request starts as soon as the screen opens, independent of any reason selection.
        getCancelFeeByGuest(order_id);
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        initTitleBar();
        setTitle("取消原因");
        setRightText("联系客服");
    }

    /**
     * Appends every selected reason to the prefix, so with nothing selected only the prefix shows.
     * It then notifies the adapter so the rows redraw their selection.
     */
    public void updateView() {
        String reasonStr = "您已选择：";
        for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
            if (item.isSelected()) {
                reasonStr += item.getReason();
            }
        }
        selectCancelReason.setText(reasonStr);
        cancelReasonAdapter.notifyDataSetChanged();
    }

    public void updateCancelFeeView(Map<String, String> map) {
        // Values come from the map keys cancel_amount, order_payment_amount and refund_amount, and
        // a missing key prints as "null" through string concatenation.
        cancelAmountText.setText("根据退订政策，您需要支付退订费用¥" + map.get("cancel_amount") + "，退款将按照支付路径原路返回。");
        paymentAmount.setText("¥" + map.get("order_payment_amount"));
        cancelAmount.setText("-¥" + map.get("cancel_amount"));
        refundAmount.setText("¥" + map.get("refund_amount"));
    }

    /**
     * Builds a new list of the selected items; submit uses it only to check that something is
     * selected.
     */
    public List<CancelReasonAdapter.CancelReasonItem> getCancelReasons() {
        List<CancelReasonAdapter.CancelReasonItem> selectCancelReasons = new ArrayList<CancelReasonAdapter.CancelReasonItem>();
        for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
            if (item.isSelected()) {
                selectCancelReasons.add(item);
            }
        }
        return selectCancelReasons;
    }

    @OnClick({R.id.right_text, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                callTelephone("4000000000");
                break;
            case R.id.submit:
                // With no reason selected a toast is shown and no request is sent.
                if (getCancelReasons().size() == 0) {
                    showToast("请选择取消原因");
                } else {
                    String reasonStr = "";
                    for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
                        if (item.isSelected()) {
                            // Each selected reason is followed by a full-width semicolon, so
                            // choosing "其他" sends "其他；".
                            reasonStr += item.getReason() + "；";
                        }
                    }
                    guestCancelOrderAfterPay(order_id, reasonStr, row_version);
                }
                break;
        }
    }

    /**
     * 获取取消费用
     *
     * @param order_id
     */
    public void getCancelFeeByGuest(String order_id) {
        // Message 1101 is sent with progress text, and both callbacks below send 1002 whatever the
        // outcome.
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetCancelFeeByGuestRequest(order_id));
        ((BaseActivity) context).addSubscription(API.getCancelFeeByGuest(enRequest, new HttpSubscriber<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccessed(BaseResponse<Map<String, String>> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    // The fee views are filled only on a success code, and otherwise the server's
                    // message is shown.
                    updateCancelFeeView(response.getData());
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 租客取消已支付的订单
     *
     * @param order_id
     */
    public void guestCancelOrderAfterPay(String order_id, String reason, String row_version) {
        sendMessage(1101, "取消中...");
        String enRequest = encryptObject(new GuestCancelOrderAfterPayRequest(order_id, reason, row_version));
        ((BaseActivity) context).addSubscription(API.guestCancelOrderAfterPay(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "取消成功");
                    // The launching intent is handed back unchanged along with result code 2000.
                    setResult(2000, getIntent());
                    finish(1000);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure nothing is shown to the user and the screen stays open, so submit can
                // be pressed again.
                sendEmptyMessage(1002);
            }
        }));
    }
}
