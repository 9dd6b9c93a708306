/*
 * Holds an order id, a confirmed amount and a row version, each a string. A getter and a setter
 * for every field let any value be replaced after construction.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class LandlordConfirmOrderRequest implements Serializable{
    private String order_id;
    private String confirm_amount;
    private String row_version;
    
    public LandlordConfirmOrderRequest(String order_id, String confirm_amount,
			String row_version) {
		super();
		this.order_id = order_id;
		this.confirm_amount = confirm_amount;
		this.row_version = row_version;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * Returns the amount exactly as stored; no numeric parsing happens here.
	 */
	public String getConfirm_amount() {
		return confirm_amount;
	}

	public void setConfirm_amount(String confirm_amount) {
		this.confirm_amount = confirm_amount;
	}

	public String getRow_version() {
		return row_version;
	}

	public void setRow_version(String row_version) {
		this.row_version = row_version;
	}
    
}
