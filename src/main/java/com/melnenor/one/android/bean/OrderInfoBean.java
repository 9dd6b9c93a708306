package com.melnenor.one.android.bean;

/**
 * The state of an order: its id, amount, status and how it is paid.
 */
public class OrderInfoBean {
	private String orderId;
	private String money;
	private String status;
	private String paymentType;

	public String getOrderId() {
		return orderId;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus() {
		return status;
	}

	public String getPaymentType() {
		return paymentType;
	}
}
