/*
 * Carries a house id with check-in and check-out dates as strings, set once in the constructor,
 * with no getters or setters.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHotelRoomDetailByIdRequest implements Serializable{
	private String house_id;
	private String checkin_date;
	private String checkout_date;

	public GetHotelRoomDetailByIdRequest(String house_id, String checkin_date,
			String checkout_date) {
		super();
		this.house_id = house_id;
		this.checkin_date = checkin_date;
		this.checkout_date = checkout_date;
	}

}
