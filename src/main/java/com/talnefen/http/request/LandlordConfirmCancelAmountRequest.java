/*
 * Carries an order id, a row version and a refund amount, each a string, so the amount is not
 * parsed or range-checked here.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class LandlordConfirmCancelAmountRequest implements Serializable{
	private String order_id;
	private String row_version;
	private String refund_amount;

	public LandlordConfirmCancelAmountRequest(String order_id,
			String row_version, String refund_amount) {
		super();
		this.order_id = order_id;
		this.row_version = row_version;
		this.refund_amount = refund_amount;
	}

}
