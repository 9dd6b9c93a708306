/*
 * Wraps one order number string, stored as given with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderByNoRequest implements Serializable{
	private String order_no;

	public GetOrderByNoRequest(String order_no) {
		super();
		this.order_no = order_no;
	}
	
}
