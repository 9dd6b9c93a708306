package com.melnenor.one.android.bean;

/**
 * One page of the guest's orders.
 */
public class MyOrderBean extends CommonBean {
	private String totalCount;
	private MyOrderItemBean[] orderList;

	public String getTotalCount() {
		return totalCount;
	}

	public MyOrderItemBean[] getOrderList() {
		return orderList;
	}
}
