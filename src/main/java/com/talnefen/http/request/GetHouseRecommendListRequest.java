/*
 * Carries a house id, a house type, stay dates and a house price as strings. The constructor
 * stores them unchanged and the class has no accessors, so the values are fixed once built.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHouseRecommendListRequest implements Serializable{
	private String house_id;
	private String house_type;
	private String checkin_date;
	private String checkout_date;
	private String house_price;

	public GetHouseRecommendListRequest(String house_id, String house_type,
			String checkin_date, String checkout_date, String house_price) {
		super();
		this.house_id = house_id;
		this.house_type = house_type;
		this.checkin_date = checkin_date;
		this.checkout_date = checkout_date;
		this.house_price = house_price;
	}	

}
