/*
 * Lets the user pick one of four payment channels for a hotel order and then submit payment.
 * onCreate reads the order number, price, subject, body and a coupon or benefit selection from the
 * launching intent. onClick either records the chosen channel and redraws the highlight through
 * MainTabHandler, or on submit calls walletPay or payMethod. payMethod fetches a charge from the
 * server and passes it to Pingpp; the outcome returns in onActivityResult and is posted back to
 * MainTabHandler, where a failure can lead orderOver to report the payment as cancelled or failed.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.OrderChargeBean;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderPayActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Serves both as the message every click path posts to unlockHandler and as the result code
     * set just before finishing after a successful payment.
     */
    public static final int PAY_ORDER_CODE = 1000;
    /**
     * Channel codes sent as the "channel" request parameter; MainTabHandler compares payMode
     * against them case-insensitively to decide which row is highlighted.
     */
    private static final String PAY_MODE_WX = "wx";
    private static final String PAY_MODE_ALI = "alipay";
    private static final String PAY_MODE_UNION = "upacp";
    private static final String PAY_MODE_WALLET = "appwallet";
    /**
     * Message codes handled by MainTabHandler; a failure message carries the raw pay_result string
     * in obj.
     */
    private static final int MSG_PAY_RESULT_SUCCESS = 1001;
    private static final int MSG_PAY_RESULT_FAILURE = 1002;
    private static final int MSG_CHANGE_PAY_MODE = 1003;
    @BindView(R.id.tv_order_pay_price)
    TextView tvOrderPayPrice;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxPay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionPay;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Holds one of the PAY_MODE_* codes, starting as PAY_MODE_ALI in onCreate and replaced on each
     * channel click.
     */
    private String payMode;
    private String orderNo;
    /**
     * Decimal price string taken from the intent; payMethod and walletPay multiply it by 100 and
     * round it before sending.
     */
    private String orderPayPrice;
    private String orderPaySubject;
    private String orderPayBody;
    private Handler mHandler;
    /**
     * Type codes "01" and "02" route this id to benefit_id and "03" routes it to coupon_user_id;
     * any other type, or a missing value, sends both keys empty.
     */
    private String selectCouponOrBenefitId;
    private String selectCouponOrBenefitType;
    /**
     * Set only when a charge request returns errcode "01" with data, so it stays null until then;
     * MainTabHandler reads its pay id to decide whether to call orderOver.
     */
    private BaseResp<OrderChargeBean> baseResp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_pay_layout);
        ButterKnife.bind(this);
        // Must be created before the MSG_CHANGE_PAY_MODE send below.
        mHandler = new MainTabHandler(this);
        setTitle("订单支付");
        initBack();

        orderNo = getIntent().getStringExtra("orderNo");
        orderPayPrice = getIntent().getStringExtra("orderPayPrice");
        orderPaySubject = getIntent().getStringExtra("orderPaySubject");
        orderPayBody = getIntent().getStringExtra("orderPayBody");
        selectCouponOrBenefitId = getIntent().getStringExtra("couponBenefitId");
        selectCouponOrBenefitType = getIntent().getStringExtra("couponBenefitType");

        tvOrderPayPrice.setText(orderPayPrice);
        // Posting MSG_CHANGE_PAY_MODE applies the initial highlight through the same handler path
        // that a channel click uses.
        payMode = PAY_MODE_ALI;
        mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
        llWxPay.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        llUnionPay.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only Pingpp's request code with RESULT_OK is processed; any other result code leaves the
        // order untouched.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Log.e("wjzwjz", "result : " + result + " , errorMsg : " + errorMsg + " ,extraMsg: " + extraMsg);

                // Any value other than "success", including "cancel" or null, is posted as a
                // failure with the raw string, and MainTabHandler turns that string into a status
                // and a message.
                if ("success".equals(result)) {
                    mHandler.sendEmptyMessage(MSG_PAY_RESULT_SUCCESS);
                } else if (baseResp != null && baseResp.getData() != null && baseResp.getData().getCharge() != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_PAY_RESULT_FAILURE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = MSG_PAY_RESULT_FAILURE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 设置支付订单被取消状态
     * status: 00 取消 03 支付失败
     */
    public void orderOver(String payId, String status) {
        final String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("payId", payId);
        params.put("status", status);
        String pa = RequestUtils.processData(params);
        // The previous request is released through unsubscribe() before subscription is
        // overwritten with this one.
        unsubscribe();
        subscription = Network.getKeysApi().cancelOrderPay(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                    }
                });
    }

    /**
     * Requests a payment charge for the given channel, then hands the returned charge to
     * Pingpp.createPayment, whose result comes back in onActivityResult. Every failure path,
     * including exceptions thrown while building the request, posts PAY_ORDER_CODE to
     * unlockHandler.
     */
    public void payMethod(String channel) {
        try {
            showProcess("支付中");
            final String token = getToken();
            Map<String, String> params = new HashMap<>();
            // Converts the price to a whole number of hundredths: "128.5" gives 12850.0 and then
            // 12850, and "99.995" gives 9999.500, which HALF_UP rounds to 10000. A non-numeric or
            // null price throws here and ends in the catch block.
            BigDecimal bigDecimal = new BigDecimal(orderPayPrice);
            bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            params.put("price", bigDecimal.toString());
            params.put("subject", orderPaySubject);
            params.put("body", orderPayBody);
            params.put("order_no", orderNo);
            params.put("channel", channel);
            params.put("pay_type", "order");
            // Read from the intent on every call rather than in onCreate, and put into the map
            // even when it is null.
            String userCardId = getIntent().getStringExtra("userCardId");
            params.put("user_card_id", userCardId);

            // Both coupon_user_id and benefit_id are always present, and at most one of them is
            // non-empty. For example, type "03" with id "7" sends coupon_user_id "7" and
            // benefit_id "".
            if (StringUtils.isNotNull(selectCouponOrBenefitId) && StringUtils.isNotNull(selectCouponOrBenefitType)) {
                if (selectCouponOrBenefitType.equals("02") || selectCouponOrBenefitType.equals("01")) {
                    params.put("coupon_user_id", "");
                    params.put("benefit_id", selectCouponOrBenefitId);
                } else if (selectCouponOrBenefitType.equals("03")) {
                    params.put("coupon_user_id", selectCouponOrBenefitId);
                    params.put("benefit_id", "");
                } else {
                    params.put("coupon_user_id", "");
                    params.put("benefit_id", "");
                }
            } else {
                params.put("coupon_user_id", "");
                params.put("benefit_id", "");
            }
            // The params and the token are passed separately, with the params encoded into a
            // single string by RequestUtils.processData.
            String pa = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi().getOrderCharge(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<OrderChargeBean>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A transport error still unlocks clicks and shows a network-failure
                            // message; baseResp keeps whatever value it had before.
                            unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                            showErrorDialog("支付失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<OrderChargeBean> resp) {
                            super.onNext(resp);
                            // Success requires errcode "01" and non-null data; baseResp is stored
                            // only then, so a failed request never replaces a usable charge from
                            // an earlier attempt.
                            if ("01".equals(resp.getErrcode()) && resp.getData() != null) {
                                dismissProcess();
                                baseResp = resp;
                                if (baseResp.getData() != null && baseResp.getData().getCharge() != null) {
                                    // The charge object is serialized back to JSON with Gson
                                    // because Pingpp.createPayment takes a JSON string.
                                    String charge = new Gson().toJson(baseResp.getData().getCharge());
                                    Pingpp.createPayment(HotelOrderPayActivity.this, charge);
                                } else {
                                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                                    showErrorDialog("支付失败，支付参数错误");
                                }
                            } else {
                                unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                                showErrorDialog("支付失败，" + resp.getErrmsg());
                            }
                        }
                    });
        } catch (Exception e) {
            dismissProcess();
            unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
        }
    }

    /**
     * Pays through the wallet channel in a single server call with no Pingpp step, so success is
     * handled here rather than in onActivityResult. It sends the same price and coupon fields as
     * payMethod but omits subject, body and pay_type. onClick also uses it for a zero price,
     * whatever channel is selected.
     */
    public void walletPay() {
        try {
            showProcess("支付中");
            final String token = getToken();
            Map<String, String> params = new HashMap<>();
            BigDecimal bigDecimal = new BigDecimal(orderPayPrice);
            bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            params.put("price", bigDecimal.toString());
            params.put("order_no", orderNo);
            params.put("channel", PAY_MODE_WALLET);
            String userCardId = getIntent().getStringExtra("userCardId");
            params.put("user_card_id", userCardId);
            if (StringUtils.isNotNull(selectCouponOrBenefitId) && StringUtils.isNotNull(selectCouponOrBenefitType)) {
                if (selectCouponOrBenefitType.equals("02") || selectCouponOrBenefitType.equals("01")) {
                    params.put("coupon_user_id", "");
                    params.put("benefit_id", selectCouponOrBenefitId);
                } else if (selectCouponOrBenefitType.equals("03")) {
                    params.put("coupon_user_id", selectCouponOrBenefitId);
                    params.put("benefit_id", "");
                } else {
                    params.put("coupon_user_id", "");
                    params.put("benefit_id", "");
                }
            } else {
                params.put("coupon_user_id", "");
                params.put("benefit_id", "");
            }
            String pa = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi().walletPay(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                            showErrorDialog("支付失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<BaseData> resp) {
                            super.onNext(resp);
                            // On errcode "01" the success dialog is shown, and only after it is
                            // dismissed does the activity set PAY_ORDER_CODE as its result and
                            // finish.
                            if ("01".equals(resp.getErrcode())) {
                                showMsgDialog("支付成功", new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        setResult(PAY_ORDER_CODE);
                                        finish();
                                    }
                                });
                            } else {
                                unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                                showErrorDialog("支付失败，" + resp.getErrmsg());
                            }
                        }
                    });
        } catch (Exception e) {
            dismissProcess();
            unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
        }
    }

    /**
     * A click is handled only while isClick is false, and isClick is set before dispatch so a
     * second tap is ignored until the flag is cleared again. Every branch posts PAY_ORDER_CODE to
     * unlockHandler.
     */
    @Override
    public void onClick(View view) {
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                // Channel rows only record payMode and redraw the highlight; no request is sent
                // until submit is clicked.
                case R.id.ll_wxpay: {
                    payMode = PAY_MODE_WX;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
                case R.id.ll_alipay: {
                    payMode = PAY_MODE_ALI;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
                case R.id.ll_unionpay: {
                    payMode = PAY_MODE_UNION;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
                case R.id.ll_wallet: {
                    payMode = PAY_MODE_WALLET;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
                case R.id.ll_submit: {
                    // compareTo is used instead of equals, so a price of "0.00" also counts as
                    // zero; equals would treat it as different from "0" because the scales differ.
                    BigDecimal bigDecimal = new BigDecimal(orderPayPrice);
                    if (PAY_MODE_WALLET.equals(payMode) || bigDecimal.compareTo(new BigDecimal("0")) == 0) {
                        walletPay();
                    } else {
                        payMethod(payMode);
                    }
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
                default: {
                    unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                    break;
                }
            }
        }
    }

    /**
     * Static handler that holds the activity only weakly, so queued messages do not keep a
     * finished activity alive; a message that arrives after the activity is gone is dropped by the
     * null check.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<HotelOrderPayActivity> activityWeakReference;

        public MainTabHandler(HotelOrderPayActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final HotelOrderPayActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Success unlocks clicks and shows a dialog whose dismissal sets
                    // PAY_ORDER_CODE as the result and finishes, the same ending walletPay uses.
                    case MSG_PAY_RESULT_SUCCESS: {
                        at.unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                        at.showMsgDialog("支付成功", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                at.setResult(PAY_ORDER_CODE);
                                at.finish();
                            }
                        });
                        break;
                    }
                    case MSG_PAY_RESULT_FAILURE: {
                        at.unlockHandler.sendEmptyMessage(PAY_ORDER_CODE);
                        String result = (String) msg.obj;
                        // Maps the pay_result string to a status for orderOver: "fail" and
                        // "invalid" give "03", while "cancel" and any unrecognised value give
                        // "00". Unrecognised values show no dialog at all.
                        String flagO = "00";
                        if ("fail".equalsIgnoreCase(result)) {
                            flagO = "03";
                            at.showErrorDialog("支付失败");
                        } else if ("cancel".equalsIgnoreCase(result)) {
                            flagO = "00";
                            at.showErrorDialog("支付取消");
                        } else if ("invalid".equalsIgnoreCase(result)) {
                            flagO = "03";
                            // For "invalid", the message names the missing client when the channel
                            // is PAY_MODE_WX and otherwise reports a missing payment plugin.
                            if (PAY_MODE_WX.equalsIgnoreCase(at.payMode)) {
                                at.showErrorDialog("未安装微信客户端");
                            } else {
                                at.showErrorDialog("支付插件未安装");
                            }
                        }
                        // The server is told only when a charge was actually issued, meaning
                        // baseResp holds a non-empty pay id and a charge. A failure before any
                        // charge was created sends nothing.
                        if (at.baseResp != null && at.baseResp.getData() != null && StringUtils.isNotNull(at.baseResp.getData().getPayId())) {
                            if (at.baseResp.getData().getCharge() != null) {
                                at.orderOver(at.baseResp.getData().getPayId(), flagO);
                            }
                        }
                        break;
                    }
                    case MSG_CHANGE_PAY_MODE: {
                        // Exactly one row receives the highlight drawable and the other three get
                        // 0; a payMode that matches none of the four codes leaves the backgrounds
                        // as they were.
                        if (PAY_MODE_ALI.equalsIgnoreCase(at.payMode)) {
                            BaseActivity.setBackground(at, at.llAliPay, R.drawable.mineinfo_alertsheet_cancel);
                            BaseActivity.setBackground(at, at.llWxPay, 0);
                            BaseActivity.setBackground(at, at.llUnionPay, 0);
                            BaseActivity.setBackground(at, at.llWallet, 0);
                        } else if (PAY_MODE_WX.equalsIgnoreCase(at.payMode)) {
                            BaseActivity.setBackground(at, at.llAliPay, 0);
                            BaseActivity.setBackground(at, at.llWxPay, R.drawable.mineinfo_alertsheet_cancel);
                            BaseActivity.setBackground(at, at.llUnionPay, 0);
                            BaseActivity.setBackground(at, at.llWallet, 0);
                        } else if (PAY_MODE_UNION.equalsIgnoreCase(at.payMode)) {
                            BaseActivity.setBackground(at, at.llAliPay, 0);
                            BaseActivity.setBackground(at, at.llWxPay, 0);
                            BaseActivity.setBackground(at, at.llUnionPay, R.drawable.mineinfo_alertsheet_cancel);
                            BaseActivity.setBackground(at, at.llWallet, 0);
                        } else if (PAY_MODE_WALLET.equalsIgnoreCase(at.payMode)) {
                            BaseActivity.setBackground(at, at.llAliPay, 0);
                            BaseActivity.setBackground(at, at.llWxPay, 0);
                            BaseActivity.setBackground(at, at.llUnionPay, 0);
                            BaseActivity.setBackground(at, at.llWallet, R.drawable.mineinfo_alertsheet_cancel);
                        }
                        break;
                    }
                }
            }
        }
    }
}
