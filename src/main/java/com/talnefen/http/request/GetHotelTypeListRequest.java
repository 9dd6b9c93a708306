/*
 * Holds a hotel type and a search string, both passed unchanged to the constructor and never
 * changed afterwards.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHotelTypeListRequest implements Serializable{
	private String hotel_type;
	private String search_str;
	
	
	public GetHotelTypeListRequest(String hotel_type, String search_str) {
		super();
		this.hotel_type = hotel_type;
		this.search_str = search_str;
	}

}
