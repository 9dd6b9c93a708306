package com.melnenor.one.android.bean;

/**
 * The search filters of one hotel type: price steps and tag groups.
 */
public class HotelFilterBean extends CommonBean {
	private HotelFilterPriceBean[] price;
	private FilterItemBean[] tag;

	public HotelFilterPriceBean[] getPrice() {
		return price;
	}

	public FilterItemBean[] getTag() {
		return tag;
	}
}
