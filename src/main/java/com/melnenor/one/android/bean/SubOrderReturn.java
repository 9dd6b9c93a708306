package com.melnenor.one.android.bean;

/**
 * The order being made.
 */
public class SubOrderReturn {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}
}
