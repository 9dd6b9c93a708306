package com.talnefen.http.request;

import java.io.Serializable;

public class RechargeRequest implements Serializable{
	private String type;
	private String id;
	private String amount;
	private String user_id;
	private String payment_type;

	/**
	 * type comes first and id second. amount is text and is never parsed here.
	 */
	public RechargeRequest(String type, String id, String amount,
			String user_id, String payment_type) {
		super();
		this.type = type;
		this.id = id;
		this.amount = amount;
		this.user_id = user_id;
		this.payment_type = payment_type;
	}

}
