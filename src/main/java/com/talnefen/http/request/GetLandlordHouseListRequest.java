/*
 * Carries a user id, a type and a page index as strings, all set in the constructor and never
 * changed afterwards.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetLandlordHouseListRequest implements Serializable{
	private String user_id;
	private String type;
	private String page_index;

	public GetLandlordHouseListRequest(String user_id, String type,
			String page_index) {
		super();
		this.user_id = user_id;
		this.type = type;
		this.page_index = page_index;
	}
	
}
