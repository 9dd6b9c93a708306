package com.melnenor.one.android.bean;

/**
 * Holds five string fields, roomType, roomOther, bedType, isSmoke and roomNo, each behind a plain
 * getter and setter with no validation.
 */
public class RoomInInfo {
	
	private String roomType;	
	public String getRoomType() {
		return roomType;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	
	private String roomOther;	
	public String getRoomOther() {
		return roomOther;
	}
	public void setRoomOther(String roomOther) {
		this.roomOther = roomOther;
	}
	
	private String bedType;	
	public String getBedType() {
		return bedType;
	}
	public void setBedType(String bedType) {
		this.bedType = bedType;
	}
	
	/**
	 * Kept as a String, not a boolean, so whatever text a caller sets is stored and returned as
	 * is.
	 */
	private String isSmoke;	
	public String getIsSmoke() {
		return isSmoke;
	}
	public void setIsSmoke(String isSmoke) {
		this.isSmoke = isSmoke;
	}
	
	private String roomNo;
	public String getRoomNo() {
		return roomNo;
	}
	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}
	
}
