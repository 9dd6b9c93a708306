package com.melnenor.one.android.bean;

/**
 * The room types of a hotel.
 */
public class RoomTypeBean extends CommonBean {
	private RoomTypeItemBean[] roomType;

	public RoomTypeItemBean[] getRoomType() {
		return roomType;
	}
}
