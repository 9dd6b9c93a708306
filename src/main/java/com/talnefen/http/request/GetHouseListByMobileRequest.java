/*
 * Wraps one mobile string; the constructor stores it unchanged, with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHouseListByMobileRequest implements Serializable{
	private String mobile;

	public GetHouseListByMobileRequest(String mobile) {
		super();
		this.mobile = mobile;
	}
	
}
