/*
 * A server answer that extends CommonBean for the shared result field. It carries the manager's
 * state code, an array of ManageHotelItemBean hotels and a StewardInfoBean profile.
 */
package com.melnenor.one.android.bean;

/**
 * A manager's hotels, his state and profile.
 */
public class ManagerHotelListBean extends CommonBean {
	private String status;
	private ManageHotelItemBean[] manageHotel;
	private StewardInfoBean stewardInfo;

	public String getStatus() {
		return status;
	}

	public ManageHotelItemBean[] getManageHotel() {
		return manageHotel;
	}

	public StewardInfoBean getStewardInfo() {
		return stewardInfo;
	}
}
