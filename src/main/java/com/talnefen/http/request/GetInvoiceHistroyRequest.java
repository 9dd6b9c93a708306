/*
 * Holds a single id string, stored unchanged by the constructor.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetInvoiceHistroyRequest implements Serializable{
	private String id;

	public GetInvoiceHistroyRequest(String id) {
		super();
		this.id = id;
	}
	
}
