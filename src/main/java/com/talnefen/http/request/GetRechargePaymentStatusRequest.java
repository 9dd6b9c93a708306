/*
 * Wraps one order number string, assigned in the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetRechargePaymentStatusRequest implements Serializable{
	private String order_no;

	public GetRechargePaymentStatusRequest(String order_no) {
		super();
		this.order_no = order_no;
	}
}
