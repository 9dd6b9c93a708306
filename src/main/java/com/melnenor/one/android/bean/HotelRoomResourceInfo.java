/*
 * Holds updateTime and roomDate strings with an array of RoomResourceInfoBean entries under
 * roomType, which starts as an empty array, so a loop over it needs no null check unless a setter
 * stores null.
 */
package com.melnenor.one.android.bean;

public class HotelRoomResourceInfo {

	private String updateTime;
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	private String roomDate;
	public String getRoomDate() {
		return roomDate;
	}
	public void setRoomDate(String roomDate) {
		this.roomDate = roomDate;
	}
	
	private RoomResourceInfoBean[] roomType=new RoomResourceInfoBean[0];
	public RoomResourceInfoBean[] getRoomType() {
		return roomType;
	}
	public void setRoomType(RoomResourceInfoBean[] roomType) {
		this.roomType = roomType;
	}
	
}
