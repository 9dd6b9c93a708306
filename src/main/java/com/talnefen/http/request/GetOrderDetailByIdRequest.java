/*
 * Pairs an order id with a user type string; both are fixed at construction with no setters.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderDetailByIdRequest implements Serializable{
	private String order_id;
	private String user_type;
	
	public GetOrderDetailByIdRequest(String order_id, String user_type) {
		super();
		this.order_id = order_id;
		this.user_type = user_type;
	}

}
