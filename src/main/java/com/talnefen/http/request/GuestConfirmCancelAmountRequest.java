/*
 * Pairs an order id with a row version string, both fixed at construction and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GuestConfirmCancelAmountRequest implements Serializable{
	private String order_id;
	private String row_version;
	
	public GuestConfirmCancelAmountRequest(String order_id, String row_version) {
		super();
		this.order_id = order_id;
		this.row_version = row_version;
	}

}
