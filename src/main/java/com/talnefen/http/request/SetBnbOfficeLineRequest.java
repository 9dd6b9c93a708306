/*
 * Wraps a single listing id that is fixed at construction, since the class declares no getter or
 * setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class SetBnbOfficeLineRequest implements Serializable {
	private String house_id;

	public SetBnbOfficeLineRequest(String house_id) {
		super();
		this.house_id = house_id;
	}
	
}
