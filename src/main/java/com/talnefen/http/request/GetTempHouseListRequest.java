/*
 * Holds one user id string, assigned by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetTempHouseListRequest implements Serializable{
	private String user_id;

	public GetTempHouseListRequest(String user_id) {
		super();
		this.user_id = user_id;
	}
	
}
