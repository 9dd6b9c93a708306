/*
 * One entry of ManagerOrderListBean's orderList, with every value kept as text and the guest held
 * in a GuestInfoItem. Only the status and the three flags at the end have setters, so a screen can
 * change them on an order it already shows. The other fields stay as they were filled.
 */
package com.melnenor.one.android.bean;

/**
 * One order of a manager's hotel.
 */
public class ManagerOrderBean {
	private String orderId;
	private String number;
	private String title;
	private String createTime;
	private String money;
	private String paymentType;
	private String status;
	private GuestInfoItem guestInfo;
	/**
	 * These three flags are strings, not booleans. Their values are not checked here, so any
	 * string passed to a setter is kept and returned as it is.
	 */
	private String isEnteringRoom;
	private String isEnteringExpense;
	private String isRemindTelUser;

	public String getOrderId() {
		return orderId;
	}

	public String getNumber() {
		return number;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public GuestInfoItem getGuestInfo() {
		return guestInfo;
	}

	public String getIsEnteringRoom() {
		return isEnteringRoom;
	}

	public void setIsEnteringRoom(String isEnteringRoom) {
		this.isEnteringRoom = isEnteringRoom;
	}

	public String getIsEnteringExpense() {
		return isEnteringExpense;
	}

	public void setIsEnteringExpense(String isEnteringExpense) {
		this.isEnteringExpense = isEnteringExpense;
	}

	public String getIsRemindTelUser() {
		return isRemindTelUser;
	}

	public void setIsRemindTelUser(String isRemindTelUser) {
		this.isRemindTelUser = isRemindTelUser;
	}
}
