package com.melnenor.one.android.bean;

/**
 * One price step of the price filter.
 */
public class HotelFilterPriceBean {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
