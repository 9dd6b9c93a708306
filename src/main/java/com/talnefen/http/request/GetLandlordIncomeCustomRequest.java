/*
 * Carries a house id, a user id, a start date and an end date as strings; nothing here checks that
 * the start comes before the end.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetLandlordIncomeCustomRequest implements Serializable{
	private String house_id;
	private String user_id;
	private String start_date;
	private String end_date;
	
	
	public GetLandlordIncomeCustomRequest(String house_id, String user_id,
			String start_date, String end_date) {
		super();
		this.house_id = house_id;
		this.user_id = user_id;
		this.start_date = start_date;
		this.end_date = end_date;
	}

}
