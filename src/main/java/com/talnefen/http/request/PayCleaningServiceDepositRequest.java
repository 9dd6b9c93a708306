/*
 * Carries a house id, a mobile and a payment type, all strings stored as given with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class PayCleaningServiceDepositRequest implements Serializable{
	private String house_id;
	private String mobile;
	private String payment_type;
	
	public PayCleaningServiceDepositRequest(String house_id, String mobile,
			String payment_type) {
		super();
		this.house_id = house_id;
		this.mobile = mobile;
		this.payment_type = payment_type;
	}

}
