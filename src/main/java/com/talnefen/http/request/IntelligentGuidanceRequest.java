/*
 * Holds a city code, check-in and check-out dates and a free text string; the dates are plain
 * strings with no format check.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class IntelligentGuidanceRequest implements Serializable{
	private String city_code;
	private String checkin_date;
	private String checkout_date;
	private String text;
	
	public IntelligentGuidanceRequest(String city_code, String checkin_date,
			String checkout_date, String text) {
		super();
		this.city_code = city_code;
		this.checkin_date = checkin_date;
		this.checkout_date = checkout_date;
		this.text = text;
	}	

}
