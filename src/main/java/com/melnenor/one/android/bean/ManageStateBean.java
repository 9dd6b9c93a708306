package com.melnenor.one.android.bean;

/**
 * A manager's state after it changed: "1" at work, "2" off.
 */
public class ManageStateBean extends CommonBean {
	private String status;

	public String getStatus() {
		return status;
	}
}
