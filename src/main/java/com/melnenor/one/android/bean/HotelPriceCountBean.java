/*
 * The server's price estimate for a stay, on top of the common result: the hotel type and its
 * name, the total estimate, a tip, breakfast, and the priceDetail entries.
 */
package com.melnenor.one.android.bean;

/**
 * The estimated price of a stay, night by night.
 */
public class HotelPriceCountBean extends CommonBean {
	private String hotelType;
	private String hotelTypeName;
	private String priceEstimate;
	private String stewardTip;
	private String breakfast;
	private PriceDetailItemBean[] priceDetail;

	public String getHotelType() {
		return hotelType;
	}

	public String getHotelTypeName() {
		return hotelTypeName;
	}

	public String getPriceEstimate() {
		return priceEstimate;
	}

	public String getStewardTip() {
		return stewardTip;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public PriceDetailItemBean[] getPriceDetail() {
		return priceDetail;
	}
}
