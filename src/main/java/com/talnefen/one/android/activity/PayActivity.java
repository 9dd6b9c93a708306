/*
 * Shows an order amount, lets the user pick one of three payment channels, asks the server for a
 * charge, hands it to the Ping++ SDK and reports the outcome. onCreate reads price, subject and
 * body from the launching Intent and selects the alipay channel. Clicks change payMode and post
 * MSG_CHANGE_PAY_MODE so MainTabHandler redraws the highlight. The submit click runs payMethod,
 * which stores the server response in baseResp before Pingpp.createPayment starts payment.
 * onActivityResult turns the returned pay_result into a handler message; for a non-success result
 * the handler shows a dialog and, when baseResp holds a payId and a charge, calls orderOver to
 * report the status.
 */
package com.talnefen.one.android.activity;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.tv_order_pay_price)
    TextView tvOrderPayPrice;//订单支付金额
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxPay;    //微信支付
    @BindView(R.id.ll_alipay)
    LinearLayout llAliPay;   //支付宝支付
    @BindView(R.id.ll_unionpay)
    LinearLayout llUnionPay; //银联支付
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    private Handler mHandler;
    /**
     * Message codes handled by MainTabHandler; a failure message carries the SDK's pay_result
     * string in obj.
     */
    private static final int MSG_PAY_RESULT_SUCCESS = 1001;//成功
    private static final int MSG_PAY_RESULT_FAILURE = 1002;//失败
    private static final int MSG_CHANGE_PAY_MODE = 1003;//切换支付方式

    /**
     * Channel codes sent as the channel parameter, and compared ignoring case in MainTabHandler to
     * pick which row is highlighted.
     */
    private static final String PAY_MODE_WX = "wx";
    private static final String PAY_MODE_ALI = "alipay";
    private static final String PAY_MODE_UNION = "upacp";

    private String payMode;//wx 微信支付  alipay 支付宝支付  upacp 银联支付
    /**
     * Taken from the launching Intent in onCreate; orderPayPrice must parse as a decimal amount
     * for payMethod to build a request.
     */
    private String orderPayPrice, orderPaySubject, orderPayBody;

    /**
     * Last charge response kept by payMethod; it stays null until the server answers with errcode
     * 01 and data, and it is read when the payment result arrives to find the payId to report.
     */
    private BaseResp<OrderChargeBean> baseResp;//支付数据
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before any use of the bound fields below, such as setting the price
        // text.
        ButterKnife.bind(this);

        // The handler holds this activity only through a WeakReference, so queued messages do not
        // hold it strongly.
        mHandler = new MainTabHandler(this);
        setTitle("充值");
        initBack();

        orderPayPrice = getIntent().getStringExtra("orderPayPrice");
        orderPaySubject = getIntent().getStringExtra("orderPaySubject");
        orderPayBody = getIntent().getStringExtra("orderPayBody");

        tvOrderPayPrice.setText(orderPayPrice);

        // Alipay is the default channel; the posted message highlights its row once the handler
        // runs.
        payMode = PAY_MODE_ALI;
        mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);

        initListener();
    }

    /**
     * @return void
     * @Method initListener
     * @Description 初始化点击监听
     */
    private void initListener() {
        llWxPay.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        llUnionPay.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // When the result is OK, data is expected to be non-null with extras; the
                // pay_result value decides which message is sent below.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Log.e("PayActivity", "result : " + result + " , errorMsg : " + errorMsg + " ,extraMsg: " + extraMsg);

                //支付完成 处理支付结果
                if ("success".equals(result)) {
                    mHandler.sendEmptyMessage(MSG_PAY_RESULT_SUCCESS);
                } else if(baseResp!=null&& baseResp.getData()!=null&& baseResp.getData().getCharge()!=null) {
                    final Message msg = Message.obtain();
                    msg.what = MSG_PAY_RESULT_FAILURE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }else{//支付数据为空
                    Message msg = Message.obtain();
                    msg.what = MSG_PAY_RESULT_FAILURE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Built with no looper argument in onCreate, so it runs on the main thread; a message that
     * arrives after the activity has been collected is dropped.
     */
    private static class MainTabHandler extends Handler {

        private WeakReference<PayActivity> activityWeakReference;

        public MainTabHandler(PayActivity baseActivityImpl) {
            if (null == activityWeakReference) {
                activityWeakReference = new WeakReference<PayActivity>(baseActivityImpl);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final PayActivity activity = activityWeakReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Success re-enables clicks and closes the activity once the dialog is
                    // dismissed; no order status is sent on this path.
                    case MSG_PAY_RESULT_SUCCESS://支付成功 弹出提示 缺更新订单状态
                        activity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        activity.showMsgDialog("支付成功", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.finish();
                            }
                        });
                        break;
                    case MSG_PAY_RESULT_FAILURE://支付失败 弹出提示 调用更新订单状态
                        activity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        String result = (String) msg.obj;
                        // payStatus maps the SDK result: fail and invalid give 03, cancel gives
                        // 00, and any other string keeps the default 00 and shows no dialog.
                        String payStatus = "00";
                        if ("fail".equalsIgnoreCase(result)) {
                            payStatus = "03";
                            activity.showErrorDialog("支付失败");
                        } else if ("cancel".equalsIgnoreCase(result)) {
                            payStatus = "00";
                            activity.showErrorDialog("支付取消");
                        } else if ("invalid".equalsIgnoreCase(result)) {
                            payStatus = "03";
                            if (PAY_MODE_WX.equalsIgnoreCase(activity.payMode)) {
                                activity.showErrorDialog("未安装微信客户端");
                            } else {
                                activity.showErrorDialog("支付插件未安装");
                            }
                        }
                        // The status is reported only when the stored charge response has both a
                        // non-null payId and a charge; otherwise only the dialog is shown.
                        if(activity.baseResp!=null&& activity.baseResp.getData()!=null) {
                            if (StringUtils.isNotNull(activity.baseResp.getData().getPayId())&& activity.baseResp.getData().getCharge()!=null) {//更新订单状态
                                activity.orderOver(activity.baseResp.getData().getPayId(),payStatus);
                            }
                        }
                        break;
                    case MSG_CHANGE_PAY_MODE:
                        // The highlight drawable goes to the row of the current payMode and the
                        // other two rows are passed 0; a payMode matching none of the three codes
                        // leaves the backgrounds unchanged.
                        if (PAY_MODE_ALI.equalsIgnoreCase(activity.payMode)) {
                            setBackground(activity,activity.llAliPay,R.drawable.mineinfo_alertsheet_cancel);
                            setBackground(activity,activity.llWxPay,0);
                            setBackground(activity,activity.llUnionPay,0);
                        } else if (PAY_MODE_WX.equalsIgnoreCase(activity.payMode)) {
                            setBackground(activity,activity.llAliPay,0);
                            setBackground(activity,activity.llWxPay,R.drawable.mineinfo_alertsheet_cancel);
                            setBackground(activity,activity.llUnionPay,0);
                        } else if (PAY_MODE_UNION.equalsIgnoreCase(activity.payMode)) {
                            setBackground(activity,activity.llAliPay,0);
                            setBackground(activity,activity.llWxPay,0);
                            setBackground(activity,activity.llUnionPay,R.drawable.mineinfo_alertsheet_cancel);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 更新订单支付状态（取消订单接口）
     */
    public void orderOver(String payId, String status) {
        // Sends the payId and the mapped status through cancelOrderPay on an IO thread and
        // observes on the main thread; the observer only delegates to BaseTokenObserver, so the
        // response changes no state in this screen.
        final String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("payId", payId);
        params.put("status", status);
        final String processedParams = RequestUtils.processData(params);
        unsubscribe();
        subscription = Network.getKeysApi()
                .cancelOrderPay(token, processedParams)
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
     * 支付
     *
     * @param channel wx 微信支付  alipay 支付宝支付  upacp 银联支付
     */
    public void payMethod(String channel) {
        try {
            showProcess("支付中");
            final String token = getToken();
            HashMap<String, String> params = new HashMap<>();
            // Turns the decimal amount into a whole number of hundredths, for example "12.345" ×
            // 100 = 1234.500, which setScale(0, ROUND_HALF_UP) rounds to "1235"; a null or
            // non-numeric price throws here and ends in the catch below.
            BigDecimal bigDecimal = new BigDecimal(orderPayPrice);
            bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            params.put("price", bigDecimal.toString());
            params.put("subject", orderPaySubject);
            params.put("body", orderPayBody);
            params.put("channel", channel);
            params.put("pay_type", "charge");
            final String processedParams = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi()
                    .getOrderCharge(token, processedParams)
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
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            showErrorDialog("支付失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<OrderChargeBean> resp) {
                            super.onNext(resp);
                            // Errcode 01 with data means the charge was created; the charge object
                            // is serialized with Gson into the JSON string passed to Ping++, whose
                            // result comes back through onActivityResult.
                            if ("01".equals(resp.getErrcode()) && resp.getData() != null) {//提交数据生成成功
                                dismissProcess();
                                PayActivity.this.baseResp = resp;
                                if (PayActivity.this.baseResp.getData()!=null&&PayActivity.this.baseResp.getData().getCharge()!=null) {//支付控件调起
                                    String data = new Gson().toJson(PayActivity.this.baseResp.getData().getCharge());
                                    Pingpp.createPayment(PayActivity.this, data);
                                }else{//支付数据错误   直接提示
                                    // Each error path posts UNLOCK_CLICK and shows an error
                                    // dialog, so the user can try again.
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    showErrorDialog("支付失败，支付参数错误");
                                }
                            } else {
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                showErrorDialog("" + resp.getErrmsg());
                            }
                        }
                    });
        }catch (Exception e){
            // Any exception while building the request, such as an unparsable price, hides the
            // progress and re-enables clicks without showing a message.
            dismissProcess();
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

        }
    }

    @Override
    public void onClick(View v) {
        // isClick blocks a second click until UNLOCK_CLICK is handled; every branch posts that
        // message, including the default one.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_wxpay:
                    payMode = PAY_MODE_WX;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_alipay:
                    payMode = PAY_MODE_ALI;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_unionpay:
                    payMode = PAY_MODE_UNION;
                    mHandler.sendEmptyMessage(MSG_CHANGE_PAY_MODE);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_submit: //点击支付
                    // UNLOCK_CLICK is posted as soon as payMethod returns, before the server
                    // answers; payMethod's failure callbacks post it again.
                    payMethod(payMode);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }
}
