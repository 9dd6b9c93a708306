/*
 * One coupon as read from the server: the id used to apply it, its name, type, status and validity
 * start and end, with name and type also settable.
 */
package com.melnenor.one.android.bean;

/**
 * One coupon of the user.
 */
public class CouponItem {
	private String useId;
	private String name;
	private String type;
	private String status;
	private String startTime;
	private String endTime;

	public String getUseId() {
		return useId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
