/*
 * Runs the pay-order screen. It loads the amounts for an order with the chosen coupon and gift
 * card, and lets the user swap either one through SelectCouponActivity or SelectGiftCardActivity.
 * Payment goes through a slide-up channel panel, and a pay tap first asks the server whether the
 * order still needs payment before that panel appears. A channel tap hides the panel and calls
 * payOrder: wallet payments go straight to getPaymentStatus, while other channels hand the
 * returned charge to Pingpp, whose result comes back through onActivityResult. The
 * isPayChannelShow flag tracks whether the panel is up and has to stay in step with every
 * displayPayChannelLayout call.
 */
package com.obnevel.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CheckOrderNeedPayRequest;
import com.talnefen.http.request.GetPaymentAmountRequest;
import com.talnefen.http.request.GetPaymentStatusRequest;
import com.talnefen.http.request.PayOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Charge;
import com.talnefen.model.PaymentAmount;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.pingplusplus.android.Pingpp;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.coupon_reduce_price) TextView couponReducePrice;
    @BindView(R.id.gift_card_reduce_price) TextView giftCardReducePrice;
    @BindView(R.id.total_amount) TextView totalAmount;
    @BindView(R.id.total_price) TextView totalPrice;
    @BindView(R.id.pay_channel) LinearLayout payChannel;
    @BindView(R.id.cover) View cover;
    @BindView(R.id.pay_channel_layout) LinearLayout payChannelLayout;

    /**
     * Selected coupon and gift-card ids, sent with every amount, check and pay request;
     * onActivityResult replaces them and refetches the amounts.
     */
    private String couponId = "";
    private String giftCardId = "";
    /**
     * Read once from the launching intent's extras; rowVersion travels with orderId in the check
     * and pay requests.
     */
    private String orderId;
    private String rowVersion;
    private String houseId;
    /**
     * Last amounts returned by getPaymentAmount; updateView reads it, so it must be set before
     * that call.
     */
    private PaymentAmount paymentAmount;
    /**
     * True while the pay-channel panel is on screen; pay-button, cover and channel taps read it to
     * decide whether to hide the panel or start a check.
     */
    private boolean isPayChannelShow = false;

    /**
     * Request codes matched in onActivityResult to tell the coupon and gift-card pickers' results
     * apart from each other and from Pingpp's payment result.
     */
    private static final int GET_COUPON_CODE = 1000;
    private static final int GET_GIFT_CARD_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        StatusBarCompat.setStatusBarColor(this,Color.WHITE,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(((PayOrderActivity)context));
        initTitle();

        // getExtras() is dereferenced directly, so the launching intent must carry extras; the
        // first amount fetch then runs with the initial coupon and gift-card ids.
        orderId = getIntent().getExtras().getString("order_id");
        rowVersion = getIntent().getExtras().getString("row_version");
        houseId = getIntent().getExtras().getString("house_id");

        getPaymentAmount(orderId,couponId,giftCardId);
    }

    public void initTitle() {
        initTitleBar();
        setTitle("立即支付");
        setRightText("联系客服");
    }

    /**
     * Fills the totals from paymentAmount. Each deduction string is parsed as a double: "0" or
     * "0.00" gives 0.0 and clears the label, and any other value goes through
     * Utils.nagativeStr2PositiveStr and is shown after "-¥". A non-numeric string makes
     * parseDouble throw NumberFormatException.
     */
    public void updateView() {
        totalAmount.setText("¥" + paymentAmount.getOrder_amount_total());
        totalPrice.setText("实付金额" + "    ¥" + paymentAmount.getPayment_amount());

        if(Double.parseDouble(paymentAmount.getGift_deduction()) != 0) {
            giftCardReducePrice.setText("-¥" + Utils.nagativeStr2PositiveStr(paymentAmount.getGift_deduction()));
        }else{
            giftCardReducePrice.setText("");
        }

        if(Double.parseDouble(paymentAmount.getCoupon_deduction()) != 0 ) {
            couponReducePrice.setText("-¥" + Utils.nagativeStr2PositiveStr(paymentAmount.getCoupon_deduction()));
        }else{
            couponReducePrice.setText("");
        }

    }

    @OnClick({R.id.right_text,R.id.pay_order,R.id.coupon_layout,R.id.cover,R.id.gift_card_layout,R.id.walletpay_layout,R.id.wechatpay_layout,R.id.unionpay_layout,R.id.alipay_layout,R.id.pay_channel_title})
    public void onClick(View view) {
        // The bundle carries the current selections to the picker so it can mark the one already
        // chosen; the other cases leave it unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.gift_card_layout:
                bundle.putString("gift_card_id",giftCardId);
                startActivityForResult(bundle,SelectGiftCardActivity.class,GET_GIFT_CARD_CODE);
                break;
            case R.id.coupon_layout:
                bundle.putString("order_id",orderId);
                bundle.putString("house_id",houseId);
                bundle.putString("coupon_id",couponId);
                startActivityForResult(bundle,SelectCouponActivity.class,GET_COUPON_CODE);
                break;
            case R.id.pay_order:
            case R.id.cover:
                // With the panel up, a pay or cover tap hides it (a true argument slides it out)
                // and clears the flag. With the panel down, the server is asked whether payment is
                // needed, and the panel only opens from that response.
                if(isPayChannelShow) {
                    isPayChannelShow = true;
                    displayPayChannelLayout(isPayChannelShow);
                    isPayChannelShow = false;
                } else {
                    checkOrderNeedPay(orderId,couponId,giftCardId,rowVersion);
                }
                break;
            // The flag is true here because the panel is up, so this call slides the panel out
            // before the flag flips and the order is paid with this channel's code.
            case R.id.walletpay_layout:
                displayPayChannelLayout(isPayChannelShow);
                isPayChannelShow = isPayChannelShow ? false : true;
                payOrder(orderId,rowVersion,couponId,giftCardId,"wallet");
                break;
            case R.id.wechatpay_layout:
                displayPayChannelLayout(isPayChannelShow);
                isPayChannelShow = isPayChannelShow ? false : true;
                payOrder(orderId,rowVersion,couponId,giftCardId,"wx");
                break;
            case R.id.unionpay_layout:
                displayPayChannelLayout(isPayChannelShow);
                isPayChannelShow = isPayChannelShow ? false : true;
                payOrder(orderId,rowVersion,couponId,giftCardId,"upacp");
                break;
            case R.id.alipay_layout:
                displayPayChannelLayout(isPayChannelShow);
                isPayChannelShow = isPayChannelShow ? false : true;
                payOrder(orderId,rowVersion,couponId,giftCardId,"alipay");
                break;
            case R.id.right_text:
                callTelephone("4000000000");
                break;
        }
    }

    /**
     * isShow true slides payChannel down by screen height minus 50dp over 250 ms and sets the
     * layout GONE when the animation ends. False makes it VISIBLE first and slides it up from that
     * offset into place. setFillAfter keeps the end position after the animation.
     */
    public void displayPayChannelLayout(boolean isShow){
        TranslateAnimation translateAnimation = null;
        if(isShow) {
            translateAnimation = Utils.translateAnimation(0,0,0,Utils.screenHeight() - Utils.dp2px(50),250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    payChannelLayout.setVisibility(View.GONE);
                }
            });
        } else {
            payChannelLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0,0,Utils.screenHeight() - Utils.dp2px(50),0,250);
        }
        translateAnimation.setFillAfter(true);
        payChannel.startAnimation(translateAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results replace one id and refetch the amounts, keeping the other selection; a
        // cancelled picker leaves both ids unchanged.
        if(requestCode == GET_COUPON_CODE && resultCode == Activity.RESULT_OK) {
            couponId = data.getExtras().getString("coupon_id");
            getPaymentAmount(orderId,couponId,giftCardId);
        }

        if(requestCode == GET_GIFT_CARD_CODE && resultCode == Activity.RESULT_OK) {
            giftCardId = data.getExtras().getString("gift_card_id");
            getPaymentAmount(orderId,couponId,giftCardId);
        }

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Sent before the result code is checked, this closes the loading state that payOrder
            // left open while Pingpp ran, including when the user backs out.
            sendEmptyMessage(1002);
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                switch (result) {
                    case "success":
                        // A client-side success is confirmed with the server through
                        // getPaymentStatus before the screen closes.
                        getPaymentStatus(orderId);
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

    /**
     * Opens the loading state and asks the server whether the order still needs paying. A return
     * code "0000" with message "0" closes loading, slides the panel up and sets the flag true.
     * "0000" with any other message goes straight to getPaymentStatus, leaving loading open until
     * that replies. Other codes show the server message.
     */
    public void checkOrderNeedPay(String order_id, String coupon_id, String gift_id, String row_version) {
        sendMessage(1101,"加载中...");
        String enRequest = encryptObject(new CheckOrderNeedPayRequest(order_id,coupon_id,gift_id,row_version));
        ((BaseActivity)context).addSubscription(API.checkOrderNeedPay(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<Charge>>(){
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                if("0000".equals(response.getReturn_code())) {
                    if("0".equals(response.getReturn_message())) {
                        sendEmptyMessage(1002);
                        isPayChannelShow = false;
                        displayPayChannelLayout(isPayChannelShow);
                        isPayChannelShow = true;
                    } else {
                        getPaymentStatus(order_id);
                    }
                } else {
                    sendEmptyMessage(1002);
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
     * Wallet payments need no client step and go straight to getPaymentStatus. Other channels pass
     * the returned charge as JSON to Pingpp.createPayment, leaving loading open until
     * onActivityResult. The wallet branch reads the orderId field rather than the order_id
     * parameter.
     */
    public void payOrder(String order_id, String row_version, String coupon_id, String gift_id, String payment_type) {
        sendMessage(1101,"加载中...");
        String enRequest = encryptObject(new PayOrderRequest(order_id,row_version,coupon_id,gift_id,payment_type));
        ((BaseActivity)context).addSubscription(API.payOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<Charge>>(){
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                if("0000".equals(response.getReturn_code())) {
                    if("wallet".equals(payment_type)) {
                        getPaymentStatus(orderId);
                    } else {
                        Pingpp.createPayment(PayOrderActivity.this, objectToJson(response.getData()));
                    }
                } else {
                    sendEmptyMessage(1002);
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
     * Recomputes amounts for the order with the given coupon and gift-card ids. On "0000" it
     * stores the data and redraws the totals; otherwise it shows the server message and keeps the
     * previous amounts.
     */
    public void getPaymentAmount(String id, String coupon_id, String gift_id) {
        sendMessage(1101,"加载中...");
        String enRequest = encryptObject(new GetPaymentAmountRequest(id,coupon_id,gift_id));
        ((BaseActivity)context).addSubscription(API.getPaymentAmount(enRequest, new HttpSubscriber<BaseResponse<PaymentAmount>>(){
            @Override
            public void onSuccessed(BaseResponse<PaymentAmount> response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())) {
                    paymentAmount = response.getData();
                    updateView();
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
     * Sends no loading message of its own: each caller reaches it with loading either still open
     * or already closed. On "0000" it returns result code 1000, not RESULT_OK, with the original
     * intent and finishes; otherwise the message is shown and the screen stays.
     */
    public void getPaymentStatus(String order_id) {
        String enRequest = encryptObject(new GetPaymentStatusRequest(order_id));
        ((BaseActivity)context).addSubscription(API.getPaymentStatus(enRequest, new HttpSubscriber<BaseResponse>(){
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())) {
                    sendMessage(2101,"支付成功");
                    setResult(1000,getIntent());
                    finish(1000);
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
}
