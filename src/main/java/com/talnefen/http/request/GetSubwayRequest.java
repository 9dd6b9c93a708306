/*
 * Wraps one city code string, stored as given with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetSubwayRequest implements Serializable{
	private String city_code;

	public GetSubwayRequest(String city_code) {
		super();
		this.city_code = city_code;
	}
	
}
