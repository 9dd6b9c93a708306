/*
 * One search hit as text: a name and an address, plus an adCode and a hotelId. Every field has a
 * setter, so a hit can be built or edited locally as well as read from SearchHotelBean.
 */
package com.melnenor.one.android.bean;

/**
 * One search result: a place or a hotel.
 */
public class SearchItemBean {
	private String name;
	private String address;
	private String adCode;
	/**
	 * Nothing here makes adCode and hotelId exclusive, so both may be set or both may be null.
	 */
	private String hotelId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
}
