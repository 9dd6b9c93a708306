/*
 * Wraps one order id string, stored unchanged by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderByIdRequest implements Serializable{
	private String order_id;

	public GetOrderByIdRequest(String order_id) {
		super();
		this.order_id = order_id;
	}
}
