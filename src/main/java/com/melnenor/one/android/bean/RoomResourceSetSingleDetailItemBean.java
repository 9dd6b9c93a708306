package com.melnenor.one.android.bean;

/**
 * Holds roomSumTitle, roomPriceTitle and roomDate strings. The first two share names with fields
 * of RoomResourceInfoBean and roomDate with HotelRoomResourceInfo, but no code here copies values
 * between them.
 */
public class RoomResourceSetSingleDetailItemBean {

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
	
	private String roomDate;
	public String getRoomDate() {
		return roomDate;
	}
	public void setRoomDate(String roomDate) {
		this.roomDate = roomDate;
	}
	
}
