/*
 * Holds a single order id string, set in the constructor only.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderCommentsRequest implements Serializable{
	private String order_id;

	public GetOrderCommentsRequest(String order_id) {
		super();
		this.order_id = order_id;
	}

}
