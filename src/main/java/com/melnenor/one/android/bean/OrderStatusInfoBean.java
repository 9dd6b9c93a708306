package com.melnenor.one.android.bean;

/**
 * The state of one order.
 */
public class OrderStatusInfoBean extends CommonBean {
	private OrderInfoBean orderInfo;

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}
}
