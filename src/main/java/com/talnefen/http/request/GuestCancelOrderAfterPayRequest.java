/*
 * Carries an order id, a reason and a row version string, all stored as given; nothing here checks
 * that the reason is non-empty.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GuestCancelOrderAfterPayRequest implements Serializable{
	private String order_id;
	private String reason;
	private String row_version;
	
	public GuestCancelOrderAfterPayRequest(String order_id, String reason,
			String row_version) {
		super();
		this.order_id = order_id;
		this.reason = reason;
		this.row_version = row_version;
	}
	
	
}
