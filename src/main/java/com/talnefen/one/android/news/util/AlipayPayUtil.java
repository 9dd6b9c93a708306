package com.talnefen.one.android.news.util;

import android.app.Activity;

import com.melnenor.one.android.bean.OrderStatusInfoBean;

/**
 * Pays an order with 支付宝. No 支付宝 payment service can be reached from this build, so every payment
 * ends unpaid: the order stays as it is and the user is told so.
 */
public class AlipayPayUtil {

	private final Activity activity;
	private final OrderStatusInfoBean order;

	public AlipayPayUtil(Activity activity, OrderStatusInfoBean order) {
		this.activity = activity;
		this.order = order;
	}

	public void startPay() {
		if (order == null) {
			return;
		}
		UIUtil.toastShort(activity, "支付宝支付未完成");
	}
}
