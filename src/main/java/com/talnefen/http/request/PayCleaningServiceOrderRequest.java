/*
 * Pairs an order number with a payment type string; both are set once and not exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class PayCleaningServiceOrderRequest implements Serializable{
	private String order_no;
	private String payment_type;
	
	public PayCleaningServiceOrderRequest(String order_no, String payment_type) {
		super();
		this.order_no = order_no;
		this.payment_type = payment_type;
	}	

}
