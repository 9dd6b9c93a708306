package com.melnenor.one.android.bean;

/**
 * The profile of an order's manager.
 */
public class ManagerInfoBean extends CommonBean {
	private StewardInfoBean stewardInfo;

	public StewardInfoBean getStewardInfo() {
		return stewardInfo;
	}
}
