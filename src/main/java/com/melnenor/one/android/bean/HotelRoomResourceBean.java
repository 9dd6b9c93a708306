package com.melnenor.one.android.bean;

/**
 * A hotel's room settings by date.
 */
public class HotelRoomResourceBean extends CommonBean {
	private HotelRoomResourceInfo[] hotelRoom;

	public HotelRoomResourceInfo[] getHotelRoom() {
		return hotelRoom;
	}
}
