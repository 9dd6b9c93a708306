package com.melnenor.one.android.bean;

/**
 * The hotels whose names match a search.
 */
public class SearchHotelBean extends CommonBean {
	private SearchItemBean[] hotels;

	public SearchItemBean[] getHotels() {
		return hotels;
	}
}
