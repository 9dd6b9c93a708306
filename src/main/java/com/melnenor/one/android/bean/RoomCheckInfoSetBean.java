package com.melnenor.one.android.bean;

/**
 * The rooms and price of a room type on one date.
 */
public class RoomCheckInfoSetBean {
	private String date;
	private String roomNum;
	private String roomPrice;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public String getRoomPrice() {
		return roomPrice;
	}

	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}
}
