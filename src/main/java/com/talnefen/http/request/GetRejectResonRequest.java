/*
 * Holds a single house id string, set once in the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetRejectResonRequest implements Serializable{
	private String house_id;

	public GetRejectResonRequest(String house_id) {
		super();
		this.house_id = house_id;
	}

}
