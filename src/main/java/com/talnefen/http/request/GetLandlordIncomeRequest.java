/*
 * Wraps a single user id string, set once by the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetLandlordIncomeRequest implements Serializable{
	private String user_id;

	public GetLandlordIncomeRequest(String user_id) {
		super();
		this.user_id = user_id;
	}


}
