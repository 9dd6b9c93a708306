package com.melnenor.one.android.bean;

/**
 * One page of a manager's orders.
 */
public class ManagerOrderListBean extends CommonBean {
	private String totalCount;
	private ManagerOrderBean[] orderList;

	public String getTotalCount() {
		return totalCount;
	}

	public ManagerOrderBean[] getOrderList() {
		return orderList;
	}
}
