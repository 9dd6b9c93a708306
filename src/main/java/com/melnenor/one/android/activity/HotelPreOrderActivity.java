/*
 * Shows one order and the actions that fit its state. process reads the order id and starts
 * loadOrder(), and initOrderStatusInfo takes an order answer and sets the texts and which buttons
 * show. Paying, changing the pay type and cancelling each send a request. Their success callbacks
 * show a toast and call loadOrder() again, so the buttons follow the order's new status. The
 * accelerometer listener is registered only between onResume and onPause.
 */
package com.melnenor.one.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hbec.android.tools.DialogUtils;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.OrderInfoBean;
import com.melnenor.one.android.bean.OrderStatusInfoBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.ChangePayTypeNetHelper;
import com.melnenor.one.android.nethelper.GetOrderStatusInfoNetHelper;
import com.melnenor.one.android.nethelper.OrderCancelNetHelper;
import com.melnenor.one.android.nethelper.ShakeToNoticeManagerNetHelper;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.AlipayPayUtil;
import com.talnefen.one.android.news.util.WXPayUtil;

/**
 * The order just made (or opened from the order list), by its "OrderId" extra: its state, amount and way to pay.
 * The guest pays a confirmed order (status "2"), changes the way to pay, cancels an order that is not yet paid,
 * or shakes the phone to remind the manager of an order that he has not confirmed yet (status "0" or "1").
 */
public class HotelPreOrderActivity extends KeyOneBaseActivity implements View.OnClickListener,
        SensorEventListener {
    /**
     * Names indexed by the status code "0" to "6": in process, viewed, confirmed awaiting payment,
     * awaiting check-in, checked in, checked out, cancelled.
     */
    private static final String[] STATUS_NAMES = {"操作中", "已查看", "已确认待付款", "待入住", "已入住", "已离店", "已取消"};
    /** The acceleration (m/s²) beyond gravity that counts as a shake. */
    private static final float SHAKE_ACCELERATION = 12f;

    /**
     * Set from the "OrderId" extra in process() and sent with every request made from this screen.
     */
    private String orderId;
    /**
     * The last loaded order; null until an answer arrives, and the pay button does nothing while
     * it is null.
     */
    private OrderStatusInfoBean orderStatus;
    private TextView statusTxt, moneyTxt, payTypeTxt;
    private View payBtn, changePayTypeBtn, cancelBtn, shakeHint;
    private SensorManager sensorManager;
    /**
     * Time in ms of the last shake that sent a reminder; it starts at 0, so the first qualifying
     * shake passes the 3000 ms gap.
     */
    private long lastShake;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_hotelpreorder;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        RelativeLayout backRL = (RelativeLayout) findViewById(R.id.leftBtn);
        backRL.setOnClickListener(this);
        statusTxt = (TextView) findViewById(R.id.hotelpreorder_status);
        moneyTxt = (TextView) findViewById(R.id.hotelpreorder_money);
        payTypeTxt = (TextView) findViewById(R.id.hotelpreorder_payType);
        payBtn = findViewById(R.id.hotelpreorder_pay);
        changePayTypeBtn = findViewById(R.id.hotelpreorder_changePayType);
        cancelBtn = findViewById(R.id.hotelpreorder_cancel);
        shakeHint = findViewById(R.id.hotelpreorder_shakeHint);
    }

    @Override
    protected void initPageViewListener() {
        payBtn.setOnClickListener(this);
        changePayTypeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("OrderId");
        // onResume and onPause check this for null, so shake detection is skipped while it is
        // unset.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        loadOrder();
    }

    private void loadOrder() {
        // Called at start and after each successful pay, cancel or pay type change, so the screen
        // shows the server's current status.
        requestNetData(new GetOrderStatusInfoNetHelper(NetHeaderHelper.getInstance(), orderId, this, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an accelerometer no listener is registered, and onSensorChanged never runs.
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops sensor events while the screen is hidden; onResume
        // registers again.
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public void initOrderStatusInfo(OrderStatusInfoBean model) {
        orderStatus = model;
        OrderInfoBean info = model.getOrderInfo();
        // Without orderInfo the method stops here, so the texts and buttons keep their earlier
        // state, though orderStatus has already been replaced.
        if (info == null) return;
        String status = info.getStatus();
        // Only a single digit from 0 to 6 maps to a name: "2" gives index 2, while null, "7" or
        // "12" give -1, which blanks the status and hides every action button and the shake hint.
        int index = status != null && status.matches("[0-6]") ? Integer.parseInt(status) : -1;
        statusTxt.setText(index >= 0 ? STATUS_NAMES[index] : "");
        moneyTxt.setText("¥" + (info.getMoney() == null ? "" : info.getMoney()));
        // Payment type "2" shows 微信支付 (WeChat Pay); any other value, null included, is shown as
        // Alipay.
        payTypeTxt.setText("2".equals(info.getPaymentType()) ? "微信支付" : "支付宝");
        // Paying is offered only at status 2, changing the pay type and cancelling at 0 to 2, and
        // the shake hint, which also gates onSensorChanged, at 0 and 1.
        payBtn.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        changePayTypeBtn.setVisibility(index >= 0 && index <= 2 ? View.VISIBLE : View.GONE);
        cancelBtn.setVisibility(index >= 0 && index <= 2 ? View.VISIBLE : View.GONE);
        shakeHint.setVisibility(index == 0 || index == 1 ? View.VISIBLE : View.GONE);
    }

    public void changePayTypeSuccess() {
        showToast("支付方式已修改");
        loadOrder();
    }

    public void OrderCancelSuccess(CommonBean model) {
        showToast("取消成功");
        loadOrder();
    }

    public void paySuccess(CommonBean model) {
        showToast("支付成功");
        loadOrder();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.hotelpreorder_pay:
                if (orderStatus == null) return;
                // Uses the same rule as the label: type "2" pays through WXPayUtil, and any other
                // type through AlipayPayUtil.
                if ("2".equals(orderStatus.getOrderInfo().getPaymentType())) {
                    new WXPayUtil(this, orderStatus).startPay();
                } else {
                    new AlipayPayUtil(this, orderStatus).startPay();
                }
                break;
            case R.id.hotelpreorder_changePayType:
                Intent intent = new Intent(this, ChoosePayTypeActivity.class);
                // The current type is passed to the chooser; "1" is sent before the order has
                // loaded.
                intent.putExtra("PayType", orderStatus == null ? "1" : orderStatus.getOrderInfo().getPaymentType());
                startActivityForResult(intent, 1001);
                break;
            case R.id.hotelpreorder_cancel:
                DialogUtils.getAlertDialog(this).setTitle("温馨提示").setMessage("确定要取消这个订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cancel request is sent only after the user confirms in the
                                // dialog; the negative button just closes it.
                                requestNetData(new OrderCancelNetHelper(NetHeaderHelper.getInstance(), orderId,
                                        HotelPreOrderActivity.this));
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code must both be 1001 and data must be present; a
        // chooser closed any other way changes nothing.
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            String payType = data.getStringExtra("PayType");
            String couponType = data.getStringExtra("CouponType");
            String couponId = data.getStringExtra("CouponId");
            // Coupon type "-1" clears both coupon values, so the request carries an empty coupon
            // type and id.
            if ("-1".equals(couponType)) {
                couponType = "";
                couponId = "";
            }
            // A missing pay type falls back to "1", and missing coupon values to empty strings;
            // e.g. PayType null with CouponType "-1" sends ("1", "", "").
            requestNetData(new ChangePayTypeNetHelper(NetHeaderHelper.getInstance(), orderId,
                    payType == null || payType.isEmpty() ? "1" : payType, couponType == null ? "" : couponType,
                    couponId == null ? "" : couponId, this));
        }
    }

    /** A shake reminds the manager of an order that he has not confirmed yet, at most once in 3 s. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The magnitude of the acceleration vector minus standard gravity: at rest it is near 0,
        // while a reading of (20, 5, 9.8) has magnitude about 22.83, giving about 13.02, which
        // exceeds 12.
        double beyondGravity = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = System.currentTimeMillis();
        // All three must hold: enough force, more than 3000 ms since the last reminder, and the
        // hint visible, which happens at status 0 or 1.
        if (beyondGravity > SHAKE_ACCELERATION && now - lastShake > 3000 && shakeHint.getVisibility() == View.VISIBLE) {
            // The time is stamped before the request, so further events within 3 s are ignored
            // while it runs.
            lastShake = now;
            requestNetData(new ShakeToNoticeManagerNetHelper(NetHeaderHelper.getInstance(), orderId, this));
            showToast("已提醒管家尽快确认");
        }
    }

    /**
     * Accuracy changes play no part in shake detection.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
