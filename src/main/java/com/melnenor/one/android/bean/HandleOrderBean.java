package com.melnenor.one.android.bean;

/**
 * The order as it stands after the manager handled it.
 */
public class HandleOrderBean extends CommonBean {
	private ManagerOrderBean orderInfo;

	public ManagerOrderBean getOrderInfo() {
		return orderInfo;
	}
}
