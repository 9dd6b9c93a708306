/*
 * One entry of MyOrderBean's orderList: a guest's order with its hotel, stay times, amount,
 * payment type, status and steward id, all as text. There are only getters, so the values stay
 * exactly as they were filled.
 */
package com.melnenor.one.android.bean;

/**
 * One order of the guest.
 */
public class MyOrderItemBean {
	private String orderId;
	private String number;
	private String hotelId;
	private String hotelName;
	private String hotelRank;
	private String title;
	private String createTime;
	/**
	 * The stay's start and end are kept as the text that was received. Nothing here parses them or
	 * checks that one comes before the other.
	 */
	private String inTime;
	private String outTime;
	private String money;
	private String paymentType;
	private String status;
	private String stewardId;

	public String getOrderId() {
		return orderId;
	}

	public String getNumber() {
		return number;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelRank() {
		return hotelRank;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getInTime() {
		return inTime;
	}

	public String getOutTime() {
		return outTime;
	}

	public String getMoney() {
		return money;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getStatus() {
		return status;
	}

	public String getStewardId() {
		return stewardId;
	}
}
