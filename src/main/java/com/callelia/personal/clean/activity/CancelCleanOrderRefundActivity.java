/*
 * Cancels a paid cleaning-service order. On creation it reads the order and reason from the intent
 * extras and asynchronously requests the cancellation fee breakdown; the callback stores the
 * returned map and fills three amount views from it. The cancel button opens a confirmation
 * dialog. Confirming sends the cancel request with order id, reason and row version. On return
 * code "0000" it opens the order detail screen for that order number and closes this one; any
 * other code shows the server message as a toast.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CancelCleanSeviceOrderAfterPayRequest;
import com.talnefen.http.request.GetCancelCleanSeviceOrderFeeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.view.dialog.PromptDialog;
import com.githang.statusbar.StatusBarCompat;

import java.util.Map;

public class CancelCleanOrderRefundActivity extends BaseActivity {
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.cancel_amount)
    TextView cancelAmount;
    @BindView(R.id.refund_amount)
    TextView refundAmount;
    private CleaningServiceOrder order;
    private String reason;

    /**
     * Null until the fee request succeeds; updateView expects the keys order_amount, cancel_amount
     * and refund_amount.
     */
    private Map<String, String> amountMapping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_clean_order_refund);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        ActivityManager.addActivity((CancelCleanOrderRefundActivity) context);
        initTitleBar();
        setTitle("取消订单");

        // The intent must carry a Serializable order under "order"; reason falls back to an empty
        // string when absent.
        order = (CleaningServiceOrder) getIntent().getExtras().getSerializable("order");
        reason = getIntent().getExtras().getString("reason", "");

        // Returns before the fee arrives, so the amount views are only filled later from the
        // network callback.
        getCancelCleanSeviceOrderFee(order.getOrder_id());
    }


    /**
     * Prefixes each server-formatted amount string with the currency sign; the cancellation fee is
     * shown with a leading minus because it is deducted from the refund.
     */
    public void updateView() {
        orderAmount.setText("¥" + amountMapping.get("order_amount"));
        cancelAmount.setText("-¥" + amountMapping.get("cancel_amount"));
        refundAmount.setText("¥" + amountMapping.get("refund_amount"));
    }

    @OnClick({R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The dialog is shown before its title and content are set.
                PromptDialog promptDialog = new PromptDialog(this, R.style.Customdialog);
                promptDialog.show();
                promptDialog.setTitle("温馨提示");
                promptDialog.setContent("取消订单可能出现退订费用,您确定要取消吗？");
                promptDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sends the row version read from the extras together with the order id
                        // and the reason.
                        cancelCleanSeviceOrderAfterPay(order.getOrder_id(), reason, order.getRow_version());
                    }
                });
                break;
        }
    }

    public void cancelCleanSeviceOrderAfterPay(String order_id, String cancel_reason, String row_version) {
        showLoadingDialog("取消中...");

        // The encrypted request is wrapped in a BaseRequest here, while the fee call below passes
        // the encrypted object directly.
        API.cancelCleanSeviceOrderAfterPay(new BaseRequest(encryptObject(new CancelCleanSeviceOrderAfterPayRequest(order_id, cancel_reason, row_version))),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        hideLoadingDialog();
                        // "0000" is the only return code treated as success; everything else
                        // surfaces the server's message.
                        if ("0000".equals(response.getReturn_code())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_no", order.getOrder_no());
                            // The detail screen gets only the order number, not the order object.
                            CancelCleanOrderRefundActivity.this.startActivity(bundle, CleanOrderDetailActivity.class);
                            finish(0);
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Network failure only hides the loading dialog; no message is shown and
                        // the screen stays open.
                        hideLoadingDialog();
                    }
                });
    }

    public void getCancelCleanSeviceOrderFee(String order_id) {
        API.getCancelCleanSeviceOrderFee(encryptObject(new GetCancelCleanSeviceOrderFeeRequest(order_id)),
                new HttpSubscriber<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccessed(BaseResponse<Map<String, String>> response) {
                        if ("0000".equals(response.getReturn_code())) {
                            amountMapping = response.getData();
                            updateView();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

}
