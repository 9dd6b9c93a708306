package com.melnenor.one.android.bean;

/**
 * Serves as the element type of the roomType array in HotelRoomResourceInfo and carries eleven
 * string fields, from roomUpdateId to roomTypeName. Every field starts null and is read and
 * written through a plain getter and setter, so the class enforces no rules between fields.
 */
public class RoomResourceInfoBean {

	private String roomUpdateId;
	public String getRoomUpdateId() {
		return roomUpdateId;
	}
	public void setRoomUpdateId(String roomUpdateId) {
		this.roomUpdateId = roomUpdateId;
	}
	
	/**
	 * roomType, roomTypeSet and roomTypeName are independent strings, and setting one never
	 * changes the others.
	 */
	private String roomType;
	public String getRoomType() {
		return roomType;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	
	private String roomTypeSet;
	public String getRoomTypeSet() {
		return roomTypeSet;
	}
	public void setRoomTypeSet(String roomTypeSet) {
		this.roomTypeSet = roomTypeSet;
	}
	
	private String roomSumTitle;
	public String getRoomSumTitle() {
		return roomSumTitle;
	}
	public void setRoomSumTitle(String roomSumTitle) {
		this.roomSumTitle = roomSumTitle;
	}
	
	private String roomPriceTitle;
	public String getRoomPriceTitle() {
		return roomPriceTitle;
	}
	public void setRoomPriceTitle(String roomPriceTitle) {
		this.roomPriceTitle = roomPriceTitle;
	}
	
	private String breakfastNum;
	public String getBreakfastNum() {
		return breakfastNum;
	}
	public void setBreakfastNum(String breakfastNum) {
		this.breakfastNum = breakfastNum;
	}
	
	/**
	 * checkInTime and checkOutTime are free text, and nothing here parses them or checks that one
	 * comes before the other.
	 */
	private String checkInTime;
	public String getCheckInTime() {
		return checkInTime;
	}
	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}
	
	private String checkOutTime;
	public String getCheckOutTime() {
		return checkOutTime;
	}
	public void setCheckOutTime(String checkOutTime) {
		this.checkOutTime = checkOutTime;
	}
	
	/**
	 * roomNumUse and roomNum are separate strings, and nothing here checks that either is numeric
	 * or compares one against the other.
	 */
	private String roomNumUse;
	public String getRoomNumUse() {
		return roomNumUse;
	}
	public void setRoomNumUse(String roomNumUse) {
		this.roomNumUse = roomNumUse;
	}
	
	private String roomNum;
	public String getRoomNum() {
		return roomNum;
	}
	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}
	
	private String roomTypeName;
	public String getRoomTypeName() {
		return roomTypeName;
	}
	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}
	
}
