/*
 * Holds a single city code string, set in the constructor only.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetSubjectListRequest implements Serializable{
	private String city_code;

	public GetSubjectListRequest(String city_code) {
		super();
		this.city_code = city_code;
	}
	

}
