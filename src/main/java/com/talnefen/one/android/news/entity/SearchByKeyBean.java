/*
 * Holds one page of keyword search results with the same fields as HouseBean.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

/**
 * A page of houses found by keywords.
 */
public class SearchByKeyBean implements Serializable {

	private String result;
	private String message;
	/**
	 * Total results as text; it must be parsed before being compared with the number of rows
	 * loaded.
	 */
	private String totalCount;
	/**
	 * Empty array by default, so an unset result list reads as zero houses.
	 */
	private Hotel[] hotelList = new Hotel[0];

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public Hotel[] getHotelList() {
		return hotelList;
	}

	public void setHotelList(Hotel[] hotelList) {
		this.hotelList = hotelList;
	}
}
