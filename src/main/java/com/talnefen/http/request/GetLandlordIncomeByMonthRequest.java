/*
 * Holds a user id with a year and a month, each a string stored as given with no range check.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetLandlordIncomeByMonthRequest implements Serializable{
	private String user_id;
	private String year;
	private String month;

	public GetLandlordIncomeByMonthRequest(String user_id, String year,
			String month) {
		super();
		this.user_id = user_id;
		this.year = year;
		this.month = month;
	}	

}
