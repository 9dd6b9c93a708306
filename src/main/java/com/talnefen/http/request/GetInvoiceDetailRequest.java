/*
 * Wraps one id string, set in the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetInvoiceDetailRequest implements Serializable{
	private String id;

	public GetInvoiceDetailRequest(String id) {
		super();
		this.id = id;
	}
	
}
