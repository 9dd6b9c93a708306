/*
 * Tops up the wallet balance. It offers fixed amounts fetched from the server in a three-column
 * grid, or a custom amount typed into an edit field. A slide-up panel lets the user pick WeChat
 * ("wx"), UnionPay ("upacp") or Alipay ("alipay"). Picking a channel posts an encrypted recharge
 * request, keeps the returned Charge and hands it to Ping++ for payment. Ping++ reports back
 * through onActivityResult. On "success" the charge's order number is checked with the server
 * before the activity finishes with result 1000.
 */
package com.obnevel.personal.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetRechargePaymentStatusRequest;
import com.talnefen.http.request.RechargeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Cash;
import com.talnefen.model.Charge;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.wallet.adapter.CashAdapter;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

public class CashActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.walletpay_layout)
    LinearLayout walletpayLayout;

    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    //现金列表
    @BindView(R.id.cash_recycler_view)
    RecyclerView cashRecyclerView;
    private CashAdapter cashAdapter;
    /**
     * List shared with cashAdapter. It starts empty and getRechargeInfo fills it. A grid tap
     * leaves exactly one item selected, and typing in the custom field leaves none.
     */
    private List<CashAdapter.CashItem> data = new ArrayList<>();
    //自定义充值金额
    @BindView(R.id.custom_recharge_amount)
    EditText customRechargeAmount;
    //充值渠道显示层
    @BindView(R.id.pay_channel_layout)
    LinearLayout payChannelLayout;
    @BindView(R.id.pay_channel)
    LinearLayout payChannel;
    @BindView(R.id.cover)
    View cover;
    //系统提供的充值类型
    @BindView(R.id.cash_system_layout)
    LinearLayout cashSystemLayout;
    //充值渠道是否显示
    private boolean isPayChannelShow = false;
    //    ping++充值实体类
    private Charge charge;
    //充值渠道
    private String paymentType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((CashActivity) context);
        initTitleBar();
        setTitle("现金");
        setRightText("明细");
        // The caller must supply a "wallet_balance" string extra. It is shown after a currency
        // sign.
        walletBalance.setText("\u00a5" + getIntent().getExtras().getString("wallet_balance"));
//        不显示微口袋
        walletpayLayout.setVisibility(View.GONE);
//        监听自定义编辑框
        customRechargeAmount.addTextChangedListener(this);
        cashRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        cashAdapter = new CashAdapter(context, data, R.layout.item_cash, 3);
        cashRecyclerView.setAdapter(cashAdapter);
        cashAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Selects only the tapped position and clears all others; for example, tapping
                // position 2 of 4 leaves 0, 1 and 3 unselected. The typed custom text is not
                // cleared, so the grid selection still wins in startRecharge.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                cashAdapter.notifyDataSetChanged();
            }
        });
        // The grid fills asynchronously. Until the response arrives, data is empty and
        // getSelectedCash returns null.
        getRechargeInfo();
    }

    //wechatpay_layout微信,unionpay_layout银联,alipay_layout支付宝
    @OnClick({R.id.right_text, R.id.wechatpay_layout,
            R.id.unionpay_layout, R.id.alipay_layout, R.id.cover, R.id.recharge_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                startActivity(WalletDetailsActivity.class);
                break;
            case R.id.recharge_button:
            case R.id.cover:
                // Receives the current state (true means showing, so it hides), then the flag
                // flips. The cover and the recharge button both toggle, so tapping the cover while
                // the panel is up hides it.
                displayPayChannelLayout(isPayChannelShow);
                isPayChannelShow = !isPayChannelShow;
                break;
            case R.id.wechatpay_layout:
                // A channel is used only when checkData passes. Otherwise the tap does nothing and
                // shows no message.
                if (checkData()) {
                    paymentType = "wx";
                    startRecharge(paymentType);
                }
                break;
            case R.id.unionpay_layout:
                if (checkData()) {
                    paymentType = "upacp";
                    startRecharge(paymentType);
                }
                break;
            case R.id.alipay_layout:
                if (checkData()) {
                    paymentType = "alipay";
                    startRecharge(paymentType);
                }
                break;
        }
    }

    //    开始充值提交给服务器
    public void startRecharge(String paymentType) {
        // Flips the panel with the same toggle as onClick, before the request, so the flag stays
        // in step with the panel.
        displayPayChannelLayout(isPayChannelShow);
        isPayChannelShow = !isPayChannelShow;
        // A selected grid amount sends type "system" with its id and amount "0". Otherwise the
        // typed text is sent as a "customization" amount with an empty product id.
        if (getSelectedCash() == null) {
            recharge("customization", "", customRechargeAmount.getText().toString(), KeysApplication.getUser_2().getId(), paymentType);
        } else {
            recharge("system", getSelectedCash().getId(), "0", KeysApplication.getUser_2().getId(), paymentType);
        }
    }

    /*获取系统选到的现金（充值）*/
    public Cash getSelectedCash() {
        // Returns the first selected item's Cash, or null when the list is empty or nothing is
        // selected.
        for (CashAdapter.CashItem cashItem : data) {
            if (cashItem.isSelected()) {
                return cashItem.getCash();
            }
        }
        return null;
    }

    //    充值数据校验
    public boolean checkData() {
        // Fails only when there is no grid selection and Utils.isNull reports the custom text
        // empty. Either source alone is enough to pass.
        if (getSelectedCash() == null && Utils.isNull(customRechargeAmount.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    //    显示渠道选择
    public void displayPayChannelLayout(boolean isShow) {
        TranslateAnimation translateAnimation;
        // When true, payChannel slides down by the screen height minus 50dp over 250 ms, and the
        // outer layout is hidden when the slide ends. When false, the layout is made visible first
        // and payChannel slides up from that offset to 0.
        if (isShow) {
            translateAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    payChannelLayout.setVisibility(View.GONE);
                }
            });
        } else {
            payChannelLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        // Keeps payChannel at the slide's end position instead of snapping back when the animation
        // finishes.
        translateAnimation.setFillAfter(true);
        payChannel.startAnimation(translateAnimation);
    }

    //    ping++充值回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result hides the loading dialog before the request code is checked.
        hideLoadingDialog();
        /**
         * 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Request codes other than Ping++'s, and results other than RESULT_OK, do nothing
            // beyond hiding the dialog.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                Log.e("errorMsg", errorMsg);
                switch (result) {
                    case "success":
                        // The SDK's success is not final. The server's status for the stored
                        // charge's order number decides whether the activity closes.
                        getRechargePaymentStatus(charge.getOrder_no());
                        break;
                    case "fail":
                        showErrorDialog("支付失败");
                        break;
                    case "cancel":
                        showToast("取消支付");
                        break;
                    case "invalid":
                        showToast("您未安装相关支付插件");
                        break;
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    //    获取充值提示的固定金额
    public void getRechargeInfo() {
        // On "0000" with a non-empty list, each Cash is appended unselected and the system-amount
        // section is shown. An empty list hides that section, and other codes show the server's
        // message. A failed call leaves the grid empty.
        addSubscription(API.getRechargeInfo(new HttpSubscriber<BaseResponse<List<Cash>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Cash>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    if (response.getData().size() > 0) {
                        for (Cash cash : response.getData()) {
                            data.add(new CashAdapter.CashItem(false, cash));
                        }
                        cashAdapter.notifyDataSetChanged();
//                        系统认可充值类型显示
                        cashSystemLayout.setVisibility(View.VISIBLE);
                    } else {
//                        不显示系统充值金额
                        cashSystemLayout.setVisibility(View.GONE);
                    }
                } else
                    showToast(response.getReturn_message());
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    //    提交充值
    public void recharge(String recharge_type, final String payment_product_id, String amount, String user_id, String paymentChannel) {
        // Both callbacks call hideLoadingDialog, so the loading state ends on success or failure.
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new RechargeRequest(recharge_type, payment_product_id, amount, user_id, paymentChannel));
        addSubscription(API.recharge(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    // The charge is stored before createPayment so onActivityResult can read its
                    // order number. It is passed to the SDK as JSON via objectToJson.
                    charge = response.getData();
                    Pingpp.createPayment(CashActivity.this, objectToJson(response.getData()));
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }

    //    获取充值状态
    public void getRechargePaymentStatus(String order_no) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetRechargePaymentStatusRequest(order_no));
        addSubscription(API.getRechargePaymentStatus(enRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "充值成功");
                    // Returns the original intent with result 1000 and closes. Non-"0000" codes
                    // only show the server's message and keep the screen open.
                    setResult(1000, getIntent());
                    finish(1000);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the custom amount, including clearing it, deselects every grid item so the
        // typed value is used. For example, with a grid item selected, typing "50" then choosing a
        // channel sends a "customization" recharge of "50".
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
        cashAdapter.notifyDataSetChanged();
    }

}
