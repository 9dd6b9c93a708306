package com.melnenor.one.android.bean;

/**
 * The room types of a hotel and the dates with free rooms.
 */
public class RoomTypeInfoBean extends CommonBean {
	private RoomTypeItemBean[] roomType;
	private String[] haveRoomDate;

	public RoomTypeItemBean[] getRoomType() {
		return roomType;
	}

	public String[] getHaveRoomDate() {
		return haveRoomDate;
	}
}
