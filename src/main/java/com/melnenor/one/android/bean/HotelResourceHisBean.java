package com.melnenor.one.android.bean;

/**
 * The history of a hotel's room settings, one entry a change.
 */
public class HotelResourceHisBean extends CommonBean {
	private HotelRoomResourceInfo[] hotelRoomHistory;

	public HotelRoomResourceInfo[] getHotelRoomHistory() {
		return hotelRoomHistory;
	}
}
