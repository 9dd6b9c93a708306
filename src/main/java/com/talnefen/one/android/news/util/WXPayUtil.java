package com.talnefen.one.android.news.util;

import android.app.Activity;

import com.melnenor.one.android.bean.OrderStatusInfoBean;

/**
 * Pays an order with 微信. No 微信 payment service can be reached from this build, so every payment
 * ends unpaid: the order stays as it is and the user is told so.
 */
public class WXPayUtil {

	private final Activity activity;
	private final OrderStatusInfoBean order;

	public WXPayUtil(Activity activity, OrderStatusInfoBean order) {
		this.activity = activity;
		this.order = order;
	}

	public void startPay() {
		if (order == null) {
			return;
		}
		UIUtil.toastShort(activity, "微信支付未完成");
	}
}
