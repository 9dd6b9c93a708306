/*
 * A mutable holder for one room type's settings as a manager edits them: the name, the set values,
 * the breakfast count, the check-in and check-out times, the room count, the price and per-date
 * entries. Every field has a getter and a setter and every value is text, so screens fill and read
 * it field by field. Each time exists both as a whole and as separate hour and minute parts.
 */
package com.melnenor.one.android.bean;

/**
 * The settings of one room type that a manager edits.
 */
public class RoomSetInfoBean {
	private String roomTypeId;
	private String roomTypeName;
	private String roomSet;
	private String roomTypeSet;
	private String breakfastNum;
	/**
	 * The whole time and its Hour and Min parts are independent fields. Setting one does not
	 * change the others, so a caller that edits the parts must also set the whole value itself if
	 * it needs that value to match.
	 */
	private String checkInTime;
	private String checkInTimeHour;
	private String checkInTimeMin;
	private String checkOutTime;
	private String checkOutTimeHour;
	private String checkOutTimeMin;
	private String roomNum;
	private String roomPrice;
	/**
	 * This is the only field with a default, "0"; the other fields are null until they are set.
	 * The setter accepts any value, including null, and the getter returns it unchanged.
	 */
	private String contentShowTag = "0";
	/**
	 * Holds one RoomCheckInfoSetBean per date, each with its own room count and price. The same
	 * array object is stored and returned, so changes made through getRoomDate's result show up
	 * here.
	 */
	private RoomCheckInfoSetBean[] roomDate;

	public String getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getRoomSet() {
		return roomSet;
	}

	public void setRoomSet(String roomSet) {
		this.roomSet = roomSet;
	}

	public String getRoomTypeSet() {
		return roomTypeSet;
	}

	public void setRoomTypeSet(String roomTypeSet) {
		this.roomTypeSet = roomTypeSet;
	}

	public String getBreakfastNum() {
		return breakfastNum;
	}

	public void setBreakfastNum(String breakfastNum) {
		this.breakfastNum = breakfastNum;
	}

	public String getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}

	public String getCheckInTimeHour() {
		return checkInTimeHour;
	}

	public void setCheckInTimeHour(String checkInTimeHour) {
		this.checkInTimeHour = checkInTimeHour;
	}

	public String getCheckInTimeMin() {
		return checkInTimeMin;
	}

	public void setCheckInTimeMin(String checkInTimeMin) {
		this.checkInTimeMin = checkInTimeMin;
	}

	public String getCheckOutTime() {
		return checkOutTime;
	}

	public void setCheckOutTime(String checkOutTime) {
		this.checkOutTime = checkOutTime;
	}

	public String getCheckOutTimeHour() {
		return checkOutTimeHour;
	}

	public void setCheckOutTimeHour(String checkOutTimeHour) {
		this.checkOutTimeHour = checkOutTimeHour;
	}

	public String getCheckOutTimeMin() {
		return checkOutTimeMin;
	}

	public void setCheckOutTimeMin(String checkOutTimeMin) {
		this.checkOutTimeMin = checkOutTimeMin;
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

	public String getContentShowTag() {
		return contentShowTag;
	}

	public void setContentShowTag(String contentShowTag) {
		this.contentShowTag = contentShowTag;
	}

	public RoomCheckInfoSetBean[] getRoomDate() {
		return roomDate;
	}

	public void setRoomDate(RoomCheckInfoSetBean[] roomDate) {
		this.roomDate = roomDate;
	}
}
