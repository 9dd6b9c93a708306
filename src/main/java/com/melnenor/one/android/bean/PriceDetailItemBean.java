package com.melnenor.one.android.bean;

/**
 * The price of the rooms on one night.
 */
public class PriceDetailItemBean {
	private String checkInDate;
	private String roomPrice;
	private String roomNum;

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getRoomPrice() {
		return roomPrice;
	}

	public String getRoomNum() {
		return roomNum;
	}
}
