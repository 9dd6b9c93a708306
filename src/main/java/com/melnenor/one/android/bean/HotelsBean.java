package com.melnenor.one.android.bean;

/**
 * The hotels near a position, and all their ids.
 */
public class HotelsBean extends CommonBean {
	private HotelDetailBean[] hotels;
	private String allHotelId;

	public HotelDetailBean[] getHotels() {
		return hotels;
	}

	public String getAllHotelId() {
		return allHotelId;
	}
}
